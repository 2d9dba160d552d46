package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

/** The Delete key clears the selected cell when its column is editable. */
class TableKeyListener extends KeyAdapter
{
	CBTabela tabela;

	TableKeyListener(CBTabela t)
	{
		tabela = t;
	}

	public void keyPressed(KeyEvent e)
	{
		JTable j = tabela.handler.j;
		int row = j.getSelectedRow(), c = j.getSelectedColumn();
		if ( e.getKeyCode()!=KeyEvent.VK_DELETE || j.isEditing() || row<0 || c<0 ) return;
		CHTabColModel col = tabela.cols[j.convertColumnIndexToModel(c)];
		if ( col.editable ) tabela.setColValue(col.col_tag, row, "");
		e.consume();
	}
}
