/*
 * Holds the candidature year, which defaults to the current calendar year, and passes each change
 * of it to every table registered through bind_ano_cand_update.
 */
package fme;

import java.util.Calendar;
import java.util.Vector;

/** The candidature year; the tables bound to it follow its changes. */
class CBRegisto_Params extends CBRegisto
{
	Vector tabelas = new Vector();

	CBRegisto_Params()
	{
		super("Params", new String[] { "ano_cand" });
		getByName("ano_cand").v = ""+Calendar.getInstance().get(Calendar.YEAR);
	}

	void bind_ano_cand_update(CBTabela t)
	{
		tabelas.add(t);
		// The table is told once at binding time, so it picks up the current year straight away.
		t.on_external_update("ano_cand");
	}

	void on_update(String tag)
	{
		if ( !tag.equals("ano_cand") ) return;
		for (int i=0;i<tabelas.size();i++) ((CBTabela) tabelas.elementAt(i)).on_external_update(tag);
	}
}
