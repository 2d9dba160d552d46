/*
 * Holds table rows as String arrays in dados, one entry per column of cols, and serves them to a
 * JTable through an optional CHTabHandler. Cell changes go through setColValue, which notifies the
 * view and then the subclass hook on_update. Row commands first close any open edit via linha_sel.
 * xml writes the non-empty rows as reg elements, and read_xml rebuilds dados from them and pads
 * back to n_linhas_ini rows. Subclasses set tag and cols, then call init_dados.
 */
package fme;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Rows of a table (each a String[cols.length]), their rules and their part of the candidature file. */
class CBTabela
{
	String tag;
	boolean started = false;
	CHTabColModel[] cols;
	Vector dados = new Vector();
	CHTabHandler handler;
	GroupableTableHeaderUI ui;
	/**
	 * The minimum row count that Clear and read_xml restore.
	 */
	int n_linhas_ini = 0;

	void init_dados(int n)
	{
		n_linhas_ini = n;
		dados.clear();
		while ( dados.size()<n ) dados.add(linha_vazia());
	}

	String[] linha_vazia()
	{
		String[] r = new String[cols.length];
		Arrays.fill(r, "");
		return r;
	}

	void init_handler(JTable table)
	{
		handler = new CHTabHandler(this, table);
	}

	int col_index(String col)
	{
		for (int i=0;i<cols.length;i++)
			if ( cols[i].col_tag.equals(col) ) return i;
		return -1;
	}

	String getColValue(String col, int row)
	{
		// A column tag that is not in cols gives index -1, which throws
		// ArrayIndexOutOfBoundsException.
		return ((String[]) dados.elementAt(row))[col_index(col)];
	}

	void setColValue(String col, int row, String v)
	{
		String[] r = (String[]) dados.elementAt(row);
		int c = col_index(col);
		// An equal value returns here, before the view or on_update hears of it.
		if ( r[c].equals(v) ) return;
		r[c] = v;
		// A table with no JTable skips the view notice but still runs on_update.
		if ( handler!=null ) handler.fireTableRowsUpdated(row, row);
		on_update(col, row, v);
	}

	boolean isRowEmpty(int row)
	{
		for (String v : (String[]) dados.elementAt(row))
			if ( v.length()>0 ) return false;
		return true;
	}

	boolean isEmpty()
	{
		for (int i=0;i<dados.size();i++)
			if ( !isRowEmpty(i) ) return false;
		return true;
	}

	boolean isUnique(String col)
	{
		Vector vistos = new Vector();
		for (int i=0;i<dados.size();i++)
		{
			String v = getColValue(col, i);
			if ( v.length()==0 ) continue;
			if ( vistos.contains(v) ) return false;
			vistos.add(v);
		}
		return true;
	}

	TabError[] isIncompletAll(int row, String mask)
	{
		// An empty row is never incomplete, and the result is null when nothing is missing.
		if ( isRowEmpty(row) ) return null;
		Vector e = new Vector();
		for (int i=0;i<cols.length;i++)
			if ( mask.charAt(i)=='R' && ((String[]) dados.elementAt(row))[i].length()==0 ) e.add(new TabError(row, cols[i].col_name));
		return e.isEmpty() ? null : (TabError[]) e.toArray(new TabError[0]);
	}

	/** Stops an open cell edit and gives the selected row (-1 when none or without a JTable). */
	int linha_sel()
	{
		if ( handler==null ) return -1;
		handler.stop_editing();
		return handler.table.getSelectedRow();
	}

	void alterado()
	{
		if ( handler!=null ) handler.fireTableDataChanged();
	}

	void on_add_row()
	{
		linha_sel();
		dados.add(linha_vazia());
		alterado();
	}

	void on_ins_row()
	{
		int n = linha_sel();
		// With no selection, insert, delete and copy do nothing, while add always appends.
		if ( n<0 ) return;
		dados.insertElementAt(linha_vazia(), n);
		alterado();
	}

	void on_del_row()
	{
		int n = linha_sel();
		if ( n<0 ) return;
		dados.removeElementAt(n);
		alterado();
	}

	void on_copy_row()
	{
		int n = linha_sel();
		if ( n<0 ) return;
		// The copy goes just below the original. A shallow clone is enough because the cells are
		// immutable Strings.
		dados.insertElementAt(((String[]) dados.elementAt(n)).clone(), n+1);
		alterado();
	}

	/** Trocar Linhas: the selected row changes places with the one above and stays selected. */
	void on_up_row()
	{
		int n = linha_sel();
		// Row 0 has nothing above it, and -1 means there is no selection.
		if ( n<1 ) return;
		Object r = dados.elementAt(n);
		dados.setElementAt(dados.elementAt(n-1), n);
		dados.setElementAt(r, n-1);
		alterado();
		// handler is non-null here, because n>=1 can only come from a selected row in its table.
		handler.table.setRowSelectionInterval(n-1, n-1);
	}

	void Clear()
	{
		linha_sel();
		// Resets to n_linhas_ini empty rows, for example 0 rows for a table built with
		// init_dados(0).
		init_dados(n_linhas_ini);
		alterado();
	}

	void on_update(String col, int row, String v)
	{
	}

	String on_xml(String tag, int row, String v)
	{
		return "";
	}

	void _filter_populate_freguesias(SteppedComboBox c, int row)
	{
	}

	public void on_external_update(String tag)
	{
	}

	public String getPagina()
	{
		return "";
	}

	String xml()
	{
		String s = "<"+tag+">\n";
		for (int i=0;i<dados.size();i++)
		{
			// Empty rows are left out of the file, and read_xml pads them back up to n_linhas_ini.
			if ( isRowEmpty(i) ) continue;
			s += "<reg>";
			String[] r = (String[]) dados.elementAt(i);
			for (int c=0;c<cols.length;c++)
				if ( cols[c].xml ) s += _lib.xml_encode(cols[c].col_tag, r[c]) + on_xml(cols[c].col_tag, i, r[c]);
			s += "</reg>\n";
		}
		return s + "</"+tag+">\n";
	}

	void read_xml(Element e)
	{
		// Commits a pending cell edit before the rows are replaced.
		linha_sel();
		dados.clear();
		for (Node n = e==null ? null : e.getFirstChild(); n!=null; n = n.getNextSibling())
		{
			if ( !n.getNodeName().equals("reg") ) continue;
			dados.add(linha_vazia());
			for (int c=0;c<cols.length;c++)
			{
				Element f = cols[c].xml ? _lib.child((Element) n, cols[c].col_tag) : null;
				// Values go through setColValue, so on_update runs for each non-empty loaded
				// value. An empty value equals the blank cell and is stopped by the equality
				// check.
				if ( f!=null ) setColValue(cols[c].col_tag, dados.size()-1, f.getTextContent());
			}
		}
		while ( dados.size()<n_linhas_ini ) dados.add(linha_vazia());
		// The view gets one full refresh after loading.
		alterado();
	}
}
