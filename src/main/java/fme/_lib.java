package fme;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class _lib
{
	static String xml_encode(String tag, String v)
	{
		// The ampersand goes first, so the entities added for < and > are not escaped again.
		return "<"+tag+">" + v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</"+tag+">";
	}

	/** "1. Dados do Projecto" gives "Dados do Projecto". */
	static String get_titulo(String caption)
	{
		// A caption with no space comes back whole, as indexOf gives -1.
		return caption.substring(caption.indexOf(' ')+1);
	}

	/** "1. Dados do Projecto" gives "Página 1". */
	static String get_pagina(String caption)
	{
		return "Página "+caption.substring(0, caption.indexOf('.'));
	}

	/** The direct child element of e with that tag, or null. */
	static Element child(Element e, String tag)
	{
		for (Node n = e==null ? null : e.getFirstChild(); n!=null; n = n.getNextSibling())
			if ( n.getNodeName().equals(tag) ) return (Element) n;
		return null;
	}
}
