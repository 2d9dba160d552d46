package fme;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/** A table w wide with a header header_h high; a cell's tooltip is its text. */
class JTable_Tip extends JTable
{
	private static final long serialVersionUID = 1L;

	JTable_Tip(int header_h, int w)
	{
		// The width is set before any layout, so the table's width can be read as soon as it is
		// built.
		setSize(w, getHeight());
		getTableHeader().setPreferredSize(new Dimension(w, header_h));
	}

	public String getToolTipText(MouseEvent e)
	{
		int r = rowAtPoint(e.getPoint()), c = columnAtPoint(e.getPoint());
		Object v = r<0 || c<0 ? null : getValueAt(r, c);
		// Null shows no tooltip for empty cells or points outside them.
		return v==null || v.toString().length()==0 ? null : v.toString();
	}
}
