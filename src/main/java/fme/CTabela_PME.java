package fme;

/** The SMEs of CBData.PME that have a NIF, as {nif, "nif - design"}. */
class CTabela_PME extends CTabela
{
	void refresh()
	{
		dados.clear();
		for (int i=0;i<CBData.PME.dados.size();i++)
		{
			String nif = CBData.PME.getColValue("nif", i);
			// Rows without a NIF are skipped. Call refresh again after CBData.PME changes.
			if ( nif.length()>0 ) dados.add(new String[] { nif, nif+" - "+CBData.PME.getColValue("design", i) });
		}
	}
}
