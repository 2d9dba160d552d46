package fme;

/** Quadro de Investimentos: no page of its own; its rows ("<nif> - <name>") come from the candidature file. */
class CBTabela_QInv extends CBTabela
{
	CBTabela_QInv()
	{
		tag = "QInv";
		cols = new CHTabColModel[] { new CHTabColModel("empresa", "Empresa", true, true, true, null) };
		// Starts with no rows; they come only from a loaded file.
		init_dados(0);
	}
}
