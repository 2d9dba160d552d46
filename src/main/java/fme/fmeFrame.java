/*
 * Builds the application window from the pages held in the static Paginas: each page's internal
 * frame loses its title bar and becomes one scrollable tab, and the Ficheiro menu acts either on
 * CBData as a whole or on the page of the selected tab. Paginas must be set and CBData.init called
 * before the frame is constructed, because the constructor reads Paginas.paginas and
 * Paginas.captions.
 */
package fme;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/** The main window: one tab per page and the "Ficheiro" menu. */
public class fmeFrame extends JFrame
{
	private static final long serialVersionUID = 1L;
	static CPaginas Paginas;
	static String title = "Formulário de Candidatura - Projecto Conjunto";
	static Font letra = new Font("Tahoma", Font.PLAIN, 11), letra_bold = new Font("Tahoma", Font.BOLD, 11),
		letra_titulo = new Font("Tahoma", Font.BOLD, 14), letra_pequena = new Font("Tahoma", Font.PLAIN, 10);
	static Color color_2 = Color.gray;
	// blank placeholders: the program ships no image files
	static ImageIcon logoPagina = icone(76, 35), copiarLinha = icone(16, 16), subirLinha = icone(16, 16),
		novaLinha = icone(16, 16), inserirLinha = icone(16, 16), apagarLinha = icone(16, 16);

	JTabbedPane tabs = new JTabbedPane();

	static ImageIcon icone(int w, int h)
	{
		return new ImageIcon(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB));
	}

	public static void main(String[] args)
	{
		// Any argument equal to "turismo" sets CBData.turismo to "1" before the pages and
		// CBData.init are set up.
		for (String a : args)
			if ( a.equals("turismo") ) CBData.turismo = "1";
		Paginas = new CPaginas();
		CBData.init();
		fmeFrame f = new fmeFrame();
		f.setDefaultCloseOperation(EXIT_ON_CLOSE);
		f.setSize(1200, 750);
		f.setVisible(true);
	}

	fmeFrame()
	{
		super(title);
		for (int i=0;i<Paginas.tags.length;i++)
		{
			// Each page is an internal frame; dropping its north pane removes the title bar inside
			// the tab.
			JInternalFrame p = (JInternalFrame) Paginas.paginas[i];
			((BasicInternalFrameUI) p.getUI()).setNorthPane(null);
			p.setVisible(true);
			// The preferred size is copied from the frame's own size so the wrapping JScrollPane
			// scrolls over the whole page instead of squeezing it.
			p.setPreferredSize(p.getSize());
			tabs.addTab(Paginas.captions[i], new JScrollPane(p));
		}
		setContentPane(tabs);
		JMenu m = new JMenu("Ficheiro");
		item(m, "Abrir...", e -> ficheiro(false));
		item(m, "Gravar...", e -> ficheiro(true));
		item(m, "Limpar Página", e -> pagina().clear_page());
		item(m, "Imprimir Página", e -> pagina().print_page());
		item(m, "Validar", e -> validar());
		item(m, "Sair", e -> System.exit(0));
		setJMenuBar(new JMenuBar());
		getJMenuBar().add(m);
	}

	void item(JMenu m, String texto, ActionListener a)
	{
		m.add(new JMenuItem(texto)).addActionListener(a);
	}

	/**
	 * Tabs were added in the order of Paginas.paginas, so the selected tab index picks the
	 * matching page object.
	 */
	Pagina_Base pagina()
	{
		return Paginas.paginas[tabs.getSelectedIndex()];
	}

	void ficheiro(boolean gravar)
	{
		JFileChooser fc = new JFileChooser();
		// A cancelled dialog returns here without reading or writing anything.
		if ( (gravar ? fc.showSaveDialog(this) : fc.showOpenDialog(this))!=JFileChooser.APPROVE_OPTION ) return;
		File f = fc.getSelectedFile();
		try {
			if ( gravar ) CBData.save(f);
			else CBData.open(f);
		} catch (Exception e) {
			// Any exception from save or open is shown by its toString in an error dialog titled
			// after the action, and is not rethrown.
			JOptionPane.showMessageDialog(this, e.toString(), gravar ? "Gravar" : "Abrir", JOptionPane.ERROR_MESSAGE);
		}
	}

	void validar()
	{
		String s = "";
		// Each page's messages are listed with an empty prefix and joined; an empty result means
		// no page reported anything and shows the no-errors text instead.
		for (Pagina_Base p : Paginas.paginas) s += p.validar_pg().listar("");
		JTextArea t = new JTextArea(s.length()==0 ? "Não foram detectados erros." : s, 20, 80);
		t.setEditable(false);
		JOptionPane.showMessageDialog(this, new JScrollPane(t), "Validar", JOptionPane.INFORMATION_MESSAGE);
	}
}
