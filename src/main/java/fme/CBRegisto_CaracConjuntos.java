/*
 * Binds the joint-project fields to controls on the PME page and validates them. sync copies the
 * controls into the fields, and show copies the fields back into the controls. The single-region
 * value S or N drives on_update, which enables the NUTS II combo only for S. validar calls sync
 * first, then checks the fields and the number of SMEs counted in CBData.PME.
 */
package fme;

import java.awt.Color;

/** The joint-project characteristics, bound to the upper panel of Frame_PME. */
class CBRegisto_CaracConjuntos extends CBRegisto
{
	Frame_PME P01;

	CBRegisto_CaracConjuntos()
	{
		super("CaracConjuntos", new String[] { "n_pme_apres", "n_pme_prev", "eleg_apres", "regiao_unica", "nuts_II", "declaracao" });
		P01 = (Frame_PME) fmeFrame.Paginas.getPage("PME");
		CTabelas.NutsII._populateComboBox(P01.getJComboBox_Regiao());
	}

	void sync()
	{
		getByName("n_pme_apres").v = P01.getjTextField_n_PME_apres().getText();
		getByName("n_pme_prev").v = P01.getjTextField_n_PME_prev().getText();
		getByName("eleg_apres").v = P01.getjTextField_Eleg_apres().getText();
		// If both boxes are selected, Sim wins. If neither is selected, the value is empty.
		getByName("regiao_unica").v = P01.getJCheckBox_Regiao_Sim().isSelected() ? "S" : P01.getjCheckBox_Regiao_Nao().isSelected() ? "N" : "";
		// The combo shows descriptions. The stored code is column 0 of the NutsII row whose column
		// 1 matches the selected text, or "" when no row matches.
		String nuts = CTabelas.NutsII.lookup(1, (String) P01.getJComboBox_Regiao().getSelectedItem(), 0);
		getByName("nuts_II").v = nuts==null ? "" : nuts;
		getByName("declaracao").v = P01.getjCheckBox_Declaracao().isSelected() ? "S" : "";
	}

	void show()
	{
		P01.getjTextField_n_PME_apres().setText(getByName("n_pme_apres").v);
		P01.getjTextField_n_PME_prev().setText(getByName("n_pme_prev").v);
		P01.getjTextField_Eleg_apres().setText(getByName("eleg_apres").v);
		String r = getByName("regiao_unica").v;
		(r.equals("S") ? P01.getJCheckBox_Regiao_Sim() : r.equals("N") ? P01.getjCheckBox_Regiao_Nao() : P01.jCheckBox_RegiaoClear).setSelected(true);
		P01.getjCheckBox_Declaracao().setSelected(getByName("declaracao").v.equals("S"));
		// last: the combo's listener reads every control back
		P01.getJComboBox_Regiao().setSelectedItem(CTabelas.NutsII.getDesign(getByName("nuts_II").v));
	}

	void on_update(String tag)
	{
		if ( !tag.equals("regiao_unica") ) return;
		boolean sim = getByName("regiao_unica").v.equals("S");
		P01.getJComboBox_Regiao().setEnabled(sim);
		P01.jLabel_RegiaoInv.setForeground(sim ? Color.black : fmeFrame.color_2);
		// For N or an empty value, the region is cleared in both the field and the combo.
		if ( sim ) return;
		getByName("nuts_II").v = "";
		P01.getJComboBox_Regiao().setSelectedItem("");
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		sync();
		// A null list starts a new group titled for this section. Otherwise the messages go into
		// the caller's group.
		if ( err_list==null ) err_list = new CHValid_Grp("Características do projecto conjunto");
		String prev = getByName("n_pme_prev").v;
		if ( prev.length()==0 )
			err_list.add_msg(new CHValid_Msg("n_pme_prev", "N.º de PME envolvidas previsto - %o"));
		else if ( !prev.matches("\\d{1,9}") )
			err_list.add_msg(new CHValid_Msg("n_pme_prev", "N.º de PME envolvidas previsto inválido"));
		// 50% of the SMEs foreseen must be identified, with a minimum of 5
		int n = CBData.PME.count_pme();
		// Example: 12 foreseen needs at least 6 identified, so 5 identified fails because
		// 2*5=10<12. Fewer than 5 always fails, and a foreseen count that is not a number only
		// skips the 50% part of the check.
		if ( n<5 || prev.matches("\\d{1,9}") && 2*n<Integer.parseInt(prev) )
			err_list.add_msg(new CHValid_Msg("n_pme_apres", "Devem ser identificadas pelo menos 50% das PME previstas, com um mínimo de 5 PME"));
		String r = getByName("regiao_unica").v;
		if ( r.length()==0 )
			err_list.add_msg(new CHValid_Msg("regiao_unica", "O Investimento vai estar concentrado numa só Região ? - %o"));
		// The region is required only when the answer is S.
		if ( r.equals("S") && getByName("nuts_II").v.length()==0 )
			err_list.add_msg(new CHValid_Msg("nuts_II", "Região onde o Investimento vai estar concentrado - %o"));
		if ( !getByName("declaracao").v.equals("S") )
			err_list.add_msg(new CHValid_Msg("declaracao", "Declaração - %o"));
		return err_list;
	}
}
