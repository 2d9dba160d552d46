/*
 * Manages the jobs table on the "PTrabalho" page or on one of its tabs. Each row pairs a
 * functional area and a qualification level, each held as code and description, with six yearly
 * job counts. The year headers follow the application year through on_external_update, which
 * initialize registers for "ano_cand" changes. validar combines those headers with the
 * start-of-activity date and the project end date to decide which years must be filled and which
 * draw a warning.
 */
package fme;

class CBTabela_PTrabalho extends CBTabela {

	public String getPagina() {
		return "PTrabalho";
	}
	
	Frame_PTrabalho P12;
	
	/**
	 * 0 means the main promoter. A value above 0 selects promoter tab_index-1 in
	 * CBData.ListaCoop.Lista_Promotor for the start date, and the empty-list error applies only at
	 * 0.
	 */
	int tab_index = 0;
	
	CBTabela_PTrabalho()
	{
		super();
		P12 = (Frame_PTrabalho) fmeFrame.Paginas.getPage("PTrabalho");
		if ( P12==null ) return;
		initialize();
	}
	
	CBTabela_PTrabalho(Frame_PTrabalho p,int idx)
	{
		super();
		P12 = p;
		tab_index = idx;
		initialize();
	}
	
	void initialize()
	{
		tag = "PTrabalho";
		started=true;
		// The page keeps a single back-reference, so when several instances share a page, the last
		// one initialized is the one kept.
		P12.cbd_ptrabalho = this;
		cols = new CHTabColModel[10];
		cols[0] = new CHTabColModel("area", "Área Funcional (id)", true, true, false, null);
		cols[1] = new CHTabColModel("area_d", "Área Funcional", false, true, true, null);
		cols[2] = new CHTabColModel("nivel", "Nível (id)", true, true, false, null);
		cols[3] = new CHTabColModel("nivel_d", "Nível de<br>Habilitações", false, true, true, null);
		// The headers "-1" to "4" are offsets from the application year; on_external_update
		// replaces them with actual years, and validar parses them as integers.
		cols[4] = new CHTabColModel("val_p1","-1",true,true,true,CFLib.VLD_NUM_0);
		cols[5] = new CHTabColModel("val_0","0",true,true,true,CFLib.VLD_NUM_0);
		cols[6] = new CHTabColModel("val_1","1",true,true,true,CFLib.VLD_NUM_0);
		cols[7] = new CHTabColModel("val_2","2",true,true,true,CFLib.VLD_NUM_0);
		cols[8] = new CHTabColModel("val_3","3",true,true,true,CFLib.VLD_NUM_0);
		cols[9] = new CHTabColModel("val_4","4",true,true,true,CFLib.VLD_NUM_0);
		
		init_dados(13);
		
		init_handler(P12.getJTable_PTrabalho());
		P12.getJTable_PTrabalho().addKeyListener(new TableKeyListener(this));
		
		handler.width = P12.getJScrollPane_PTrabalho().getWidth();
		handler.set_col_comboS(1, 0.3, null, CTabelas.AreasFunc, 1, 220);
		handler.set_col_comboS(3, 0.103, null, CTabelas.NiveisQual, 1, 80);
		handler.set_col_text(4, 0.095, "R");
		handler.set_col_text(5, 0.095,"R");
		handler.set_col_text(6, 0.095,"R");
		handler.set_col_text(7, 0.095,"R");
		handler.set_col_text(8, 0.095,"R");
		handler.set_col_text(9, 0.095,"R");
	
		CBData.Params.bind_ano_cand_update(this);
	}
	
	void on_update(String colname,int nRow,String v )
	{
		// Description and code columns are kept paired in the same way as in the SME table:
		// lookup(1,v,0) gives the code, lookup(0,v,1) gives the description, and an empty value
		// clears the partner.
		if ( colname.equals("area_d"))
		{
			String area="";
			if ( v.length()>0 ) area = CTabelas.AreasFunc.lookup(1,v,0);
			setColValue("area",nRow,area);
		}
		if ( colname.equals("area"))
		{
			String area_d="";
			if ( v.length()>0 ) area_d = CTabelas.AreasFunc.lookup(0,v,1);
			setColValue("area_d",nRow,area_d);
		}
		if ( colname.equals("nivel_d"))
		{
			String nivel="";
			if ( v.length()>0 ) nivel = CTabelas.NiveisQual.lookup(1,v,0);
			setColValue("nivel",nRow,nivel);
		}
		if ( colname.equals("nivel"))
		{
			String nivel_d="";
			if ( v.length()>0 ) nivel_d = CTabelas.NiveisQual.lookup(0,v,1);
			setColValue("nivel_d",nRow,nivel_d);
		}
	}
	
