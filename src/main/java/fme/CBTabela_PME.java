/*
 * Builds and maintains the table of SMEs on the "PME" page. The constructor defines twenty model
 * columns, binds them to the page's JTable, lays out a three-row grouped header and attaches combo
 * and text editors. Each edit goes through on_update, which does three things: it keeps each code
 * column and its description column in step through the CTabelas lookup tables, it keeps the
 * parish consistent with the municipality, and it writes the number of non-empty rows to the
 * page's counter field. del_ins_ok refuses a row operation when the selected NIF is already used
 * in CBData.QInv. validar gathers per-row completeness errors and duplicate-NIF errors, and on_xml
 * supplies description elements to go alongside the code tags.
 */
package fme;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

class CBTabela_PME extends CBTabela {

	public String getPagina() {
		return "PME";
	}
	
	/**
	 * Stays null if the "PME" page is not registered; in that case the constructor returns before
	 * started is set and before cols is built.
	 */
	Frame_PME P01 = null;
	
	/**
	 * Combo editor for the parish description column (model column 9). Its items are rebuilt for
	 * each row by _filter_populate_freguesias.
	 */
	JComboBox cbo_freguesias;
	
	CBTabela_PME()
	{
		tag = "PME";
		
		P01 = (Frame_PME) fmeFrame.Paginas.getPage("PME");
		if ( P01 == null ) return;
		
		started = true;
			
		// Each code column marked "(id)" is followed by its "_d" description column; on_update,
		// validar's mask and on_xml all rely on this pairing and on these exact indexes.
		cols = new CHTabColModel[20];
		cols[0] = new CHTabColModel("nif", "NIF", true, true, true, CFLib.VLD_NIF);
		cols[1] = new CHTabColModel("design","Designação",true,true,true,null);
		cols[2] = new CHTabColModel("dt_contrato","Data do Acordo<br>de pré-adesão",true,true,true,CFLib.VLD_DATA);
		cols[3] = new CHTabColModel("dimensao", "Dimensão (id)", true, true, false, null);
		cols[4] = new CHTabColModel("dimensao_d", "Dimensão", false, true, true, null);
		cols[5] = new CHTabColModel("cae", "CAE", true, true, true, null);
		cols[6] = new CHTabColModel("concelho", "Concelho (id)", true, true, false, null);
		cols[7] = new CHTabColModel("concelho_d", "Concelho", false, true, true, null);
		cols[8] = new CHTabColModel("freguesia", "Freguesia (id)", true, true, false, null);
		cols[9] = new CHTabColModel("freguesia_d", "Freguesia", false, true, true, null);
		cols[10] = new CHTabColModel("n_pt","PTs",true,true,true,CFLib.VLD_INT);
		cols[11] = new CHTabColModel("vol_neg_tt_pre","Vol. Neg. Vendas Totais (Pré-Projecto)",true,true,true,CFLib.VLD_VALOR);
		cols[12] = new CHTabColModel("vol_neg_tt_pos","Vol. Neg. Vendas Totais (Pós-Projecto)",true,true,true,CFLib.VLD_VALOR);
		cols[13] = new CHTabColModel("vol_neg_ext_pre","Vol. Neg. Vendas ao Exterior (Pré-Projecto)",true,true,true,CFLib.VLD_VALOR);
		cols[14] = new CHTabColModel("vol_neg_ext_pos","Vol. Neg. Vendas ao Exterior (Pós-Projecto)",true,true,true,CFLib.VLD_VALOR);
		cols[15] = new CHTabColModel("marca","Marca",true,true,true,null);
		cols[16] = new CHTabColModel("pais", "Mercado (id)", true, true, false, null);
		cols[17] = new CHTabColModel("pais_d", "Mercado alvo prioritário", false, true, true, null);
		cols[18] = new CHTabColModel("objectivo", "Objectivo dominante (id)", true, true, false, null);
		cols[19] = new CHTabColModel("objectivo_d", "Objectivo dominante", false, true, true, null);

		init_dados(5);
		init_handler(P01.getJTable_PME());
		
		P01.getJTable_PME().addKeyListener(new TableKeyListener(this));
		
		handler.width = P01.getJScrollPane_PME().getWidth()-2;
		
		ui = new GroupableTableHeaderUI();
		// The header has three rows and spans positions 0–14, one for each of the fifteen columns
		// whose last flag is true; the five code columns are not counted.
		ui.setH(3, P01.getJTable_PME());
		ui.add_col(0,0,1,3,"NIF");
		ui.add_col(1,0,1,3, "Designação");
		ui.add_col(2,0,1,3, "<html><div style='text-align:center'>Data do Acordo<br>de pré-adesão</div></html>");
		ui.add_col(3,0,1,3, "Dimensão");
		ui.add_col(4,0,1,3, "CAE");
		ui.add_col(5,0,1,3, "Concelho");
		ui.add_col(6,0,1,3, "Freguesia");
		ui.add_col(7,0,1,3,"PTs");
		// "Volume de Negócios" covers header positions 8–11 in the top row. Row 1 splits it into
		// totals (8–9) and exports (10–11), and row 2 splits each of those into pre- and
		// post-project.
		ui.add_col(8,0,4,1,"Volume de Negócios");
		ui.add_col(8,1,2,1, "Vendas Totais");
		ui.add_col(10,1,2,1, "Vendas ao Exterior");
		ui.add_col(8,2,1,1,"Pré-Projecto");
		ui.add_col(9,2,1,1,"Pós-Projecto");
		ui.add_col(10,2,1,1,"Pré-Projecto");
		ui.add_col(11,2,1,1,"Pós-Projecto");
		ui.add_col(12,0,3,1, "Estratégia");
		ui.add_col(12,1,1,2, "Marca");
		ui.add_col(13,1,1,2, "<html><div style='text-align:center'>Mercado alvo<br>prioritário</div></html>");
		ui.add_col(14,1,1,2, "<html><div style='text-align:center'>Objectivo<br>dominante</div></html>");
		P01.getJTable_PME().getTableHeader().setUI(ui);

		// Unlike the header calls above, the editor calls use model column numbers: 4 is
		// dimensao_d, 9 is freguesia_d and 17 is pais_d.
		handler.set_col_text(0, 0.05, null);
		handler.set_col_text(1, 0.12, null);
		handler.set_col_text(2, 0.055, null);
		handler.set_col_comboS(4, 0.040, null, CTabelas.Dimensao, 1, 60);
		handler.set_col_comboD(5, 0.035, null, CTabelas.Cae, 0, 450);
		handler.set_col_comboS(7, 0.1, null, CTabelas.Concelhos, 1, 150);
		// No lookup table is passed here, because the parish list depends on the row's
		// municipality; cbo_freguesias is kept so it can be refilled per row.
		cbo_freguesias = handler.set_col_comboF(9, 0.1, null, null, 1, 200);
		handler.set_col_text(10, 0.05, "R");
		handler.set_col_text(11, 0.05, "R");
		handler.set_col_text(12, 0.05, "R");
		handler.set_col_text(13, 0.05, "R");
		handler.set_col_text(14, 0.05, "R");
		handler.set_col_text(15, 0.07, null);
		handler.set_col_comboS(17, 0.05, null, CTabelas.Pais, 1, 150);
		handler.set_col_comboS(19, 0.12, null, CTabelas.ObjectivosDom, 1, 300);
	}
	
