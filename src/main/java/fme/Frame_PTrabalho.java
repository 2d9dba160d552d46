/*
 * Builds the job-positions page as an internal frame with a fixed layout and acts as a
 * Pagina_Base. Clearing, validating and printing cover the main promoter's table and every
 * cooperator table in CBData.ListaCoop. The table and its scroll pane are built lazily, scroll
 * pane first. Printing goes through a CHPrint, which calls back into print.
 */
package fme;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Job-positions page: the promoter's table in the first tab and one tab per cooperating promoter,
 * each holding the scroll pane of a Frame_PTrabalho that CBLista_Coop builds for it.
 */
public class Frame_PTrabalho extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane_PTrabalho = null;
	private JTable_Tip jTable_PTrabalho = null;
	JTabbedPane jTabbedPane = new JTabbedPane();
	/**
	 * Not set here. It must be assigned before clear_page or validar_pg runs, because neither
	 * checks for null.
	 */
	CBTabela_PTrabalho cbd_ptrabalho;
	String tag = "";
	CHPrint print_handler;

	public Frame_PTrabalho()
	{
		JLabel titulo = new JLabel("   POSTOS DE TRABALHO");
		titulo.setBounds(new Rectangle(15, 10, 555, 30));
		titulo.setFont(fmeFrame.letra_titulo);
		titulo.setBorder(BorderFactory.createEtchedBorder());
		JLabel logo = new JLabel(fmeFrame.logoPagina);
		logo.setBounds(new Rectangle(578, 5, 76, 35));
		jTabbedPane.setBounds(new Rectangle(15, 50, 880, 330));
		jTabbedPane.setFont(fmeFrame.letra);
		// This is tab 0, which CBLista_Coop.read_xml keeps while it removes the others.
		jTabbedPane.addTab("Promotor", getJScrollPane_PTrabalho());
		JPanel p = new JPanel(null);
		p.add(titulo);
		p.add(logo);
		p.add(jTabbedPane);
		setContentPane(p);
		setSize(910, 390);
		setResizable(false);
		setBorder(null);
	}

	public JScrollPane getJScrollPane_PTrabalho()
	{
		if ( jScrollPane_PTrabalho==null )
		{
			jScrollPane_PTrabalho = new JScrollPane();
			// the bounds come first: the table takes its width from this pane
			jScrollPane_PTrabalho.setBounds(new Rectangle(0, 0, 870, 300));
			jScrollPane_PTrabalho.setViewportView(getJTable_PTrabalho());
			jScrollPane_PTrabalho.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_PTrabalho;
	}

	public JTable getJTable_PTrabalho()
	{
		if ( jTable_PTrabalho==null )
		{
			// Relies on the scroll pane existing with its bounds set. Called from
			// getJScrollPane_PTrabalho after setBounds, the width is 870.
			jTable_PTrabalho = new JTable_Tip(40, jScrollPane_PTrabalho.getWidth());
			jTable_PTrabalho.setFont(fmeFrame.letra);
			jTable_PTrabalho.setRowHeight(18);
			jTable_PTrabalho.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_PTrabalho.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_PTrabalho;
	}

	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}

	public void clear_page()
	{
		cbd_ptrabalho.Clear();
		// The cooperator tables are cleared too, but their tabs and records stay.
		for (int k=0;k<CBData.ListaCoop.PTrabalho.size();k++) ((CBTabela) CBData.ListaCoop.PTrabalho.elementAt(k)).Clear();
	}

	public CHValid_Grp validar_pg()
	{
		// The group is titled with this page's caption, looked up by the tag that set_params
		// stored.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(cbd_ptrabalho.validar(null, ""));
		for (int k=0;k<CBData.ListaCoop.PTrabalho.size();k++)
		{
			String nome = ((CBRegisto) CBData.ListaCoop.Lista_Promotor.elementAt(k)).getByName("nome").v;
			// Each cooperator's group gets the suffix " - name" so the tables can be told apart.
			grp.add_grp(((CBTabela_PTrabalho) CBData.ListaCoop.PTrabalho.elementAt(k)).validar(null, " - "+nome));
		}
		return grp;
	}

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.setOrientation(PageFormat.LANDSCAPE);
		// Scales so that the tabbed pane's right edge plus 5% fits the page width: (15+880)*1.05
		// gives 939 pixels.
		print_handler.scaleToWidth((int) (1.05*(jTabbedPane.getX()+jTabbedPane.getWidth())));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		// print_handler must stay in the field, because the printer job calls print below, which
		// uses it.
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
