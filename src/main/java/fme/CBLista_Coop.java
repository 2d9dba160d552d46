/*
 * Keeps two parallel vectors, one promoter record and one job-positions table per cooperating
 * promoter, matched by index. xml writes each pair in turn. read_xml rebuilds both vectors from
 * scratch and adds a tab on the PTrabalho page for each promoter it reads.
 */
package fme;

import java.util.Vector;

import javax.swing.JTabbedPane;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The cooperating promoters, each with its job-positions table in a tab of its own on the PTrabalho page. */
class CBLista_Coop
{
	Vector Lista_Promotor = new Vector();
	/**
	 * Same size and order as Lista_Promotor, because xml pairs the two by index.
	 */
	Vector PTrabalho = new Vector();

	String xml()
	{
		String s = "<ListaCoop>\n";
		for (int i=0;i<Lista_Promotor.size();i++)
			s += ((CBRegisto) Lista_Promotor.elementAt(i)).xml() + ((CBTabela) PTrabalho.elementAt(i)).xml();
		return s + "</ListaCoop>\n";
	}

	void read_xml(Element e)
	{
		Lista_Promotor.clear();
		PTrabalho.clear();
		JTabbedPane tabs = ((Frame_PTrabalho) fmeFrame.Paginas.getPage("PTrabalho")).jTabbedPane;
		while ( tabs.getTabCount()>1 ) tabs.removeTabAt(1);
		for (Node n = e==null ? null : e.getFirstChild(); n!=null; n = n.getNextSibling())
		{
			if ( n.getNodeName().equals("Promotor") )
			{
				CBRegisto_Promotor p = new CBRegisto_Promotor();
				p.read_xml((Element) n);
				Lista_Promotor.add(p);
				Frame_PTrabalho f = new Frame_PTrabalho();
				// The second argument is the list size after the add, for example 1 for the first
				// promoter read.
				PTrabalho.add(new CBTabela_PTrabalho(f, Lista_Promotor.size()));
				tabs.addTab(p.getByName("nome").v, f.getJScrollPane_PTrabalho());
			}
			// A PTrabalho element fills the table of the latest Promotor, so in the file it must
			// come after that Promotor element. With no Promotor before it, lastElement throws.
			if ( n.getNodeName().equals("PTrabalho") ) ((CBTabela) PTrabalho.lastElement()).read_xml((Element) n);
		}
	}
}
