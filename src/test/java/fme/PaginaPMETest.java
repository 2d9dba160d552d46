/*
 * Tests the PME page (Frame_PME) and its table in CBData.PME: how typed descriptions become stored
 * codes, how the row buttons copy, move, insert, add and delete rows while keeping the count of
 * PME presented in step, the regional yes/no choice, clearing the page, and validation of NIFs,
 * dates, values, rows and the minimum number of PME. Before each test arrancar rebuilds the pages
 * and then calls CBData.init, the same order as fmeFrame.main, since init is where pages and data
 * tables get joined. Without a display any message dialog throws HeadlessException, which the
 * refusal test uses to detect that a dialog was shown.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.HeadlessException;

import org.junit.Before;
import org.junit.Test;

/** The "Dados do Projecto" page, started as fmeFrame.main does (without the window). */
public class PaginaPMETest
{
	Frame_PME P01;

	@Before
	public void arrancar()
	{
		fmeFrame.Paginas = new CPaginas();
		CBData.init();
		P01 = (Frame_PME) fmeFrame.Paginas.getPage("PME");
	}

	/** A full row typed through the JTable's model, as the cell editors do. */
	static void linha(int r, String nif)
	{
		// Twenty values by column index; empty ones are skipped, leaving those cells as the table
		// fills them.
		String[] v = { nif, "Empresa "+r, "2010-01-15", "", "Pequena", "25110", "", "Aveiro", "", "Cacia", "3",
			"100", "120", "10", "20.5", "M", "", "Espanha", "", "Entrada em novo mercado" };
		for (int c=0;c<v.length;c++)
		{
			// Before the freguesia at column 9, the combo is filtered for the concelho just set at
			// column 7; otherwise Cacia would not be among its choices.
			if ( c==9 ) CBData.PME._filter_populate_freguesias((SteppedComboBox) CBData.PME.cbo_freguesias, r);
			if ( v[c].length()>0 ) CBData.PME.handler.setValueAt(v[c], r, c);
		}
	}

	@Test
	public void arranqueJuntaAsPaginasAosDados()
	{
		Frame_PTrabalho P12 = (Frame_PTrabalho) fmeFrame.Paginas.getPage("PTrabalho");
		// After init each page's JTable is the one inside the matching CBData handler, and the
		// PTrabalho page refers to the same CBTabela object.
		assertSame(P01.getJTable_PME(), CBData.PME.handler.table);
		assertSame(P12.getJTable_PTrabalho(), CBData.PTrabalho.handler.table);
		assertSame(CBData.PTrabalho, P12.cbd_ptrabalho);
		assertEquals(15, P01.getJTable_PME().getColumnCount());
		// With no file loaded, the year headers follow the current year, so the check reads it
		// from Calendar instead of using a fixed year.
		int ano = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
		assertTrue(P12.getJTable_PTrabalho().getColumnModel().getColumn(2).getHeaderValue().toString().contains(""+(ano-1)));
		assertEquals("2. Postos de Trabalho", fmeFrame.Paginas.getCaption("PTrabalho"));
	}

	@Test
	public void edicaoDaTabelaSegueCodigosEDescricoes()
	{
		linha(0, "500000018");
		// Typed descriptions are stored as codes: Pequena gives 2, Aveiro 0105, Cacia 010502, the
		// objective 1; the presented count becomes 1.
		assertEquals("2", CBData.PME.getColValue("dimensao", 0));
		assertEquals("0105", CBData.PME.getColValue("concelho", 0));
		assertEquals("010502", CBData.PME.getColValue("freguesia", 0));
		assertEquals("1", CBData.PME.getColValue("objectivo", 0));
		assertEquals("1", P01.getjTextField_n_PME_apres().getText());
		// Setting a code fills its description the other way round: FR gives França.
		CBData.PME.setColValue("pais", 0, "FR");
		assertEquals("França", CBData.PME.getColValue("pais_d", 0));

		// the freguesia list holds the row's concelho only: blank + 4 of Aveiro
		CBData.PME._filter_populate_freguesias((SteppedComboBox) CBData.PME.cbo_freguesias, 0);
		assertEquals(5, CBData.PME.cbo_freguesias.getItemCount());
		assertEquals("Cacia", CBData.PME.cbo_freguesias.getSelectedItem());

		// Both freguesia codes shown start with their concelho's code (0105 then 010502, 1106 then
		// 110603); moving to Lisboa empties the freguesia code and description.
		CBData.PME.handler.setValueAt("Lisboa", 0, 7);
		assertEquals("1106", CBData.PME.getColValue("concelho", 0));
		assertEquals("", CBData.PME.getColValue("freguesia", 0));
		assertEquals("", CBData.PME.getColValue("freguesia_d", 0));
		// The combo is refiltered for Lisboa before Belém is typed, so Belém is among its choices.
		CBData.PME._filter_populate_freguesias((SteppedComboBox) CBData.PME.cbo_freguesias, 0);
		CBData.PME.handler.setValueAt("Belém", 0, 9);
		assertEquals("110603", CBData.PME.getColValue("freguesia", 0));
		// no concelho: the freguesia goes too; choosing the freguesia's own concelho keeps it
		CBData.PME.setColValue("concelho_d", 0, "");
		assertEquals("", CBData.PME.getColValue("freguesia", 0));
		CBData.PME.setColValue("freguesia", 0, "110603");
		CBData.PME.handler.setValueAt("Lisboa", 0, 7);
		assertEquals("110603", CBData.PME.getColValue("freguesia", 0));

		// After Clear, on_update recomputes the count field, which shows empty rather than 0 when
		// no row is filled.
		CBData.PME.Clear();
		CBData.PME.on_update("", 0, "");
		assertEquals("", P01.getjTextField_n_PME_apres().getText());
	}

