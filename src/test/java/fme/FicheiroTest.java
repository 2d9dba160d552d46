/*
 * Tests that save and reopen a candidature XML file through CBData, check the validation of the
 * job-positions page (PTrabalho) and render pages for printing, all without a window. Before each
 * test arrancar clears turismo, builds new pages and calls CBData.init, so every test starts from
 * fresh pages and data. gravarEAbrir calls it again between saving and opening so the checked
 * values can come only from the file. Small input files are built by ficheiro, which wraps a body
 * in the candidatura root element.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.HeadlessException;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/** The candidature file, the job-positions page and printing. */
public class FicheiroTest
{
	Frame_PME P01;
	Frame_PTrabalho P12;

	@Before
	public void arrancar()
	{
		CBData.turismo = "";
		fmeFrame.Paginas = new CPaginas();
		CBData.init();
		P01 = (Frame_PME) fmeFrame.Paginas.getPage("PME");
		P12 = (Frame_PTrabalho) fmeFrame.Paginas.getPage("PTrabalho");
	}

	static File ficheiro(String corpo) throws Exception
	{
		// A UTF-8 temporary file deleted on exit; tests pass only the sections they need, relying
		// on open accepting files that lack the rest.
		File f = File.createTempFile("cand", ".xml");
		f.deleteOnExit();
		Files.write(f.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><candidatura>"+corpo+"</candidatura>").getBytes("UTF-8"));
		return f;
	}

	String erros()
	{
		// All PTrabalho page messages flattened with an empty prefix, so tests can match
		// substrings.
		return P12.validar_pg().listar("");
	}

	@Test
	public void gravarEAbrir() throws Exception
	{
		PaginaPMETest.linha(0, "500000018");
		P01.getjTextField_n_PME_prev().setText("10");
		P01.getJCheckBox_Regiao_Sim().doClick();
		P01.getJComboBox_Regiao().setSelectedItem("Algarve");
		// View columns here: 1 takes the area description (stored as code 12), 3 the level
		// description, 5 the first year's value (val_0).
		CBData.PTrabalho.handler.setValueAt("Produção", 0, 1);
		CBData.PTrabalho.handler.setValueAt("Nível 6", 0, 3);
		CBData.PTrabalho.handler.setValueAt("4", 0, 5);
		File f = File.createTempFile("cand", ".xml");
		f.deleteOnExit();
		CBData.save(f);
		String xml = new String(Files.readAllBytes(f.toPath()), "UTF-8");
		// Description columns, ending in _d, are written to the file as well as the codes.
		for (String t : new String[] { "dimensao_d", "concelho_d", "freguesia_d", "pais_d", "objectivo_d", "cae_d", "area_d", "nivel_d" })
			assertTrue(t, xml.contains("<"+t+">"));

		arrancar();
		CBData.open(f);
		assertEquals("Pequena", CBData.PME.getColValue("dimensao_d", 0));
		assertEquals("Cacia", CBData.PME.getColValue("freguesia_d", 0));
		assertEquals("Aveiro", CBData.PME.getColValue("concelho_d", 0));
		assertEquals("Entrada em novo mercado", CBData.PME.getColValue("objectivo_d", 0));
		assertEquals(5, CBData.PME.dados.size());
		// n_PME_apres was never typed: it is recomputed from the loaded table, where one row is
		// filled, giving 1.
		assertEquals("1", P01.getjTextField_n_PME_apres().getText());
		assertEquals("10", P01.getjTextField_n_PME_prev().getText());
		assertTrue(P01.getJComboBox_Regiao().isEnabled());
		assertEquals("Algarve", P01.getJComboBox_Regiao().getSelectedItem());
		assertEquals("12", CBData.PTrabalho.getColValue("area", 0));
		assertEquals("Nível 6", CBData.PTrabalho.getColValue("nivel_d", 0));
		assertEquals("4", CBData.PTrabalho.getColValue("val_0", 0));
		assertEquals(13, CBData.PTrabalho.dados.size());
	}

	@Test
	public void abrirObjectivoDesconhecidoOuNaoXml() throws Exception
	{
		// An objectivo code not in the list is dropped with its description, while the rest of the
		// same row, such as the NIF, still loads.
		CBData.open(ficheiro("<PME><reg><nif>500000018</nif><objectivo>9</objectivo></reg></PME>"));
		assertEquals("", CBData.PME.getColValue("objectivo", 0));
		assertEquals("", CBData.PME.getColValue("objectivo_d", 0));
		assertEquals("500000018", CBData.PME.getColValue("nif", 0));
		// An empty temporary file is not XML, so open must throw, and reading_xml must be false
		// again after the failure.
		File f = File.createTempFile("cand", ".xml");
		f.deleteOnExit();
		try {
			CBData.open(f);
			fail("não é XML");
		} catch (Exception e) {
		}
		assertFalse(CBData.reading_xml);
	}

	@Test
	public void anosSeguemAnoCand() throws Exception
	{
		// With ano_cand 2010 the model year columns run from 2009 at cols[4] to 2014 at cols[9],
		// and the view header at column 7 also carries 2014.
		CBData.open(ficheiro("<Params><ano_cand>2010</ano_cand></Params>"));
		assertEquals("2009", CBData.PTrabalho.cols[4].col_name);
		assertEquals("2014", CBData.PTrabalho.cols[9].col_name);
		assertTrue(P12.getJTable_PTrabalho().getColumnModel().getColumn(7).getHeaderValue().toString().contains("2014"));
	}

	@Test
	public void anosObrigatoriosDesdeOInicioDaActividade() throws Exception
	{
		// Activity starts in 2011 and the project ends in 2012: 2009 gets a warning for preceding
		// the start, each of 2011, 2012 and 2013 is reported as required, 2010 and 2014 are not
		// mentioned, and the filled row rules out the empty-list message.
		CBData.open(ficheiro("<Params><ano_cand>2010</ano_cand></Params><Promotor><dt_inicio_act>2011-05-01</dt_inicio_act></Promotor>"
			+ "<DadosProjecto><dt_fim>2012-06-30</dt_fim></DadosProjecto>"
			+ "<PTrabalho><reg><area>11</area><nivel>5</nivel><val_p1>1</val_p1></reg></PTrabalho>"));
		String s = erros();
		assertTrue(s, s.contains("Aviso: Linha 1: 2009 - Anterior ao Início da Actividade"));
		for (String ano : new String[] { "2011", "2012", "2013" })
			assertTrue(s, s.contains("Linha 1 incompleta: "+ano+" - de preenchimento obrigatório"));
		assertFalse(s, s.contains(": 2010 -") || s.contains(": 2014 -"));
		assertFalse(s, s.contains("Lista vazia"));
	}

	@Test
	public void areaFuncionalConformeTurismo()
	{
		// The description Alojamento is stored as code 21, which is rejected while turismo is
		// empty.
		CBData.PTrabalho.handler.setValueAt("Alojamento", 0, 1);
		assertEquals("21", CBData.PTrabalho.getColValue("area", 0));
		assertTrue(erros().contains("Linha 1: Área Funcional inválida"));
		// Changing only turismo changes the result, so the mode is read when validating; with it
		// on, Qualidade becomes the rejected area instead.
		CBData.turismo = "1";
		assertFalse(erros().contains("Área Funcional inválida"));
		CBData.PTrabalho.handler.setValueAt("Qualidade", 0, 1);
		assertTrue(erros().contains("Linha 1: Área Funcional inválida"));
	}

	@Test
	public void promotorCooperanteLidoDoFicheiro() throws Exception
	{
		// The cooperant in ListaCoop has its own start date (2012) and its own PTrabalho table;
		// opening the same file twice must still leave exactly two tabs.
		File f = ficheiro("<Params><ano_cand>2010</ano_cand></Params><Promotor><dt_inicio_act>2005-01-01</dt_inicio_act></Promotor>"
			+ "<ListaCoop><Promotor><nome>Cooperante A</nome><dt_inicio_act>2012-03-01</dt_inicio_act></Promotor>"
			+ "<PTrabalho><reg><area>12</area><nivel>6</nivel></reg></PTrabalho></ListaCoop>");
		CBData.open(f);
		CBData.open(f);
		assertEquals(2, P12.jTabbedPane.getTabCount());
		assertEquals("Cooperante A", P12.jTabbedPane.getTitleAt(1));
		// The cooperant's table also turns code 12 into Produção and takes its year columns from
		// the same ano_cand, 2009 at cols[4].
		CBTabela_PTrabalho t = (CBTabela_PTrabalho) CBData.ListaCoop.PTrabalho.elementAt(0);
		assertEquals("Produção", t.getColValue("area_d", 0));
		assertEquals("2009", t.cols[4].col_name);
		String s = erros();
		// Cooperant messages sit under a heading naming the cooperant, indented eight spaces, and
		// start at 2012, its own start year, not the main promoter's 2005.
		assertTrue(s, s.contains("Postos de Trabalho do Promotor - Cooperante A\n        Linha 1 incompleta: 2012"));
		// Clearing the page also empties the cooperants' tables.
		P12.clear_page();
		assertTrue(t.isEmpty());
	}

	@Test
	public void imprimirPagina() throws Exception
	{
		for (Pagina_Base p : new Pagina_Base[] { P01, P12 })
		{
			// print_page opens the print dialog, which throws HeadlessException without a display.
			try {
				p.print_page();
				fail("sem ecrã, o diálogo de impressão não abre");
			} catch (HeadlessException e) {
			}
			// print draws page 0 on any Graphics; a new TYPE_INT_RGB image reads as opaque black,
			// so any other pixel proves something was drawn, and page 1 must not exist.
			BufferedImage img = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
			PageFormat pf = new PageFormat();
			assertEquals(Printable.PAGE_EXISTS, p.print(img.getGraphics(), pf, 0));
			boolean desenhado = false;
			for (int x=0;x<800 && !desenhado;x++)
				for (int y=0;y<600 && !desenhado;y++) desenhado = img.getRGB(x, y)!=0xff000000;
			assertTrue(desenhado);
			assertEquals(Printable.NO_SUCH_PAGE, p.print(img.getGraphics(), pf, 1));
		}
	}
}
