/*
 * Builds the lookup tables once, when the class is first used, from the UTF-8 resource tabelas.txt
 * next to it. Each line goes to the static field named by its first item, found by reflection, so
 * that name must match a CTabela field exactly.
 */
package fme;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

/** The lookup tables, loaded from tabelas.txt: one line a row, "Table;code;description[;concelho]". */
class CTabelas
{
	static CTabela Dimensao = new CTabela(), Cae = new CTabela(), Concelhos = new CTabela(),
		Freguesias = new CTabela(), FreguesiasF1 = new CTabela(), Pais = new CTabela(),
		ObjectivosDom = new CTabela(), AreasFunc = new CTabela(), NiveisQual = new CTabela(), NutsII = new CTabela();
	static CTabela_PME PME = new CTabela_PME();

	static
	{
		try ( BufferedReader r = new BufferedReader(new InputStreamReader(CTabelas.class.getResourceAsStream("tabelas.txt"), "UTF-8")) )
		{
			for (String l = r.readLine(); l!=null; l = r.readLine())
			{
				String[] s = l.split(";");
				// Lines with fewer than three items, blank lines included, are skipped.
				if ( s.length<3 ) continue;
				// The row drops the table name, leaving the code at 0, the description at 1 and
				// the concelho at 2.
				String[] linha = Arrays.copyOfRange(s, 1, s.length);
				((CTabela) CTabelas.class.getDeclaredField(s[0]).get(null)).dados.add(linha);
				// FreguesiasF1 is the copy that _filter_populate_freguesias filters by concelho
				if ( s[0].equals("Freguesias") ) FreguesiasF1.dados.add(linha);
			}
		} catch (Exception e) {
			// Any failure, such as a missing resource or an unknown table name, stops the class
			// from loading.
			throw new RuntimeException(e);
		}
	}
}
