package fme;

import java.util.Vector;

import javax.swing.JComboBox;

/** A lookup table: rows of String[], column 0 the code and column 1 the description. */
class CTabela
{
	Vector dados = new Vector();
	int filtro_col;
	String filtro_v = null;

	/** Only rows whose column col equals v are seen; a null v lifts the filter. */
	void set_filter(int col, String v)
	{
		filtro_col = col;
		filtro_v = v;
	}

	Vector linhas()
	{
		// Unfiltered, this is dados itself; filtered, a new Vector. Lookups, combos and indices
		// all see only the filtered rows.
		if ( filtro_v==null ) return dados;
		Vector r = new Vector();
		for (int i=0;i<dados.size();i++)
			if ( filtro_v.equals(((String[]) dados.elementAt(i))[filtro_col]) ) r.add(dados.elementAt(i));
		return r;
	}

	String lookup(int col, String v, int col_ret)
	{
		Vector r = linhas();
		for (int i=0;i<r.size();i++)
			if ( ((String[]) r.elementAt(i))[col].equals(v) ) return ((String[]) r.elementAt(i))[col_ret];
		return null;
	}

	void _populateComboBox(JComboBox c)
	{
		c.removeAllItems();
		// The blank item comes first, so combo index = row index + 1.
		c.addItem("");
		Vector r = linhas();
		for (int i=0;i<r.size();i++) c.addItem(((String[]) r.elementAt(i))[1]);
	}

	int getIndexFromCode(String code)
	{
		Vector r = linhas();
		for (int i=0;i<r.size();i++)
			if ( ((String[]) r.elementAt(i))[0].equals(code) ) return i;
		return -1;
	}

	/** "" when the code is not in the table (a file may hold codes this table lacks). */
	String getDesign(String code)
	{
		String d = lookup(0, code, 1);
		return d==null ? "" : d;
	}
}
