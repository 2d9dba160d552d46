/*
 * Prints a single page of a JInternalFrame that implements Printable. The caller runs start, sets
 * the orientation, scale, margins and texts, then calls print_page. The frame's own print then
 * calls back into print here, which draws the scaled content, the header and the footers.
 */
package fme;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/** Prints one page: its content pane scaled, a header on top and footers along the bottom. */
class CHPrint
{
	JInternalFrame page;
	PrinterJob job;
	PageFormat pf;
	double escala = 1;
	int dx_expand, margem_x, margem_y;
	String header = "", footer_medida = "", footer_pag = "", footer_promotor = "";

	CHPrint(JInternalFrame page)
	{
		this.page = page;
	}

	void start()
	{
		job = PrinterJob.getPrinterJob();
		pf = job.defaultPage();
	}

	void setOrientation(int o)
	{
		pf.setOrientation(o);
	}

	void scaleToWidth(int w)
	{
		// Scales so that w pixels of content fill the imageable width. Call it after
		// setOrientation, because orientation changes that width.
		escala = pf.getImageableWidth() / w;
	}

	void print_page()
	{
		job.setPrintable((Printable) page, pf);
		// Cancelling the dialog prints nothing, and print errors are shown in a message box.
		if ( !job.printDialog() ) return;
		try {
			job.print();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Imprimir Página", JOptionPane.ERROR_MESSAGE);
		}
	}

	int print(Graphics g, PageFormat pf, int i)
	{
		// The content always fits one page, so only index 0 exists.
		if ( i>0 ) return Printable.NO_SUCH_PAGE;
		Graphics2D g2 = (Graphics2D) g;
		g2.translate(pf.getImageableX(), pf.getImageableY());
		int w = (int) pf.getImageableWidth(), h = (int) pf.getImageableHeight();
		Graphics2D c = (Graphics2D) g2.create();
		c.translate(margem_x, margem_y);
		// The clip is in unscaled units and leaves 20 at the bottom for the footers.
		c.clipRect(0, 0, w-2*margem_x, h-margem_y-20);
		c.scale(escala, escala);
		page.getContentPane().printAll(c);
		c.dispose();
		g2.setFont(fmeFrame.letra_titulo);
		g2.drawString(header, margem_x, 20);
		g2.setFont(fmeFrame.letra_pequena);
		g2.drawString(footer_medida, margem_x, h-5);
		// The measure footer goes on the left, the promoter is centred and the page number is
		// right-aligned, all 5 above the bottom.
		g2.drawString(footer_promotor, (w-g2.getFontMetrics().stringWidth(footer_promotor))/2, h-5);
		g2.drawString(footer_pag, w-margem_x-g2.getFontMetrics().stringWidth(footer_pag), h-5);
		return Printable.PAGE_EXISTS;
	}
}