	/**
	 * Counts rows that are not empty; it gives the same figure that on_update writes to the
	 * counter field.
	 */
	int count_pme()
	{
		int n=0;
		for (int i=0;i<dados.size();i++)
		{
			if ( !isRowEmpty(i)) n++;
		}
		return n;
	}
	
	/**
	 * Setting a description looks up its code with lookup(1,v,0), and setting a code looks up its
	 * description with lookup(0,v,1). An empty value clears the partner column. CTabelas.PME is
	 * refreshed before any branch runs.
	 */
	void on_update(String colname, int nRow, String v)
	{
		CTabelas.PME.refresh();
		if ( colname.equals("pais_d") )		// mercado
		{
			String pais="";
			if ( v.length()>0 ) pais=CTabelas.Pais.lookup(1,v,0);	
			setColValue("pais", nRow, pais);
			
		}
		if ( colname.equals("pais"))
		{
			String pais_d="";
			if ( v.length()>0 ) pais_d=CTabelas.Pais.lookup(0,v,1);	
			setColValue("pais_d", nRow, pais_d);
		}
		if ( colname.equals("dimensao_d") )		// dimensão
		{
			String dimensao="";
			if ( v.length()>0 ) dimensao=CTabelas.Dimensao.lookup(1,v,0);	
			setColValue("dimensao", nRow, dimensao);
			
		}
		if ( colname.equals("dimensao"))
		{
			String dimensao_d="";
			if ( v.length()>0 ) dimensao_d=CTabelas.Dimensao.lookup(0,v,1);	
			setColValue("dimensao_d", nRow, dimensao_d);
		}
		if (colname.equals("objectivo_d") )	// objectivo dominante
		{
			String objectivo="";
			if ( v.length()>0 ) objectivo=CTabelas.ObjectivosDom.lookup(1,v,0);	
			setColValue("objectivo", nRow, objectivo);
			
		}
		if ( colname.equals("objectivo") )
		{
			// ao ler o XML, um código que não exista na Tabela ObjectivosDom é limpo
			if ( CBData.reading_xml )
			{
				// An unknown code read from XML is blanked, and the method returns at once, so the
				// row counter is not updated on this call.
				if ( CTabelas.ObjectivosDom.lookup(0, v, 1)==null )
				{
					setColValue("objectivo", nRow, "");
					return;
				}
			}
			String objectivo_d="";
			if ( v.length()>0 ) { objectivo_d=CTabelas.ObjectivosDom.lookup(0,v,1);	}
			setColValue("objectivo_d", nRow, objectivo_d);

		}
		// The first four characters of a parish code are used as the municipality code in
		// Concelhos. If that municipality's description differs from the row's current concelho_d,
		// concelho_d is cleared.
		if ( colname.equals("freguesia_d") )		// Freguesia
		{
			String freguesia="";
			String concelho_old = getColValue("concelho_d", nRow);
			if ( v.length()>0 )
			{
				freguesia=CTabelas.FreguesiasF1.lookup(1,v,0);
				String concelho_d = CTabelas.Concelhos.lookup(0, freguesia.substring(0, 4), 1);
				
				if ( !concelho_old.equals(concelho_d) )
				{
					setColValue("concelho_d", nRow, "");
				}	
			}
			setColValue("freguesia", nRow, freguesia);
		}
		
		if ( colname.equals("freguesia") )
		{
			String freguesia_d="";
			if ( v.length()>0 ) freguesia_d=CTabelas.Freguesias.lookup(0,v,1);
			
			setColValue("freguesia_d", nRow, freguesia_d);
		}
		// concelho_old is the four-character prefix of the current parish code. For example,
		// parish code "110601" with new municipality code "1106" keeps the parish, while "1107"
		// clears freguesia_d. Clearing the municipality also clears the parish.
		if ( colname.equals("concelho_d") )		// Concelho
		{
			String concelho="",concelho_old="";
			if ( getColValue("freguesia", nRow).length()>0 )
				concelho_old=getColValue("freguesia",nRow).substring(0,4);
				
			if ( v.length()==0 ) {
				setColValue("freguesia_d",nRow,"");		// se for removido o concelho, remover freguesia 
			}
			else
			{
				concelho = CTabelas.Concelhos.lookup(1, v, 0);
				if ( !concelho_old.equals(concelho))
				{
					setColValue("freguesia_d",nRow,"");
				}
			}
			
			setColValue("concelho",nRow,concelho);
		}
		if ( colname.equals("concelho") )
		{
			String concelho_d="";
			if ( v.length()>0 ) concelho_d=CTabelas.Concelhos.lookup(0,v,1);
			setColValue("concelho_d", nRow, concelho_d);
		}
		
		// Recounts the non-empty rows after every edit; a count of zero leaves the field blank
		// instead of showing "0".
		int n=0;
		for (int i=0;i<dados.size();i++)
		{
			if ( !isRowEmpty(i)) n++;
		}
		if ( n==0)
			P01.getjTextField_n_PME_apres().setText("");
		else
			P01.getjTextField_n_PME_apres().setText(n+"");
	}
	