	/**
	 * Ignored until initialize has run. On "ano_cand", the six value columns are renamed ano-1
	 * through ano+4 and the header is repainted.
	 */
	public void on_external_update(String tag)
	{
		if ( !started ) return;
		if ( tag.equals("ano_cand"))
		{
			int ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
			cols[4].col_name = Integer.toString(ano-1);
			cols[5].col_name = Integer.toString(ano);
			cols[6].col_name = Integer.toString(ano+1);
			cols[7].col_name = Integer.toString(ano+2);
			cols[8].col_name = Integer.toString(ano+3);
			cols[9].col_name = Integer.toString(ano+4);
			handler.repaint_col_names();
		}
	}
	
	String on_xml(String tag, int row, String v)
	{
		String s="";
		if ( tag.equals("area"))
			s+=_lib.xml_encode("area_d", getColValue("area_d",row));
		if ( tag.equals("nivel"))
			s+=_lib.xml_encode("nivel_d", getColValue("nivel_d",row));
		
		return s;
	}
	
	/**
	 * cp is appended to the group title when it is non-empty.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String cp)
	{
		String titulo="Postos de Trabalho do Promotor";
		if ( cp.length()>0 ) titulo += cp;
	
		if ( err_list==null) err_list=new CHValid_Grp(this,titulo);
		
		if ( !started ) return err_list;
		
		// A missing list is reported only for the main promoter tab, and only when carac_jur is
		// not "199".
		if ( isEmpty() && tab_index==0 && !CBData.Promotor.getByName("carac_jur").v.equals("199"))
			err_list.add_msg(new CHValid_Msg("ptrabalho", "Lista vazia"));

		int ano_cand=(int) CBData.Params.getByName("ano_cand").valueAsDouble();
		
		// Ano inicial dos PT's depende da variável ano_cand e da data de início de actividade
		// se a data de início de actividade não estiver preenchida assume-se o ano da candidatura
		
		int ano_inicial=ano_cand;
		String v=CBData.Promotor.getByName("dt_inicio_act").v;
		if (tab_index>0)
		{
			CBRegisto_Promotor prom=(CBRegisto_Promotor) CBData.ListaCoop.Lista_Promotor.elementAt(tab_index-1);
			v=prom.getByName("dt_inicio_act").v;
		}
		// Only a ten-character date is used, with its first four characters parsed as the start
		// year; otherwise the application year stands in.
		if ( v.length()==10 ) ano_inicial=Integer.parseInt(v.substring(0,4));
		
		// idx is the first value column that must be filled. A start year equal to ano_cand gives
		// 4-(0-1)=5, so column 4 (ano_cand-1) is optional. Starting a year later gives 6, which
		// frees columns 4 and 5. Any earlier start gives 4 or less, so all six columns apply.
		int idx = 4-(ano_cand-ano_inicial-1);
		
		if (idx<0) idx=0;
		
		// By default the end year is ano_cand+4. Columns whose header year is greater than
		// ano_fim+1 are never required.
		int ano_fim = ano_cand+4;
		String vf=CBData.DadosProjecto.getByName("dt_fim").v;
		if ( vf.length()==10 ) ano_fim = Integer.parseInt(vf.substring(0,4));
		
		
		for (int j=0;j<dados.size();j++)
		{
			if ( !isRowEmpty(j) )
			{
				if ( getColValue("area_d",j).equals("") )
					err_list.add_msg(new CHValid_Msg("ptrabalho","Linha "+(j+1)+" incompleta: Área Funcional - %o"));
				else
				{
					String area = getColValue("area",j);
					// When CBData.turismo is "1", area codes beginning with "1" are rejected;
					// otherwise codes beginning with "2" are rejected.
					if ( CBData.turismo.equals("1") && area.startsWith("1"))
						err_list.add_msg(new CHValid_Msg("ptrabalho","Linha "+(j+1)+": Área Funcional inválida"));
					if ( !CBData.turismo.equals("1") && area.startsWith("2"))
						err_list.add_msg(new CHValid_Msg("ptrabalho","Linha "+(j+1)+": Área Funcional inválida"));
				}

				if ( getColValue("nivel_d",j).equals("") )
					err_list.add_msg(new CHValid_Msg("ptrabalho","Linha "+(j+1)+" incompleta: Nível de Habilitações - %o"));
		
				for (int i=4;i<10;i++)
				{
					String s=((String[])dados.elementAt(j))[i];
					String ano_s = cols[i].col_name;
					// For example, with dt_fim in ano_cand+2, years up to ano_cand+3 are required,
					// so an empty val_4 (ano_cand+4) raises no error.
					if ( i>=idx && s.length()==0 && Integer.parseInt(ano_s)<=(ano_fim+1))
					{
						err_list.add_msg(new CHValid_Msg("ptrabalho","Linha "+(j+1)+" incompleta: "+ano_s+" - %o"));
					}	
					// Values entered before the start year raise a warning ('W') rather than an
					// error, and only when a start date string is present.
					if ( v.length()>0 && i<idx && s.length()>0 )
						err_list.add_msg(new CHValid_Msg("ptrabalho",'W',"Linha "+(j+1)+": "+ano_s+" - Anterior ao Início da Actividade "));
				}
			}
		}
		
		return err_list;
	}
	
}