	@Test
	public void validaNifDataEValores()
	{
		// NIF: 501964843 passes, changing only its last digit fails, 500000000 passes, eight
		// digits fail.
		assertTrue(CFLib.valida(CFLib.VLD_NIF, "501964843"));
		assertFalse(CFLib.valida(CFLib.VLD_NIF, "501964842"));
		assertTrue(CFLib.valida(CFLib.VLD_NIF, "500000000"));
		assertFalse(CFLib.valida(CFLib.VLD_NIF, "50196484"));
		// Dates are yyyy-mm-dd and must exist: 29 February passes in 2012 and fails in 2010;
		// values allow at most two decimals, integers no decimal point, and an empty NIF counts as
		// valid.
		assertTrue(CFLib.valida(CFLib.VLD_DATA, "2012-02-29"));
		assertFalse(CFLib.valida(CFLib.VLD_DATA, "2010-02-29"));
		assertFalse(CFLib.valida(CFLib.VLD_DATA, "15-01-2010"));
		assertTrue(CFLib.valida(CFLib.VLD_VALOR, "1200.50"));
		assertFalse(CFLib.valida(CFLib.VLD_VALOR, "1200.505"));
		assertFalse(CFLib.valida(CFLib.VLD_INT, "1.5"));
		assertTrue(CFLib.valida(CFLib.VLD_NIF, ""));
	}

	@Test
	public void botoesDasLinhas()
	{
		linha(0, "500000018");
		linha(1, "500000026");
		P01.getJTable_PME().setRowSelectionInterval(1, 1);
		// Copy on row 1 puts the duplicate right after it at index 2, the table grows from 5 to 6
		// rows and three rows count as presented.
		P01.jButton_PMECopy_mouseClicked(null);
		assertEquals("500000026", CBData.PME.getColValue("nif", 2));
		assertEquals(6, CBData.PME.dados.size());
		assertEquals("3", P01.getjTextField_n_PME_apres().getText());

		P01.getJTable_PME().setRowSelectionInterval(1, 1);
		// Up swaps the selected row with the one above and moves the selection with it, to row 0.
		P01.jButton_PMEUp_mouseClicked(null);
		assertEquals("500000026", CBData.PME.getColValue("nif", 0));
		assertEquals("500000018", CBData.PME.getColValue("nif", 1));
		assertEquals(0, P01.getJTable_PME().getSelectedRow());

		// Insert adds an empty row at the selection, pushing 500000026 down to row 1.
		P01.jButton_PMEIns_mouseClicked(null);
		assertTrue(CBData.PME.isRowEmpty(0));
		assertEquals("500000026", CBData.PME.getColValue("nif", 1));

		// Add appends a row: 7 becomes 8.
		P01.jButton_PMEAdd_mouseClicked(null);
		assertEquals(8, CBData.PME.dados.size());

		P01.getJTable_PME().setRowSelectionInterval(1, 1);
		// Deleting row 1 removes 500000026, leaving [empty, 500000018, copy of 500000026], 7 rows
		// and a count of 2.
		P01.jButton_PMEDel_mouseClicked(null);
		assertEquals("500000018", CBData.PME.getColValue("nif", 1));
		assertEquals(7, CBData.PME.dados.size());
		assertEquals("2", P01.getjTextField_n_PME_apres().getText());
	}

	@Test
	public void apagarPmeDoQuadroDeInvestimentosRecusado()
	{
		linha(0, "500000018");
		linha(1, "500000026");
		// The QInv row names 500000026 with the name linha gave row 1: deleting 500000018 succeeds
		// and shifts 500000026 to row 0, but deleting that one shows a refusal dialog, which
		// throws here, and the row stays.
		CBData.QInv.dados.add(new String[] { "500000026 - Empresa 1" });
		P01.getJTable_PME().setRowSelectionInterval(0, 0);
		P01.jButton_PMEDel_mouseClicked(null);
		assertEquals("500000026", CBData.PME.getColValue("nif", 0));
		P01.getJTable_PME().setRowSelectionInterval(0, 0);
		try {
			P01.jButton_PMEDel_mouseClicked(null);
			fail("a recusa mostra a sua mensagem");
		} catch (HeadlessException e) {
		}
		assertEquals("500000026", CBData.PME.getColValue("nif", 0));
	}