	/**
	 * Returns false, after showing an error dialog, when the selected row's NIF appears as the
	 * prefix of any "empresa" value in CBData.QInv. Editing is stopped before the row is read.
	 */
	boolean del_ins_ok(String option)
	{
		handler.stop_editing();
		
		int n = handler.table.getSelectedRow();
		int m = handler.table.getRowCount();
		boolean emp_ok=false;
		String msg="";
		
		// With no selection (-1), or a row index at or beyond the row count, the operation is
		// allowed.
		if ( n<m && n!=-1)
		{
			String emp = getColValue("nif",n);
			if ( emp.length()>0 )
			{
				// The parsed value is discarded; a non-numeric NIF makes parseInt throw
				// NumberFormatException out of this method.
				Integer.parseInt(emp);
				for (int i=0;i<CBData.QInv.dados.size();i++)
				{
					if ( CBData.QInv.getColValue("empresa",i).length()>0)
					{
						String empresa_qi = CBData.QInv.getColValue("empresa",i);
						// Keeps the text up to one character before the first "-". For example,
						// "123456789 - Name" gives "123456789", which is then compared with the
						// row's NIF.
						empresa_qi = empresa_qi.substring(0,empresa_qi.indexOf("-")-1);
						if ( emp.equals(empresa_qi) )
						{
							emp_ok=true;
							msg="Já existem linhas no Quadro de Investimentos com a PME - NIF "+emp+".\nImpossível "+option+" Linha!";
							break;
						}
					}
				}
				if ( emp_ok )
				{
					JOptionPane.showMessageDialog(null,msg,option+" Linha",JOptionPane.ERROR_MESSAGE,null);
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Fills the parish combo with the FreguesiasF1 entries whose column 2 equals the row's
	 * municipality code. If there is no municipality, the combo is emptied.
	 */
	void _filter_populate_freguesias(SteppedComboBox cbo_freguesias,int row)
	{
		String concelho = getColValue("concelho",row);
		String freguesia = getColValue("freguesia",row);
		
		if ( concelho.length()==0 )
			cbo_freguesias.removeAllItems();
		else 
		{
			CTabelas.FreguesiasF1.set_filter(2,concelho);
			CTabelas.FreguesiasF1._populateComboBox(cbo_freguesias);	
		}
				
		if ( freguesia.length()>0 )
		{
			int n=CTabelas.FreguesiasF1.getIndexFromCode(freguesia);
			// The selected index is one past the parish's index in the filtered table; a code that
			// is not found (n<0) leaves the selection unchanged.
			if ( n>=0 ) cbo_freguesias.setSelectedIndex(n+1);
		}
	}
	
	CHValid_Grp validar(CHValid_Grp err_list) {

		if ( err_list==null) err_list=new CHValid_Grp(this,"Identificação das PME envolvidas");
		
		if ( this.isEmpty() ) err_list.add_msg(new CHValid_Msg("pme","Lista vazia"));
		
		for (int i=0;i<dados.size();i++)
		{
			// The mask has one character per model column, twenty in all. The '-' characters fall
			// on the five code columns (3, 6, 8, 16, 18) and 'R' on every other column.
			String mask = "RRR-RR-R-RRRRRRR-R-R";
				
			TabError [] e = isIncompletAll(i,mask);
			for (int ii=0;e!=null && ii<e.length;ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
		}
		
		if ( !isUnique("nif") ) err_list.add_msg(new CHValid_Msg("unique","Não podem existir NIF's repetidos"));
		
		return err_list;
	}
	
	/**
	 * Called with each column tag as it is written. For a code column it returns the matching
	 * description element, and for a non-empty cae it returns the design text from CTabelas.Cae.
	 * Any other tag returns "".
	 */
	String on_xml(String tag, int row, String v)
	{
		String s="";
		
		if ( tag.equals("dimensao"))
			s+=_lib.xml_encode("dimensao_d", getColValue("dimensao_d",row));
		if ( tag.equals("concelho"))
			s+=_lib.xml_encode("concelho_d", getColValue("concelho_d",row));
		if ( tag.equals("freguesia"))
			s+=_lib.xml_encode("freguesia_d", getColValue("freguesia_d",row));
		if ( tag.equals("pais") ) s+=_lib.xml_encode("pais_d", getColValue("pais_d",row));
		if ( tag.equals("objectivo")) s += _lib.xml_encode("objectivo_d", getColValue("objectivo_d",row));
		if ( tag.equals("cae") && v.length()>0)
			s+=_lib.xml_encode("cae_d", CTabelas.Cae.getDesign(v));
		return s;
	}
	
	
}
