/*
 * Acts as the TableModel over a CBTabela's dados and sets up the JTable's columns: widths, right
 * alignment and combo editors. Edits coming in through setValueAt are checked with CFLib.valida
 * and then passed to CBTabela.setColValue, so on_update and the row notice follow. Build it after
 * the table has its width, because column widths are fractions of that width.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The JTable's model over a CBTabela's rows. Hidden columns are taken out of the JTable, so the
 * set_col_* calls take model indices and map them to view columns.
 */
class CHTabHandler extends AbstractTableModel
{
	CBTabela tabela;
	JTable table;
	/**
	 * The table's width when this handler is built. The set_col_* methods take widths as fractions
	 * of it.
	 */
	int width;

	CHTabHandler(CBTabela t, JTable table)
	{
		tabela = t;
		this.table = table;
		width = table.getWidth();
		table.setModel(this);
		// Removing from the last column down keeps view index equal to model index for the columns
		// still to be checked.
		for (int i=t.cols.length-1;i>=0;i--)
			if ( !t.cols[i].visible ) table.removeColumn(table.getColumnModel().getColumn(i));
	}

	public int getRowCount()
	{
		return tabela.dados.size();
	}

	public int getColumnCount()
	{
		return tabela.cols.length;
	}

	public String getColumnName(int c)
	{
		return "<html><center>"+tabela.cols[c].col_name+"</center></html>";
	}

	public Object getValueAt(int r, int c)
	{
		// r and c are model indices, because the JTable converts its view column before calling.
		return ((String[]) tabela.dados.elementAt(r))[c];
	}

	public boolean isCellEditable(int r, int c)
	{
		return tabela.cols[c].editable;
	}

	public void setValueAt(Object o, int r, int c)
	{
		String v = o==null ? "" : o.toString();
		// An invalid value is rejected with a message, and the cell keeps its old value.
		if ( !CFLib.valida(tabela.cols[c].vld, v) )
		{
			JOptionPane.showMessageDialog(null, "Valor inválido", tabela.cols[c].col_name.replace("<br>", " "), JOptionPane.ERROR_MESSAGE);
			return;
		}
		tabela.setColValue(tabela.cols[c].col_tag, r, v);
	}

	TableColumn col(int c)
	{
		// Maps a model column to its view column. A hidden column gives -1, and getColumn then
		// throws.
		return table.getColumnModel().getColumn(table.convertColumnIndexToView(c));
	}

	void set_col_text(int c, double w, String align)
	{
		// For example, w 0.25 on an 880-wide table gives 220 pixels.
		col(c).setPreferredWidth((int) (w*width));
		if ( "R".equals(align) )
		{
			DefaultTableCellRenderer r = new DefaultTableCellRenderer();
			r.setHorizontalAlignment(JLabel.RIGHT);
			col(c).setCellRenderer(r);
		}
	}

	/** A combo editor; with no table it is filled per row by _filter_populate_freguesias when an edit starts. */
	SteppedComboBox set_col_comboS(int c, double w, String align, final CTabela tab, int tab_col, int popup_w)
	{
		set_col_text(c, w, align);
		final SteppedComboBox cbo = new SteppedComboBox();
		cbo.setPopupWidth(popup_w);
		cbo.setFont(table.getFont());
		col(c).setCellEditor(new DefaultCellEditor(cbo) {
			public Component getTableCellEditorComponent(JTable t, Object v, boolean s, int row, int column)
			{
				// With no fixed table, the items are refilled for the row being edited each time
				// editing starts.
				if ( tab==null ) tabela._filter_populate_freguesias(cbo, row);
				return super.getTableCellEditorComponent(t, v, s, row, column);
			}
		});
		if ( tab!=null )
		{
			// A blank first item lets the cell be cleared. The other items are column tab_col of
			// every row in tab.dados, with any filter ignored.
			cbo.addItem("");
			for (int i=0;i<tab.dados.size();i++) cbo.addItem(((String[]) tab.dados.elementAt(i))[tab_col]);
		}
		return cbo;
	}

	/** Stores codes; the popup shows each as "code - design". */
	void set_col_comboD(int c, double w, String align, final CTabela tab, int tab_col, int popup_w)
	{
		set_col_comboS(c, w, align, tab, tab_col, popup_w).setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList l, Object v, int i, boolean s, boolean f)
			{
				// Index -1 is the closed box's own display, which keeps the bare code. Empty items
				// stay blank.
				if ( i>=0 && v!=null && v.toString().length()>0 ) v = v+" - "+tab.getDesign(v.toString());
				return super.getListCellRendererComponent(l, v, i, s, f);
			}
		});
	}

	JComboBox set_col_comboF(int c, double w, String align, CTabela tab, int tab_col, int popup_w)
	{
		// tab is not passed on, so this always builds the editor that is filled per row.
		return set_col_comboS(c, w, align, null, tab_col, popup_w);
	}

	void stop_editing()
	{
		if ( table.isEditing() ) table.getCellEditor().stopCellEditing();
	}

	void repaint_col_names()
	{
		for (int i=0;i<table.getColumnCount();i++)
		{
			TableColumn tc = table.getColumnModel().getColumn(i);
			// Header values are reset from the model by model index, so caption changes in cols
			// show up.
			tc.setHeaderValue(getColumnName(tc.getModelIndex()));
		}
		table.getTableHeader().repaint();
	}
}
