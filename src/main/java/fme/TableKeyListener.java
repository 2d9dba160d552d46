/*
 * Clears the selected table cell when Delete is pressed outside a cell editor, writing an empty
 * string through the owning CBTabela by the column's tag.
 */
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
		JTable table = tabela.handler.table;
		int row = table.getSelectedRow(), c = table.getSelectedColumn();
		if ( e.getKeyCode()!=KeyEvent.VK_DELETE || table.isEditing() || row<0 || c<0 ) return;
		// cols is indexed by model column, so the view index is converted first; after a column
		// move the two differ.
		CHTabColModel col = tabela.cols[table.convertColumnIndexToModel(c)];
		if ( col.editable ) tabela.setColValue(col.col_tag, row, "");
		e.consume();
	}
}
