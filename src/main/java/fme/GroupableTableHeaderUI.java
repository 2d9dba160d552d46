/*
 * Paints a multi-row table header from cells registered with add_col. Each cell gives a first view
 * column, a header row, and how many columns and rows it spans. paint divides the header height
 * evenly by rows and draws each cell with the header's default renderer.
 */
package fme;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/** A header of several rows whose cells span view columns and header rows. */
class GroupableTableHeaderUI extends BasicTableHeaderUI
{
	int rows = 1;
	Vector celulas = new Vector(), textos = new Vector();

	void setH(int rows, JTable table)
	{
		this.rows = rows;
	}

	void add_col(int view_col, int row, int n_cols, int n_rows, String text)
	{
		celulas.add(new int[] { view_col, row, n_cols, n_rows });
		textos.add(text);
	}

	public void paint(Graphics g, JComponent c)
	{
		// For example, a 40-high header with 2 rows gives rows of 20, so a cell at row 1 spanning
		// one row is drawn from y 20 to 40.
		int h = header.getHeight() / rows;
		for (int i=0;i<celulas.size();i++)
		{
			int[] cel = (int[]) celulas.elementAt(i);
			Rectangle r = header.getHeaderRect(cel[0]);
			// Widens the rectangle over n_cols view columns. For example, 3 columns from view
			// column 2 cover columns 2 to 4.
			for (int k=1;k<cel[2];k++) r = r.union(header.getHeaderRect(cel[0]+k));
			// Row -1 asks the renderer for a header cell.
			Component comp = header.getDefaultRenderer().getTableCellRendererComponent(header.getTable(), textos.elementAt(i), false, false, -1, cel[0]);
			rendererPane.paintComponent(g, comp, header, r.x, cel[1]*h, r.width, cel[3]*h, true);
		}
	}
}
