/*
 * Builds a fixed-layout internal page for a joint project: an upper panel with SME counts, total
 * eligible investment, a yes/no single-region choice, a region combo and a declaration checkbox,
 * and a lower panel with an SME table and row-editing buttons. Every component is created lazily
 * by a getter that builds it once and caches it in a field, and getJContentPane pulls the whole
 * tree in. Button clicks, region changes, clearing and validation all delegate to the shared
 * CBData.PME and CBData.CaracConjuntos objects, so the page itself keeps no data. Printing is
 * two-step: print_page builds and configures a CHPrint handler, and print then forwards each page
 * request to it.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * Implements the page contract: set_params supplies the tag that print_page and validar_pg use to
 * look up the page caption, and print_page, print, clear_page and validar_pg are the page-level
 * operations.
 */
public class Frame_PME extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabel_P15 = null;
	private JLabel jLabel_QREN = null;
	private JPanel jPanel_PME = null;
	private JLabel jLabel_PME = null;
	private JScrollPane jScrollPane_PME = null;
	private JTable_Tip jTable_PME = null;
	private JButton jButton_PMECopy = null;
	private JButton jButton_PMEUp = null;
	private JButton jButton_PMEAdd = null;
	private JButton jButton_PMEIns = null;
	private JButton jButton_PMEDel = null;
	private JLabel jLabel_notas = null;
	/**
	 * Key passed to fmeFrame.Paginas.getCaption; it stays empty until set_params runs, so captions
	 * looked up before then use an empty key.
	 */
	String tag = "";
	private JPanel jPanel_PME0 = null;
	private JLabel jLabel_N_PME = null;
	private JTextField jTextField_n_PME_apres = null;
	private JLabel jLabel_ProjConj = null;
	private JLabel jLabel_Elegivel = null;
	private JTextField jTextField_n_PME_prev = null;
	private JLabel jLabel_N_PME_A = null;
	private JLabel jLabel_N_PME_P = null;
	private JTextField jTextField_Eleg_apres = null;
	private JLabel jLabel_RegiaoUnica = null;
	private JCheckBox jCheckBox_Regiao_Sim = null;
	private JCheckBox jCheckBox_Regiao_Nao = null;
	/**
	 * Created eagerly and never placed on a panel; it is the third member of the region
	 * ButtonGroup, so selecting it deselects both Sim and Não, since a ButtonGroup keeps at most
	 * one button selected.
	 */
	public JCheckBox jCheckBox_RegiaoClear = new JCheckBox();
	private ButtonGroup jButtonGroup_Regiao = null;
	public JLabel jLabel_RegiaoInv = null;
	
	public JLabel jLabel_Declaracao = null;
	private JCheckBox jCheckBox_Declaracao = null;
	/**
	 * Created eagerly and not placed on any panel or button group in this class.
	 */
	public JCheckBox jCheckBox_DeclaracaoClear = new JCheckBox();
	
	private SteppedComboBox jComboBox_Regiao = null;
	/**
	 * Set by print_page and read by print, so print only works after print_page has run at least
	 * once.
	 */
	CHPrint print_handler;
	
	public Frame_PME() {
		super();
		initialize();
	}

	/**
	 * Reports a fixed 1460x585 size to callers, whatever size initialize gave the frame with
	 * setSize.
	 */
	@Override
	public Dimension getSize() {
	    return new Dimension(1460,585);
	}
	
	/**
	 * Only the tag is kept; the params map is not read.
	 */
	@Override
	public void set_params(String _tag,HashMap params)
	{
		tag = _tag;
	}
	
	/**
	 * A null layout means every child is placed only by its setBounds call, so moving or adding a
	 * component means editing its rectangle.
	 */
	private void initialize() {
		this.setSize(1470, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		setMaximumSize(new java.awt.Dimension(
				java.lang.Integer.MAX_VALUE,
				java.lang.Integer.MAX_VALUE));
		
	}

	/**
	 * Built once; the two panels stack vertically, with the project panel at y=50 and the SME
	 * table panel at y=275, below the title label and logo.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_P15 = new JLabel();
			jLabel_P15.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P15.setText("   DADOS DO PROJECTO");
			jLabel_P15.setFont(fmeFrame.letra_titulo);
			jLabel_P15.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P15, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_PME(), null);
			jContentPane.add(getJPanel_PME0(), null);
		}
		return jContentPane;
	}

	/** 
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_PME() {
		// The five buttons are 30 px wide and placed every 40 px from x=436 (436, 476, 516, 556,
		// 596), to the right of the heading label.
		if (jPanel_PME == null) {
			
			jButton_PMECopy = new JButton(fmeFrame.copiarLinha);
			jButton_PMECopy.setBorder(BorderFactory.createEtchedBorder());
			// A MouseListener, not an ActionListener, drives each button, so only a real mouse
			// click runs the handler; keyboard activation of the button fires an action event and
			// reaches none of these handlers.
			jButton_PMECopy.addMouseListener(new Frame_PME_jButton_PMECopy_mouseAdapter(this));
			jButton_PMECopy.setToolTipText("Copiar Linha");
			jButton_PMECopy.setBounds(new Rectangle(436, 14, 30, 22));
			jButton_PMEUp = new JButton(fmeFrame.subirLinha);
			jButton_PMEUp.setBorder(BorderFactory.createEtchedBorder());
			jButton_PMEUp.addMouseListener(new Frame_PME_jButton_PMEUp_mouseAdapter(this));
			jButton_PMEUp.setToolTipText("Trocar Linhas");
			jButton_PMEUp.setBounds(new Rectangle(476, 14, 30, 22));
			jButton_PMEAdd = new JButton(fmeFrame.novaLinha);
			jButton_PMEAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_PMEAdd.addMouseListener(new Frame_PME_jButton_PMEAdd_mouseAdapter(this));
			jButton_PMEAdd.setToolTipText("Nova Linha");
			jButton_PMEAdd.setBounds(new Rectangle(516, 14, 30, 22));
			jButton_PMEIns = new JButton(fmeFrame.inserirLinha);
			jButton_PMEIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_PMEIns.addMouseListener(new Frame_PME_jButton_PMEIns_mouseAdapter(this));
			jButton_PMEIns.setToolTipText("Inserir Linha");
			jButton_PMEIns.setBounds(new Rectangle(556, 14, 30, 22));
			jButton_PMEDel = new JButton(fmeFrame.apagarLinha);
			jButton_PMEDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_PMEDel.addMouseListener(new Frame_PME_jButton_PMEDel_mouseAdapter(this));
			jButton_PMEDel.setToolTipText("Apagar Linha");
			jButton_PMEDel.setBounds(new Rectangle(596, 14, 30, 22));
			jLabel_PME = new JLabel();
			jLabel_PME.setBounds(new Rectangle(11, 13, 414, 18));
			jLabel_PME.setText("<html>Identificação das PME envolvidas (50% com um mínimo de 5 PME)</html>");
			jLabel_PME.setFont(fmeFrame.letra_bold);
			jLabel_notas = new JLabel();
			jLabel_notas.setBounds(new Rectangle(16, 212, 1017, 91));
			jLabel_notas.setText("<html><u>Notas</u>:" +
					"<br>- Pré-Projecto: Valor médio de vendas nos últimos três anos completos anteriores à candidatura;" +
					"<br>- Pós-Projecto: Valor previsto de vendas um ano após a data de conclusão do projecto;" +
					"<br>- Marca: Identificar as marcas da empresa (de produtos e serviços da empresa ou marca 'nome da Empresa'), no caso de possuir/prever posicionamento nos mercados alvo do plano conjunto com essas marcas;" +
					"<br>- Mercado alvo prioritário: Identificação do mercado para a empresa considerado prioritário dos mercados alvo do plano conjunto;" +
					"<br>- Objectivo dominante: Identificação do objectivo dominante da empresa no mercado alvo prioritário identificada na coluna anterior.</html>");
			jLabel_notas.setFont(fmeFrame.letra_pequena);
			jPanel_PME = new JPanel();
			jPanel_PME.setLayout(null);
			// The panel is 305 px tall, enough for the heading row, the 172 px scroll pane
			// starting at y=39 and the notes label at y=212.
			jPanel_PME.setBounds(new Rectangle(15, 275, 1440, 305));
			jPanel_PME.setBorder(BorderFactory.createEtchedBorder());
			jPanel_PME.add(jLabel_PME, null);
			jPanel_PME.add(jButton_PMECopy, null);
			jPanel_PME.add(jButton_PMEUp, null);
			jPanel_PME.add(jButton_PMEAdd, null);
			jPanel_PME.add(jButton_PMEIns, null);
			jPanel_PME.add(jButton_PMEDel, null);
			jPanel_PME.add(jLabel_notas, null);
			// Added last, and building the scroll pane also builds the table inside it.
			jPanel_PME.add(getJScrollPane_PME(), null);
		}
		return jPanel_PME;
	}

	/** 
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_PME() {
		// The bounds must be set before getJTable_PME runs, because the table constructor reads
		// this scroll pane's width (1406 px at that point).
		if (jScrollPane_PME == null) {
			jScrollPane_PME = new JScrollPane();
			jScrollPane_PME.setBounds(new Rectangle(15, 39, 1406, 172));
			jScrollPane_PME.setViewportView(getJTable_PME());
			// With no horizontal scroll bar and the table's auto-resize turned off, any table
			// width beyond the viewport stays hidden on screen; print_page widens the printed area
			// by that overflow.
			jScrollPane_PME.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_PME.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_PME.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_PME;
	}

	/** 
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable getJTable_PME() {
		// Reads jScrollPane_PME's width, so it must first be reached through getJScrollPane_PME,
		// after that field has been assigned; a direct call made earlier would dereference null.
		if (jTable_PME == null) {
			jTable_PME = new JTable_Tip(60,jScrollPane_PME.getWidth());
			jTable_PME.setFont(fmeFrame.letra);
			jTable_PME.setRowHeight(18);
			jTable_PME.setName("PME_Tabela");
			jTable_PME.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_PME.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		
		return jTable_PME;
	}

	/**
	 * Copying is followed by on_update with an empty name and zero, as deleting is; adding,
	 * inserting and moving up issue no such call from this page.
	 */
	void jButton_PMECopy_mouseClicked(MouseEvent e) {
		CBData.PME.on_copy_row();
		CBData.PME.on_update("", 0, "");
	}

	void jButton_PMEUp_mouseClicked(MouseEvent e) {
		CBData.PME.on_up_row();
	}

	void jButton_PMEAdd_mouseClicked(MouseEvent e) {
		CBData.PME.on_add_row();
	}

	void jButton_PMEDel_mouseClicked(MouseEvent e) {
		// The row is removed only when del_ins_ok("Apagar") returns true; otherwise neither the
		// deletion nor the update runs.
		if(CBData.PME.del_ins_ok("Apagar"))
		{
			CBData.PME.on_del_row();
			CBData.PME.on_update("", 0, "");
		}
	}

	void jButton_PMEIns_mouseClicked(MouseEvent e) {
		CBData.PME.on_ins_row();
	}

    /**
     * Prints the page in landscape, scaled to the panel's width plus any hidden table overflow and
     * then enlarged by 5 percent.
     */
    public void print_page()
    {
		String caption = fmeFrame.Paginas.getCaption(tag);
		
		print_handler = new CHPrint(this);
		print_handler.start();
		
		print_handler.setOrientation(PageFormat.LANDSCAPE);
		// Example: a 1600 px table in the 1406 px scroll pane gives dx_expand=194, so
		// w=1440+194=1634 and the scale target is (int)(1.05*1634)=1715.
		print_handler.dx_expand  = jTable_PME.getWidth() - jScrollPane_PME.getWidth();
		int w = jPanel_PME.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05*w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		
		// The caption looked up from the tag feeds both the header title and the page footer,
		// through _lib.get_titulo and _lib.get_pagina.
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// Takes the value of the promoter's "nome" field at print time, so the footer shows
		// whatever name is entered at that moment.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		
		print_handler.print_page();
    }
    
    /**
     * Forwards each page request to the handler built by the last print_page call.
     */
    public int print(Graphics g, PageFormat pf, int pageIndex)
    {
    	return print_handler.print(g, pf, pageIndex);
    }
	
	/**
	 * The project characteristics are cleared first, and an update for "regiao_unica" is issued
	 * before the SME table is cleared.
	 */
	public void clear_page()
	{
		CBData.CaracConjuntos.Clear();
		CBData.CaracConjuntos.on_update("regiao_unica");
		CBData.PME.Clear();
	}
	
	/**
	 * The group is named after the page caption; project-characteristic results are added before
	 * SME results, and each validator is passed null.
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.CaracConjuntos.validar(null));
		grp.add_grp(CBData.PME.validar(null));

		return grp;
	}
	
	/** 
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_PME0() {
		// Built once; the region ButtonGroup is created only after both Sim and Não checkboxes
		// exist, because getJButtonGroup_Regiao reads those fields directly instead of calling
		// their getters.
		if (jPanel_PME0 == null) {
			
			// The long declaration text wraps inside this 576x55 label because it is HTML; its
			// checkbox sits to the right at x=598.
			jLabel_Declaracao = new JLabel();
			jLabel_Declaracao.setBounds(new Rectangle(15, 155, 576, 55));
			jLabel_Declaracao.setText("<html>Declaro ter verificado que todas as empresas identificadas como participantes no projecto conjunto cumprem todas as condições específicas de elegibilidade estabelecidas no SI Qualificação PME, e que irei verificar o cumprimento dessas mesmas condições para as empresas a identificar como participantes no projecto conjunto até à celebração do contrato.</html>");
			jLabel_Declaracao.setFont(new Font("Tahoma", Font.PLAIN, 11));
			
			jLabel_RegiaoInv = new JLabel();
			jLabel_RegiaoInv.setBounds(new Rectangle(15, 126, 300, 18));
			jLabel_RegiaoInv.setText("<html>Região onde o Investimento vai estar concentrado</html>");
			jLabel_RegiaoInv.setFont(new Font("Tahoma", Font.PLAIN, 11));
			jLabel_RegiaoInv.setForeground(fmeFrame.color_2);
			
			jLabel_RegiaoUnica = new JLabel();
			jLabel_RegiaoUnica.setBounds(new Rectangle(15, 95, 297, 18));
			jLabel_RegiaoUnica.setText("<html>O Investimento vai estar concentrado numa só Região ?</html>");
			jLabel_RegiaoUnica.setFont(new Font("Tahoma", Font.PLAIN, 11));
			
			jLabel_N_PME_P = new JLabel();
			jLabel_N_PME_P.setBounds(new Rectangle(420, 35, 62, 18));
			jLabel_N_PME_P.setText("Previsto");
			jLabel_N_PME_P.setFont(new Font("Tahoma", Font.PLAIN, 11));
			
			jLabel_N_PME_A = new JLabel();
			jLabel_N_PME_A.setBounds(new Rectangle(247, 35, 70, 18));
			jLabel_N_PME_A.setText("<html>Apresentado</html>");
			jLabel_N_PME_A.setFont(new Font("Tahoma", Font.PLAIN, 11));
			
			jLabel_Elegivel = new JLabel();
			jLabel_Elegivel.setBounds(new Rectangle(15, 65, 221, 18));
			jLabel_Elegivel.setText("<html>Investimento Elegível Total </html>");
			jLabel_Elegivel.setFont(new Font("Tahoma", Font.PLAIN, 11));
			
			jLabel_ProjConj = new JLabel();
			jLabel_ProjConj.setBounds(new Rectangle(15, 11, 586, 14));
			jLabel_ProjConj.setText("<html>Características do projecto conjunto</html>");
			jLabel_ProjConj.setFont(fmeFrame.letra_bold);
			
			jLabel_N_PME = new JLabel();
			jLabel_N_PME.setBounds(new Rectangle(15, 35, 224, 18));
			jLabel_N_PME.setText("<html>N.º de PME envolvidas no projecto conjunto</html>");
			jLabel_N_PME.setFont(new Font("Tahoma", Font.PLAIN, 11));
			
			jPanel_PME0 = new JPanel();
			jPanel_PME0.setLayout(null);
			jPanel_PME0.setBounds(new Rectangle(15, 50, 640, 217));
			jPanel_PME0.setBorder(BorderFactory.createEtchedBorder());
			jPanel_PME0.add(jLabel_N_PME, null);
			jPanel_PME0.add(getjTextField_n_PME_apres(), null);
			jPanel_PME0.add(jLabel_ProjConj, null);
			jPanel_PME0.add(jLabel_Elegivel, null);
			jPanel_PME0.add(getjTextField_n_PME_prev(), null);
			jPanel_PME0.add(jLabel_N_PME_A, null);
			jPanel_PME0.add(jLabel_N_PME_P, null);
			jPanel_PME0.add(getjTextField_Eleg_apres(), null);
			jPanel_PME0.add(jLabel_RegiaoUnica, null);
			jPanel_PME0.add(getJCheckBox_Regiao_Sim(), null);
			jPanel_PME0.add(getjCheckBox_Regiao_Nao(), null);
			// Called only for its side effect of grouping the region checkboxes; the returned
			// group is not used here.
			getJButtonGroup_Regiao();
			jPanel_PME0.add(jLabel_RegiaoInv, null);
			
			// The combo is added but starts disabled, so the region can only be picked once other
			// code enables it.
			jPanel_PME0.add(getJComboBox_Regiao(), null);
			
			jPanel_PME0.add(jLabel_Declaracao, null);
			jPanel_PME0.add(getjCheckBox_Declaracao(), null);
		}
		return jPanel_PME0;
	}

	/**
	 * This method initializes jTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getjTextField_n_PME_apres() {
		// Neither editable nor focusable, so its value can be changed only by code through this
		// getter, not by typing.
		if (jTextField_n_PME_apres == null) {
			jTextField_n_PME_apres = new JTextField();
			jTextField_n_PME_apres.setBounds(new Rectangle(322, 35, 52, 18));
			jTextField_n_PME_apres.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_n_PME_apres.setHorizontalAlignment(JTextField.RIGHT);
			jTextField_n_PME_apres.setEditable(false);
			jTextField_n_PME_apres.setFocusable(false);
			jTextField_n_PME_apres.setFont(fmeFrame.letra);
		}
		return jTextField_n_PME_apres;
	}

	/**
	 * This method initializes jTextField1	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getjTextField_n_PME_prev() {
		// Unlike the presented count beside it, this field is left editable and focusable for user
		// input.
		if (jTextField_n_PME_prev == null) {
			jTextField_n_PME_prev = new JTextField();
			jTextField_n_PME_prev.setBounds(new Rectangle(495, 34, 52, 18));
			jTextField_n_PME_prev.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_n_PME_prev.setHorizontalAlignment(JTextField.RIGHT);
			jTextField_n_PME_prev.setFont(fmeFrame.letra);
		}
		return jTextField_n_PME_prev;
	}

	/**
	 * This method initializes jTextField2	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getjTextField_Eleg_apres() {
		// Read-only and unfocusable like the presented SME count; the 100 px width leaves room for
		// amounts longer than the 52 px count fields.
		if (jTextField_Eleg_apres == null) {
			jTextField_Eleg_apres = new JTextField();
			jTextField_Eleg_apres.setBounds(new Rectangle(323, 68, 100, 18));
			jTextField_Eleg_apres.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_Eleg_apres.setFocusable(false);
			jTextField_Eleg_apres.setEditable(false);
			jTextField_Eleg_apres.setHorizontalAlignment(JTextField.RIGHT);
			jTextField_Eleg_apres.setFont(fmeFrame.letra);
		}
		return jTextField_Eleg_apres;
	}

	/**
	 * This method initializes jCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Regiao_Sim() {
		// Each click asks the "regiao_unica" field of CBData.CaracConjuntos to validate itself at
		// once; any exception from the lookup or the validation is caught and dropped inside the
		// listener.
		if (jCheckBox_Regiao_Sim == null) {
			jCheckBox_Regiao_Sim = new JCheckBox();
			jCheckBox_Regiao_Sim.setBounds(new Rectangle(323, 93, 55, 22));
			jCheckBox_Regiao_Sim.setFont(new Font("Tahoma", Font.PLAIN, 11));
			jCheckBox_Regiao_Sim.setText("Sim");
			
			jCheckBox_Regiao_Sim.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					try {
						CBData.CaracConjuntos.getByName("regiao_unica").vldOnline();
					} catch(Exception e1) {};
				}
			});

		}
		return jCheckBox_Regiao_Sim;
	}

	/**
	 * This method initializes jCheckBox1	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getjCheckBox_Regiao_Nao() {
		// Mirrors the Sim checkbox: a click runs the same online validation of "regiao_unica", and
		// any exception is dropped.
		if (jCheckBox_Regiao_Nao == null) {
			jCheckBox_Regiao_Nao = new JCheckBox();
			jCheckBox_Regiao_Nao.setBounds(new Rectangle(378, 92, 50, 22));
			jCheckBox_Regiao_Nao.setText("Não");
			jCheckBox_Regiao_Nao.setFont(new Font("Tahoma", Font.PLAIN, 11));
			jCheckBox_Regiao_Nao.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					try {
						CBData.CaracConjuntos.getByName("regiao_unica").vldOnline();
					} catch(Exception e1) {};
				}	
			});
		}
		return jCheckBox_Regiao_Nao;
	}

	/**
	 * This method initializes jButtonGroup	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_Regiao() {
		// Groups the visible Sim and Não boxes with the hidden clear box, so the answer can be
		// yes, no, or neither when the clear box is selected.
		if (jButtonGroup_Regiao == null) {
			jButtonGroup_Regiao = new ButtonGroup();
			jButtonGroup_Regiao.add(jCheckBox_Regiao_Sim);
			jButtonGroup_Regiao.add(jCheckBox_Regiao_Nao);
			jButtonGroup_Regiao.add(jCheckBox_RegiaoClear);
		}
		return jButtonGroup_Regiao;
	}

	/**
	 * This method initializes jComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJComboBox_Regiao() {
		// Returned as JComboBox but built as SteppedComboBox; any selection change runs online
		// validation of the "nuts_II" field, and any exception is dropped.
		if (jComboBox_Regiao == null) {
			jComboBox_Regiao = new SteppedComboBox();
			jComboBox_Regiao.setBounds(new Rectangle(325, 126, 144, 18));
			jComboBox_Regiao.setBorder(BorderFactory.createLineBorder(java.awt.Color.black, 1) );
			jComboBox_Regiao.setFont(fmeFrame.letra);
			jComboBox_Regiao.setBackground(Color.white);
			// Starts disabled, and nothing in this class enables it.
			jComboBox_Regiao.setEnabled(false);
			jComboBox_Regiao.setEditable(false);
			
			jComboBox_Regiao.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						CBData.CaracConjuntos.getByName("nuts_II").vldOnline();
					} catch(Exception e1)
					{
						
					}
				}
			});
		}
		return jComboBox_Regiao;
	}

	/**
	 * This method initializes jCheckBox2	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getjCheckBox_Declaracao() {
		// The box has no text of its own, since the declaration label beside it carries the
		// wording, and no listener is attached here.
		if (jCheckBox_Declaracao == null) {
			jCheckBox_Declaracao = new JCheckBox();
			jCheckBox_Declaracao.setBounds(new Rectangle(598, 174, 24, 22));
			jCheckBox_Declaracao.setText("");
			jCheckBox_Declaracao.setFont(new Font("Tahoma", Font.PLAIN, 11));
		}
		return jCheckBox_Declaracao;
	}
}

/**
 * Adapter that forwards a mouse click on the copy button to Frame_PME.jButton_PMECopy_mouseClicked
 * on the frame it was built with.
 */
class Frame_PME_jButton_PMECopy_mouseAdapter extends java.awt.event.MouseAdapter
{
	Frame_PME adaptee;

	Frame_PME_jButton_PMECopy_mouseAdapter(Frame_PME adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e)
	{
		adaptee.jButton_PMECopy_mouseClicked(e);
	}
}

/**
 * Adapter that forwards a mouse click on the move-up button to the frame's
 * jButton_PMEUp_mouseClicked.
 */
class Frame_PME_jButton_PMEUp_mouseAdapter extends java.awt.event.MouseAdapter
{
	Frame_PME adaptee;

	Frame_PME_jButton_PMEUp_mouseAdapter(Frame_PME adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e)
	{
		adaptee.jButton_PMEUp_mouseClicked(e);
	}
}

/**
 * Adapter that forwards a mouse click on the new-row button to the frame's
 * jButton_PMEAdd_mouseClicked.
 */
class Frame_PME_jButton_PMEAdd_mouseAdapter extends java.awt.event.MouseAdapter
{
	Frame_PME adaptee;

	Frame_PME_jButton_PMEAdd_mouseAdapter(Frame_PME adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e)
	{
		adaptee.jButton_PMEAdd_mouseClicked(e);
	}
}

/**
 * Adapter that forwards a mouse click on the insert-row button to the frame's
 * jButton_PMEIns_mouseClicked.
 */
class Frame_PME_jButton_PMEIns_mouseAdapter extends java.awt.event.MouseAdapter
{
	Frame_PME adaptee;

	Frame_PME_jButton_PMEIns_mouseAdapter(Frame_PME adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e)
	{
		adaptee.jButton_PMEIns_mouseClicked(e);
	}
}

/**
 * Adapter that forwards a mouse click on the delete button to the frame's
 * jButton_PMEDel_mouseClicked, which asks for confirmation before deleting.
 */
class Frame_PME_jButton_PMEDel_mouseAdapter extends java.awt.event.MouseAdapter
{
	Frame_PME adaptee;

	Frame_PME_jButton_PMEDel_mouseAdapter(Frame_PME adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e)
	{
		adaptee.jButton_PMEDel_mouseClicked(e);
	}
}
