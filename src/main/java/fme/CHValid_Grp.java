package fme;

import java.util.Vector;

/** A titled group of validation messages and sub-groups. */
class CHValid_Grp
{
	String titulo;
	/**
	 * Null when built with the title-only constructor.
	 */
	CBTabela tabela;
	Vector msgs = new Vector(), grps = new Vector();

	CHValid_Grp(String titulo)
	{
		this(null, titulo);
	}

	CHValid_Grp(CBTabela t, String titulo)
	{
		tabela = t;
		this.titulo = titulo;
	}

	void add_msg(CHValid_Msg m)
	{
		msgs.add(m);
	}

	void add_grp(CHValid_Grp g)
	{
		grps.add(g);
	}

	/** The title when the group holds messages, then its messages and sub-groups indented; "" when it holds none. */
	String listar(String ind)
	{
		String s = "";
		for (int i=0;i<msgs.size();i++) s += ind+"    "+msgs.elementAt(i)+"\n";
		for (int i=0;i<grps.size();i++) s += ((CHValid_Grp) grps.elementAt(i)).listar(ind+"    ");
		// Each level indents four more spaces. A group with no messages at any depth prints
		// nothing, its title included.
		return s.length()==0 ? "" : ind+titulo+"\n"+s;
	}
}