	@Test
	public void regiaoUnicaSimNao()
	{
		// Sim enables the region combo and turns its label black; choosing Centro stores code 16
		// in nuts_II.
		P01.getJCheckBox_Regiao_Sim().doClick();
		assertTrue(P01.getJComboBox_Regiao().isEnabled());
		assertEquals(Color.black, P01.jLabel_RegiaoInv.getForeground());
		P01.getJComboBox_Regiao().setSelectedItem("Centro");
		assertEquals("16", CBData.CaracConjuntos.getByName("nuts_II").v);

		// Não disables the combo, greys its label, stores N in regiao_unica and clears both
		// nuts_II and the combo's selection.
		P01.getjCheckBox_Regiao_Nao().doClick();
		assertFalse(P01.getJComboBox_Regiao().isEnabled());
		assertEquals(fmeFrame.color_2, P01.jLabel_RegiaoInv.getForeground());
		assertEquals("N", CBData.CaracConjuntos.getByName("regiao_unica").v);
		assertEquals("", CBData.CaracConjuntos.getByName("nuts_II").v);
		assertEquals("", P01.getJComboBox_Regiao().getSelectedItem());
	}

	@Test
	public void limparPagina()
	{
		linha(0, "500000018");
		P01.getjTextField_n_PME_prev().setText("10");
		P01.getJCheckBox_Regiao_Sim().doClick();
		P01.getJComboBox_Regiao().setSelectedItem("Norte");
		P01.getjCheckBox_Declaracao().setSelected(true);
		// Clearing leaves five empty rows, empty count fields, neither region box ticked, a
		// disabled empty combo and the declaration unticked.
		P01.clear_page();
		assertTrue(CBData.PME.isEmpty());
		assertEquals(5, CBData.PME.dados.size());
		assertEquals("", P01.getjTextField_n_PME_apres().getText());
		assertEquals("", P01.getjTextField_n_PME_prev().getText());
		assertFalse(P01.getJCheckBox_Regiao_Sim().isSelected() || P01.getjCheckBox_Regiao_Nao().isSelected());
		assertFalse(P01.getJComboBox_Regiao().isEnabled());
		assertEquals("", P01.getJComboBox_Regiao().getSelectedItem());
		assertFalse(P01.getjCheckBox_Declaracao().isSelected());
	}

	@Test
	public void validarPaginaVazia()
	{
		// An untouched page lists, under its caption heading, the empty table and each required
		// field below it.
		String s = P01.validar_pg().listar("");
		assertTrue(s, s.startsWith("1. Dados do Projecto\n"));
		assertTrue(s, s.contains("Lista vazia"));
		assertTrue(s, s.contains("N.º de PME envolvidas previsto - de preenchimento obrigatório"));
		assertTrue(s, s.contains("Região ? - de preenchimento obrigatório"));
		assertTrue(s, s.contains("Declaração - de preenchimento obrigatório"));
	}

	@Test
	public void validarLinhaIncompletaENifRepetido()
	{
		linha(0, "500000018");
		linha(1, "500000018");
		CBData.PME.handler.setValueAt("", 1, 5);
		CBData.PME.handler.setValueAt("", 1, 2);
		String s = CBData.PME.validar(null).listar("");
		assertTrue(s, s.contains("Linha 2 incompleta: Data do Acordo de pré-adesão - de preenchimento obrigatório"));
		assertTrue(s, s.contains("Linha 2 incompleta: CAE - de preenchimento obrigatório"));
		assertFalse(s, s.contains("Linha 1 "));
		assertTrue(s, s.contains("Não podem existir NIF's repetidos"));
		assertFalse(s, s.contains("Lista vazia"));
	}

	@Test
	public void validarMinimoDePME()
	{
		String[] nifs = { "500000000", "500000018", "500000026", "500000034", "500000042" };
		// Four filled rows against 8 expected bring the minimum message; five rows with region and
		// declaration answered bring no message at all; 11 expected brings it back with the same
		// five rows; a non-numeric expectation is reported as invalid.
		for (int i=0;i<4;i++) linha(i, nifs[i]);
		P01.getjTextField_n_PME_prev().setText("8");
		String falta = "pelo menos 50% das PME previstas";
		assertTrue(CBData.CaracConjuntos.validar(null).listar("").contains(falta));
		linha(4, nifs[4]);
		P01.getjCheckBox_Regiao_Nao().doClick();
		P01.getjCheckBox_Declaracao().setSelected(true);
		assertEquals("", CBData.CaracConjuntos.validar(null).listar(""));
		P01.getjTextField_n_PME_prev().setText("11");
		assertTrue(CBData.CaracConjuntos.validar(null).listar("").contains(falta));
		P01.getjTextField_n_PME_prev().setText("dez");
		assertTrue(CBData.CaracConjuntos.validar(null).listar("").contains("previsto inválido"));
	}
}
