/*
 * A record of string fields, each a CHCampo, written as one element with a child per field.
 * Subclasses bind the fields to controls through sync and show and react to changes in on_update,
 * which are all empty here.
 */
package fme;

import org.w3c.dom.Element;

/** A record of named fields and its part of the candidature file. */
class CBRegisto
{
	String tag;
	CHCampo[] campos;

	CBRegisto(String tag, String[] nomes)
	{
		this.tag = tag;
		campos = new CHCampo[nomes.length];
		for (int i=0;i<nomes.length;i++) campos[i] = new CHCampo(nomes[i], this);
	}

	/**
	 * Returns null for a name that is not among the fields.
	 */
	CHCampo getByName(String nome)
	{
		for (CHCampo c : campos)
			if ( c.tag.equals(nome) ) return c;
		return null;
	}

	void Clear()
	{
		for (CHCampo c : campos) c.v = "";
		show();
	}

	void on_update(String tag)
	{
	}

	/** Controls to values. */
	void sync()
	{
	}

	/** Values to controls. */
	void show()
	{
	}

	String xml()
	{
		// The controls are read back first, so the file holds what is on screen.
		sync();
		String s = "<"+tag+">";
		for (CHCampo c : campos) s += _lib.xml_encode(c.tag, c.v);
		return s + "</"+tag+">\n";
	}

	void read_xml(Element e)
	{
		for (CHCampo c : campos)
		{
			Element f = _lib.child(e, c.tag);
			c.v = f==null ? "" : f.getTextContent();
		}
		show();
		// on_update runs for each field only after show, so each reaction sees every field loaded
		// and every control filled.
		for (CHCampo c : campos) on_update(c.tag);
	}
}
