/*
 * Holds the candidature's records and tables as static singletons and moves them to and from one
 * UTF-8 XML file under a candidatura root. init must run before save or open, and it needs
 * fmeFrame.Paginas already built, because some constructors look up their pages. save joins each
 * part's xml() into one document, and open gives each part its own child element, with reading_xml
 * set for the whole load.
 */
package fme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/** The candidature's data, and its file. */
class CBData
{
	static CBTabela_PME PME;
	static CBTabela_PTrabalho PTrabalho;
	static CBTabela_QInv QInv;
	static CBRegisto_Params Params;
	static CBRegisto_Promotor Promotor;
	static CBRegisto DadosProjecto;
	static CBRegisto_CaracConjuntos CaracConjuntos;
	static CBLista_Coop ListaCoop;
	/**
	 * Set by open for the length of a load and reset in its finally block, so a failed parse or
	 * read does not leave it set.
	 */
	static boolean reading_xml = false;
	static String turismo = "";

	/** Builds the data onto the pages of fmeFrame.Paginas. */
	static void init()
	{
		Params = new CBRegisto_Params();
		Promotor = new CBRegisto_Promotor();
		DadosProjecto = new CBRegisto("DadosProjecto", new String[] { "dt_fim" });
		CaracConjuntos = new CBRegisto_CaracConjuntos();
		ListaCoop = new CBLista_Coop();
		QInv = new CBTabela_QInv();
		PME = new CBTabela_PME();
		PTrabalho = new CBTabela_PTrabalho();
	}

	static void save(File f) throws Exception
	{
		try ( Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8") )
		{
			// Each part writes its own root element. This order only fixes the layout of the file,
			// since open looks each part up by tag and not by position.
			w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<candidatura>\n" + Params.xml() + Promotor.xml() + DadosProjecto.xml()
				+ ListaCoop.xml() + CaracConjuntos.xml() + PME.xml() + QInv.xml() + PTrabalho.xml() + "</candidatura>\n");
		}
	}

	/** Each part is read from the root's direct child of its tag. */
	static void open(File f) throws Exception
	{
		reading_xml = true;
		try {
			Element r = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
			// Lifts any concelho filter (column 2) on FreguesiasF1 before reading, so lookups made
			// during the load see every row.
			CTabelas.FreguesiasF1.set_filter(2, null);
			Params.read_xml(_lib.child(r, "Params"));
			Promotor.read_xml(_lib.child(r, "Promotor"));
			DadosProjecto.read_xml(_lib.child(r, "DadosProjecto"));
			ListaCoop.read_xml(_lib.child(r, "ListaCoop"));
			CaracConjuntos.read_xml(_lib.child(r, "CaracConjuntos"));
			PME.read_xml(_lib.child(r, "PME"));
			QInv.read_xml(_lib.child(r, "QInv"));
			PTrabalho.read_xml(_lib.child(r, "PTrabalho"));
		} finally {
			reading_xml = false;
		}
	}
}
