package gui;

import ferramentas.MeuComboBoxEditor;
import ferramentas.MeuComboBoxRenderer;
import ferramentas.QuickSort;

import intermediario.BufferDeRespostasDeHipotese;
import intermediario.ControladorFrameDiagnose;
import intermediario.TelaControladores;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableColumn;

public class Diagnose extends javax.swing.JFrame {
    
    /**
     * Selector for getSintomas: read the patient list. SINTOMAS_GERAIS reads the visible general
     * list instead. These two share the values 0 and 1 with SINTOMA_ADICIONADO and
     * SINTOMA_REMOVIDO, so passing a constant from the wrong pair compiles and silently picks the
     * wrong branch.
     */
    private final int SINTOMAS_PACIENTE=0;
    private final int SINTOMAS_GERAIS=1;
    /**
     * Direction flags for existeConsistenciaNaManipulacaoDosSintomasQO: an answer "Sim" counts as
     * added and "Não" as removed.
     */
    private final int SINTOMA_ADICIONADO=0;
    private final int SINTOMA_REMOVIDO=1;
    
    private TelaControladores controlador;
    
    /**
     * Sorted list of every general symptom not currently on the patient list. The search box
     * filters the JList model but never this list, so add and remove must update both this list
     * and the model, or symptoms vanish once the filter changes.
     */
    private ArrayList<String> todosSintomasGerais= new ArrayList();
    /**
     * Maps a tab title (the hypothesis name) to that tab's answer table, so refinement can find
     * the answers by the title it reads back from jtp_hipoteses. A put for a name already present
     * replaces its table.
     */
    private Hashtable <String,JTable> hashTabHipoteses = new Hashtable<String,JTable>();
    
    /**
     * One shared text area shown in the "Hipóteses antes do refinamento" tab. It holds a header
     * line followed by one hypothesis name per line. tratarHipotesesQueNaoTemSintomasQOEFatores
     * parses it back line by line, so the header text and the line format must stay in step with
     * that method.
     */
    JTextArea textArea = new JTextArea();
    
    private javax.swing.JButton jb_mudaTela;
    private javax.swing.JButton jb_refinarDiagnostico;
    private javax.swing.JButton jb_voltarHipoteses;
    private javax.swing.JList jl_sintomasGerais;
    private javax.swing.JList jl_sintomasPaciente;
    private javax.swing.JLabel jla_diagnosticoFinal;
    private javax.swing.JLabel jla_procurarSintoma;
    private javax.swing.JLabel jla_sintomasPaciente;
    private javax.swing.JMenu jm_ajuda;
    private javax.swing.JMenu jm_menuArquivo;
    private javax.swing.JMenu jm_menuExecutar;
    private javax.swing.JMenuItem jmi_adicionarSintoma;
    private javax.swing.JMenuItem jmi_fechar;
    private javax.swing.JMenuItem jmi_removerSintomas;
    private javax.swing.JPanel jp_central;
    private javax.swing.JPanel jp_diagnosticoFinal;
    private javax.swing.JPanel jp_hipoteses;
    private javax.swing.JPanel jp_menuSintomasSelecionados;
    private javax.swing.JPanel jp_sintomasGerais;
    private javax.swing.JScrollPane jsp_diagnosticoFinal;
    private javax.swing.JScrollPane jsp_sintomasGerais;
    private javax.swing.JScrollPane jsp_sintomasPaciente;
    private javax.swing.JTextArea jta_diagnosticoFinal;
    private javax.swing.JTextField jtf_procurarSintoma;
    private javax.swing.JTabbedPane jtp_hipoteses;
    private javax.swing.JMenuBar mb_diagnosisMenuBar;
    
    /**
     * The components must exist before carregarConfiguracaoPadrao fills the general list model and
     * hides panels. The controller must be created before it too, because that method asks the
     * controller for the symptom names.
     */
    public Diagnose() {
        initComponents();
        controlador=new ControladorFrameDiagnose();
        carregarConfiguracaoPadrao();
    }
    
    /**
     * Builds the window. The content pane places the patient panel at column 0 and jp_central at
     * column 1. Inside jp_central, the general-symptom, hypothesis and final-diagnosis panels are
     * all added at cell (0,0), so the screen shown is chosen purely by which one is visible.
     * Listeners only forward events to the private handlers below.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jp_central = new javax.swing.JPanel();
        jp_sintomasGerais = new javax.swing.JPanel();
        jtf_procurarSintoma = new javax.swing.JTextField();
        jla_procurarSintoma = new javax.swing.JLabel();
        jsp_sintomasGerais = new javax.swing.JScrollPane();
        jl_sintomasGerais = new javax.swing.JList();
        // Every method that touches this list casts getModel() to DefaultListModel, so replacing
        // this model with another type would throw ClassCastException.
        jl_sintomasGerais.setModel(new javax.swing.DefaultListModel());
        jp_hipoteses = new javax.swing.JPanel();
        javax.swing.JLabel jla_possiveisHipoteses = new javax.swing.JLabel();
        jtp_hipoteses = new javax.swing.JTabbedPane();
        jb_refinarDiagnostico = new javax.swing.JButton();
        jp_diagnosticoFinal = new javax.swing.JPanel();
        jsp_diagnosticoFinal = new javax.swing.JScrollPane();
        jta_diagnosticoFinal = new javax.swing.JTextArea();
        jla_diagnosticoFinal = new javax.swing.JLabel();
        jb_voltarHipoteses = new javax.swing.JButton();
        jp_menuSintomasSelecionados = new javax.swing.JPanel();
        jsp_sintomasPaciente = new javax.swing.JScrollPane();
        jl_sintomasPaciente = new javax.swing.JList();
        // The patient list also needs a DefaultListModel for the same casts, including in
        // getSintomas.
        jl_sintomasPaciente.setModel(new javax.swing.DefaultListModel());
        jla_sintomasPaciente = new javax.swing.JLabel();
        jb_mudaTela = new javax.swing.JButton();
        mb_diagnosisMenuBar = new javax.swing.JMenuBar();
        jm_menuArquivo = new javax.swing.JMenu();
        jmi_fechar = new javax.swing.JMenuItem();
        jm_menuExecutar = new javax.swing.JMenu();
        jmi_adicionarSintoma = new javax.swing.JMenuItem();
        jmi_removerSintomas = new javax.swing.JMenuItem();
        jm_ajuda = new javax.swing.JMenu();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Closing the window by its frame button exits the JVM without the confirmation that the
        // Fechar menu item shows.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Diagnose");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setName("jf_DiagnosisGUI"); // NOI18N

        jp_central.setLayout(new java.awt.GridBagLayout());
        jp_central.setBackground(new java.awt.Color(255, 255, 255));

        jp_sintomasGerais.setLayout(new java.awt.GridBagLayout());

        jtf_procurarSintoma.setToolTipText("Procura pelo nome ou descri\u00e7\u00e3o do sintoma.");
        jtf_procurarSintoma.setPreferredSize(new java.awt.Dimension(800, 19));
        // Filtering runs on every key release, including arrows and modifiers, which simply
        // rebuild the same filtered list.
        jtf_procurarSintoma.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtf_procurarSintomaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jp_sintomasGerais.add(jtf_procurarSintoma, gridBagConstraints);

        jla_procurarSintoma.setFont(new java.awt.Font("Copperplate Gothic Bold", 0, 9)); // NOI18N
        jla_procurarSintoma.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jla_procurarSintoma.setLabelFor(jtf_procurarSintoma);
        jla_procurarSintoma.setText("Encontrar Sintoma");
        jla_procurarSintoma.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jp_sintomasGerais.add(jla_procurarSintoma, gridBagConstraints);

        // A near-zero preferred height with weighty 1.0 makes the scroll pane's height come from
        // the spare space GridBagLayout hands out, rather than from the list's contents.
        jsp_sintomasGerais.setPreferredSize(new java.awt.Dimension(800, 2));

        jl_sintomasGerais.setToolTipText("Selecione os sintomas do paciente e aperte a tecla \"Enter\" para adicion\u00e1-los.");
        // Enter on the list and a double-click below both call adicionarSintomas on the current
        // selection.
        jl_sintomasGerais.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jl_sintomasGeraisKeyReleased(evt);
            }
        });
        jl_sintomasGerais.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jl_sintomasGeraisMouseClicked(evt);
            }
        });
        jsp_sintomasGerais.setViewportView(jl_sintomasGerais);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jp_sintomasGerais.add(jsp_sintomasGerais, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        // The first of three panels placed in the same jp_central cell; see also the hypotheses
        // and final-diagnosis panels added below.
        jp_central.add(jp_sintomasGerais, gridBagConstraints);
        jp_sintomasGerais.getAccessibleContext().setAccessibleParent(jp_central);

        jp_hipoteses.setLayout(new java.awt.GridBagLayout());

        jla_possiveisHipoteses.setFont(new java.awt.Font("Tahoma", 1, 12));
        jla_possiveisHipoteses.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jla_possiveisHipoteses.setText("Poss\u00edveis Hip\u00f3teses");
        jla_possiveisHipoteses.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jp_hipoteses.add(jla_possiveisHipoteses, gridBagConstraints);

        // Tabs are filled by popularHipoteses each time a diagnosis is generated.
        jtp_hipoteses.setPreferredSize(new java.awt.Dimension(800, 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jp_hipoteses.add(jtp_hipoteses, gridBagConstraints);

        jb_refinarDiagnostico.setText("Refinar Diagn\u00f3stico");
        jb_refinarDiagnostico.setContentAreaFilled(false);
        jb_refinarDiagnostico.setMaximumSize(new java.awt.Dimension(200, 23));
        jb_refinarDiagnostico.setMinimumSize(new java.awt.Dimension(200, 23));
        jb_refinarDiagnostico.setPreferredSize(new java.awt.Dimension(200, 23));
        jb_refinarDiagnostico.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jb_refinarDiagnosticoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jp_hipoteses.add(jb_refinarDiagnostico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        // Same cell (0,0) as jp_sintomasGerais; only visibility separates them.
        jp_central.add(jp_hipoteses, gridBagConstraints);

        jp_diagnosticoFinal.setLayout(new java.awt.GridBagLayout());

        jp_diagnosticoFinal.setPreferredSize(new java.awt.Dimension(800, 25));
        jta_diagnosticoFinal.setColumns(20);
        jta_diagnosticoFinal.setLineWrap(true);
        jta_diagnosticoFinal.setRows(5);
        // Receives the text returned by controlador.refinarDiagnostico; the area stays editable,
        // so the user can change that text.
        jsp_diagnosticoFinal.setViewportView(jta_diagnosticoFinal);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jp_diagnosticoFinal.add(jsp_diagnosticoFinal, gridBagConstraints);

        jla_diagnosticoFinal.setFont(new java.awt.Font("Tahoma", 1, 12));
        jla_diagnosticoFinal.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jla_diagnosticoFinal.setText("Diagn\u00f3stico Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jp_diagnosticoFinal.add(jla_diagnosticoFinal, gridBagConstraints);

        jb_voltarHipoteses.setText("Voltar para hip\u00f3teses");
        jb_voltarHipoteses.setContentAreaFilled(false);
        jb_voltarHipoteses.setMaximumSize(new java.awt.Dimension(200, 23));
        jb_voltarHipoteses.setMinimumSize(new java.awt.Dimension(200, 23));
        jb_voltarHipoteses.setPreferredSize(new java.awt.Dimension(200, 23));
        jb_voltarHipoteses.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jb_voltarHipotesesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jp_diagnosticoFinal.add(jb_voltarHipoteses, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Third panel in cell (0,0) with no insets, unlike the other two, which use a 3-pixel left
        // inset.
        jp_central.add(jp_diagnosticoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        getContentPane().add(jp_central, gridBagConstraints);

        jp_menuSintomasSelecionados.setLayout(new java.awt.GridBagLayout());

        jsp_sintomasPaciente.setPreferredSize(new java.awt.Dimension(250, 2));

        jl_sintomasPaciente.setToolTipText("Selecione os sintomas do paciente a serem removidos e aperte a tecla \"Delete\".");
        // Delete on the list and a double-click below both remove the selected patient symptoms.
        jl_sintomasPaciente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jl_sintomasPacienteKeyReleased(evt);
            }
        });
        jl_sintomasPaciente.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jl_sintomasPacienteMouseClicked(evt);
            }
        });
        jsp_sintomasPaciente.setViewportView(jl_sintomasPaciente);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        jp_menuSintomasSelecionados.add(jsp_sintomasPaciente, gridBagConstraints);

        jla_sintomasPaciente.setBackground(new java.awt.Color(255, 255, 255));
        jla_sintomasPaciente.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jla_sintomasPaciente.setLabelFor(jl_sintomasPaciente);
        jla_sintomasPaciente.setText("Sintomas do Paciente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        jp_menuSintomasSelecionados.add(jla_sintomasPaciente, gridBagConstraints);

        jb_mudaTela.setText("Gerar Diagn\u00f3stico");
        jb_mudaTela.setContentAreaFilled(false);
        jb_mudaTela.setMaximumSize(new java.awt.Dimension(200, 23));
        jb_mudaTela.setMinimumSize(new java.awt.Dimension(200, 23));
        jb_mudaTela.setPreferredSize(new java.awt.Dimension(200, 23));
        // One button serves both modes; jb_mudaTelaActionPerformed decides which action to run
        // from the patient list's enabled state.
        jb_mudaTela.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jb_mudaTelaActionPerformed(evt);
            }
        });
        jp_menuSintomasSelecionados.add(jb_mudaTela, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        getContentPane().add(jp_menuSintomasSelecionados, gridBagConstraints);

        mb_diagnosisMenuBar.setBorder(null);
        mb_diagnosisMenuBar.setBorderPainted(false);
        mb_diagnosisMenuBar.setName(""); // NOI18N

        jm_menuArquivo.setText("Arquivo");

        // The accelerator routes Alt+F4 to the same handler as the menu item, which asks for
        // confirmation first.
        jmi_fechar.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, java.awt.event.InputEvent.ALT_MASK));
        jmi_fechar.setText("Fechar");
        jmi_fechar.setToolTipText("Fecha a aplica\u00e7\u00e3o.\n\nAtalho: Alt + F4");
        jmi_fechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmi_fecharActionPerformed(evt);
            }
        });
        jm_menuArquivo.add(jmi_fechar);

        mb_diagnosisMenuBar.add(jm_menuArquivo);

        jm_menuExecutar.setText("Executar");

        jmi_adicionarSintoma.setText("Adicionar sintomas selecionados");
        jmi_adicionarSintoma.setToolTipText("Selecione os sintomas a serem adicionados e aperte a tecla \"Enter\".");
        jmi_adicionarSintoma.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmi_adicionarSintomaActionPerformed(evt);
            }
        });
        jm_menuExecutar.add(jmi_adicionarSintoma);

        jmi_removerSintomas.setText("Remover sintomas do paciente selecionados");
        jmi_removerSintomas.setToolTipText("Selecione os sintomas a serem exclu\u00eddos e aperte a tecla \"Delete\".");
        jmi_removerSintomas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmi_removerSintomasActionPerformed(evt);
            }
        });
        jm_menuExecutar.add(jmi_removerSintomas);

        mb_diagnosisMenuBar.add(jm_menuExecutar);

        jm_ajuda.setText("Ajuda");
        mb_diagnosisMenuBar.add(jm_ajuda);

        setJMenuBar(mb_diagnosisMenuBar);
        mb_diagnosisMenuBar.getAccessibleContext().setAccessibleParent(this);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The first click of a double-click already selects the item, so the clicked symptom is part
     * of the selection that removerSintomas moves back.
     */
    private void jl_sintomasPacienteMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jl_sintomasPacienteMouseClicked
        if(evt.getClickCount()==2){
            removerSintomas();
        }
    }//GEN-LAST:event_jl_sintomasPacienteMouseClicked

    private void jl_sintomasGeraisMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jl_sintomasGeraisMouseClicked
        if(evt.getClickCount()==2) adicionarSintomas();
    }//GEN-LAST:event_jl_sintomasGeraisMouseClicked

    private void jtf_procurarSintomaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtf_procurarSintomaKeyReleased
        procurarSintomas();
    }//GEN-LAST:event_jtf_procurarSintomaKeyReleased

    /**
     * Returning only swaps panels; the tables keep their answers, so refining again reuses them.
     */
    private void jb_voltarHipotesesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jb_voltarHipotesesActionPerformed
        jp_sintomasGerais.setVisible(false);
        jp_diagnosticoFinal.setVisible(false);
        jp_hipoteses.setVisible(true);
    }//GEN-LAST:event_jb_voltarHipotesesActionPerformed

    /**
     * Collects every tab's answers. If any quasi-obligatory symptom was answered "Sim" in one tab
     * and "Não" in another, it prints those symptoms to standard output and stays on the
     * hypotheses screen. Otherwise it first applies the answers to the patient list, so the list
     * passed to the controller already includes them, and then shows the controller's final text.
     * Example: "febre" Sim under tab A and Não under tab B leaves "febre" in
     * sintomasInconcistentes and skips refinement.
     */
    private void jb_refinarDiagnosticoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jb_refinarDiagnosticoActionPerformed
        ArrayList <String> sintomasInconcistentes= new ArrayList();
        ArrayList <String> listaRemovidas=new ArrayList();
        ArrayList <String> listaAdicionadas=new ArrayList();
        // The three empty lists are filled in place by tratarDadosParaRefinamento; the return
        // value holds one buffer per hypothesis in tab order.
        ArrayList <BufferDeRespostasDeHipotese> listaHipoteses = tratarDadosParaRefinamento(sintomasInconcistentes,listaAdicionadas,listaRemovidas);
        if (sintomasInconcistentes.size() > 0){
            System.out.println("Sintomas inconcistentes");
            for (int is=0;is<sintomasInconcistentes.size(); is++){
                System.out.println(sintomasInconcistentes.get(is));
            }
        }else{
            // Runs only when the answers are consistent, because a symptom in both lists would be
            // moved onto the patient list and straight back off it.
            adicionarERemoverSintomasQODoRefinamento(listaAdicionadas, listaRemovidas);
            BufferDeRespostasDeHipotese [] respostasHipoteses = new BufferDeRespostasDeHipotese[listaHipoteses.size()];
            listaHipoteses.toArray(respostasHipoteses);
            this.jta_diagnosticoFinal.setText(controlador.refinarDiagnostico(getSintomas(SINTOMAS_PACIENTE),respostasHipoteses));
            jp_hipoteses.setVisible(false);
            jp_sintomasGerais.setVisible(false);
            jp_diagnosticoFinal.setVisible(true);
        }
    }//GEN-LAST:event_jb_refinarDiagnosticoActionPerformed

    /**
     * The patient list's enabled flag is the mode marker. Enabled means the user is editing
     * symptoms, so the button generates a diagnosis. Disabled means hypotheses are showing, so the
     * button returns to editing.
     */
    private void jb_mudaTelaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jb_mudaTelaActionPerformed
        if(jl_sintomasPaciente.isEnabled()){
            jb_gerarDiagnostico();
        }else{
            jb_editarSintomas();
        }
    }//GEN-LAST:event_jb_mudaTelaActionPerformed

    private void jmi_removerSintomasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmi_removerSintomasActionPerformed
        removerSintomas();
    }//GEN-LAST:event_jmi_removerSintomasActionPerformed

    private void jl_sintomasPacienteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jl_sintomasPacienteKeyReleased
        if(evt.getKeyCode()==java.awt.event.KeyEvent.VK_DELETE){
            this.removerSintomas();
        }
    }//GEN-LAST:event_jl_sintomasPacienteKeyReleased

    private void jmi_adicionarSintomaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmi_adicionarSintomaActionPerformed
        adicionarSintomas();
    }//GEN-LAST:event_jmi_adicionarSintomaActionPerformed

    private void jl_sintomasGeraisKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jl_sintomasGeraisKeyReleased
        if(evt.getKeyCode()==java.awt.event.KeyEvent.VK_ENTER){
            this.adicionarSintomas();
        }
    }//GEN-LAST:event_jl_sintomasGeraisKeyReleased

    /**
     * Only the "Yes" answer disposes the frame; "No" or closing the dialog leaves the window open.
     */
    private void jmi_fecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmi_fecharActionPerformed
        int sair = javax.swing.JOptionPane.showConfirmDialog(this,
                "Você realmente gostaria de sair do sistema?","Sair?",
                javax.swing.JOptionPane.YES_NO_OPTION);
        if(sair == javax.swing.JOptionPane.YES_OPTION){
            dispose();
        }
    }//GEN-LAST:event_jmi_fecharActionPerformed

//  Retorno: lista de buffers de respostas das hipóteses; sintomas inconsistentes são acumulados em sintomasInconcistentes
    private ArrayList tratarDadosParaRefinamento(
            ArrayList <String > sintomasInconcistentes,
            ArrayList <String> listaAdicionadas,ArrayList <String> listaRemovidas){
        // Walks the tabs in display order, so the buffers come out in tab order. The shared
        // summary tab expands into one name-only buffer per hypothesis listed in textArea. A tab
        // with a registered table becomes a fully answered buffer. Any other tab becomes a buffer
        // with just its name.
        ArrayList <BufferDeRespostasDeHipotese> listaHipoteses=new ArrayList();
        for(int i=0; i < jtp_hipoteses.getTabCount(); i++){
            String nomeDoenca= jtp_hipoteses.getTitleAt(i);
            // Must match exactly the title passed to addTab in popularHipoteses, or the summary
            // tab would be looked up in hashTabHipoteses instead.
            if (nomeDoenca.equals("Hipóteses antes do refinamento")){
                BufferDeRespostasDeHipotese aux[] = tratarHipotesesQueNaoTemSintomasQOEFatores();
                for (int iBufferSemSintomaQOEFatores=0; iBufferSemSintomaQOEFatores < aux.length; iBufferSemSintomaQOEFatores++){
                    listaHipoteses.add(aux[iBufferSemSintomaQOEFatores]);
                }
            }else{
                // The title is the hypothesis name used as the key in popularHipoteses, so a table
                // is found for every tab created with one.
                JTable tabela= hashTabHipoteses.get(nomeDoenca);
                if (tabela != null){
                    listaHipoteses.add(tratarHipoteseRespondida(nomeDoenca, tabela,
                                                                listaAdicionadas, listaRemovidas,
                                                                sintomasInconcistentes));
                }else{//Criando um buffer com o nome da hipótese (sem fatores e sintomas QO)
                    BufferDeRespostasDeHipotese buffer = new BufferDeRespostasDeHipotese();
                    buffer.adicionarNomeHipotese(nomeDoenca);
                    listaHipoteses.add(buffer);
                }
            }
        }
        return listaHipoteses;
    }

    // Método: tratarHipoteseRespondida
    // Parâmetros: String com nome da hipótese; JTable com dados fornecidos; ArrayList independente de quais sao os elementos;
    // Retorno: Buffer de respostas preenchido na ordem Nome Hipótese -> Fatores -> Sintomas QO
    private BufferDeRespostasDeHipotese tratarHipoteseRespondida(String nomeDoenca, JTable tabela,
            ArrayList listaAdicionadas,ArrayList listaRemovidas,ArrayList<String> sintomasInconcistentes) {
        // Fills the buffer with the name first, then one entry per table row in row order. A row
        // is either a factor question with its answer, or a quasi-obligatory symptom classed by
        // its answer. Symptom answers are also recorded in the added or removed list, and any
        // symptom answered both ways is recorded once in sintomasInconcistentes.
        BufferDeRespostasDeHipotese buffer = new BufferDeRespostasDeHipotese();
        String [] perguntas = new String [tabela.getRowCount()];
        String [] respostas = new String [tabela.getRowCount()];
        buffer.adicionarNomeHipotese(nomeDoenca);
        for (int j=0;j < tabela.getRowCount();j++){
            perguntas[j]=(String) tabela.getValueAt(j, 0);
            // A cell the user never edited is still null from gerarTabelaHipotese, and it counts
            // as "Não sei".
            if (tabela.getValueAt(j,1) == null){
                respostas[j]="Não sei";
            }else{
                // Answer cells are cast to String; a non-String value from the editor would throw
                // ClassCastException here.
                respostas[j]=(String) tabela.getValueAt(j,1);
            }
            // Symptom rows are recognised only by the exact prompt prefix that gerarTabelaHipotese
            // writes. Changing the wording in one place without the other turns symptom rows into
            // factor rows.
            if (perguntas[j].startsWith("O paciente apresenta o sintoma \"")){
                // Takes the text between the first and last double quote. Example: `O paciente
                // apresenta o sintoma "tosse seca"?` yields "tosse seca". Quotes inside a name
                // survive, because only the outermost pair is used.
                String novoSintoma = perguntas[j].substring(
                        perguntas[j].indexOf("\"") + 1, perguntas[j].lastIndexOf("\""));
                if (respostas[j].equals("Sim")){
                    // The symptom is added to the buffer even when it is inconsistent; the caller
                    // then discards the whole result.
                    if (!existeConsistenciaNaManipulacaoDosSintomasQO(novoSintoma, SINTOMA_ADICIONADO, listaAdicionadas,listaRemovidas)){
                        if (sintomasInconcistentes.indexOf(novoSintoma) == -1){
                            sintomasInconcistentes.add(novoSintoma);
                        }
                    }
                    buffer.adicionarSintomaQOPresente(novoSintoma);
                }else{
                    if (respostas[j].equals("Não")){
                        if (!existeConsistenciaNaManipulacaoDosSintomasQO(novoSintoma, SINTOMA_REMOVIDO, listaAdicionadas,listaRemovidas)){
                            if (sintomasInconcistentes.indexOf(novoSintoma) == -1){
                                sintomasInconcistentes.add(novoSintoma);
                            }
                        }
                        buffer.adicionarSintomaQONaoPresente(novoSintoma);
                    }else{
                        // Any answer other than exactly "Sim" or "Não", including the "Não sei"
                        // given to null cells, lands here and touches neither list.
                        buffer.adicionarSintomaQOSemInformacao(novoSintoma);
                    }
                }

            }else{
                // Rows without the symptom prefix are factor questions, passed to the buffer with
                // the answer text as shown.
                buffer.adicionarFator(perguntas[j], respostas[j]);
            }
        }
        return buffer;
    }

    // Método: existeConsistenciaNaManipulacaoDosSintomasQO
    // Parâmetros: sintoma QO; SINTOMA_ADICIONADO ou SINTOMA_REMOVIDO; ArrayLists de sintomas adicionados e sintomas removidos;
    // Retorno: verdadeiro -> sintoma informado (adicionado ou removido) vindo do refinamento não foi
    //            previamente informado o inverto ; false -> sintoma já foi informado na operação contrária
    // Efeitos Colaterais: Gerencia a lista de sintomas adicionados e a lista de sintomas removidos
    private boolean existeConsistenciaNaManipulacaoDosSintomasQO(String sintoma, int sintomaAdicionadoOURemovido,
            ArrayList <String> sintomasAdicionados, ArrayList <String> sintomasRemovidos){
        // Records the symptom in its own direction's list before checking the opposite list,
        // without duplicates. Both lists therefore end up complete even when false is returned,
        // and the result does not depend on which tab answered first. Example: "Sim" for "febre"
        // puts it in sintomasAdicionados and returns true. A later "Não" puts it in
        // sintomasRemovidos, finds it in sintomasAdicionados and returns false.
        if (sintomaAdicionadoOURemovido == SINTOMA_ADICIONADO){
            if (sintomasAdicionados.indexOf(sintoma) == -1){
                sintomasAdicionados.add(sintoma);
            }
            if (sintomasRemovidos.indexOf(sintoma) != -1){
                return false;
            }
        }else{
            if (sintomasRemovidos.indexOf(sintoma) == -1){
                sintomasRemovidos.add(sintoma);
            }
            if (sintomasAdicionados.indexOf(sintoma) != -1){
                return false;
            }
        }
        return true;
    }

    /**
     * Switches to hypothesis mode only when gerarDiagnostico found at least one hypothesis.
     * Otherwise the user stays in editing mode after the warning.
     */
    private void jb_gerarDiagnostico(){
        if(gerarDiagnostico()){
            jb_mudaTela.setText("Editar sintomas do paciente");
            // Disabling the list is what makes the next button press run jb_editarSintomas.
            jl_sintomasPaciente.setEnabled(false);

            jp_sintomasGerais.setVisible(false);
            jp_diagnosticoFinal.setVisible(false);
            jp_hipoteses.setVisible(true);
        }
        
    }

    /**
     * Back to editing mode. The hypothesis tabs stay as they are until the next gerarDiagnostico
     * clears and rebuilds them.
     */
    private void jb_editarSintomas(){
        jb_mudaTela.setText("Gerar diagnóstico");
        jl_sintomasPaciente.setEnabled(true);
        
        jp_sintomasGerais.setVisible(true);
        jp_diagnosticoFinal.setVisible(false);
        jp_hipoteses.setVisible(false);
    }

    /**
     * Sorts the controller's symptoms once and copies them into both the master list and the
     * visible model, so both start identical, as an empty filter would show them. It then hides
     * the other two panels, leaving only the general list on screen.
     */
    private void carregarConfiguracaoPadrao(){
        String[] sintomas=controlador.carregarConfiguracaoPadrao();

        ordenarElementos(sintomas);

        DefaultListModel model = (DefaultListModel) jl_sintomasGerais.getModel();
        for(int i=0; i < sintomas.length; i++){
            todosSintomasGerais.add(sintomas[i]);
            model.addElement(sintomas[i]);
        }
        
        jp_hipoteses.setVisible(false);
        jp_diagnosticoFinal.setVisible(false);
    }
    
    /**
     * Clears the tabs and the shared text area before asking the controller, so hypotheses from an
     * earlier run are not mixed in. It sends the current patient list and returns true only when
     * hypotheses came back; an empty result shows a warning and returns false.
     */
    private boolean gerarDiagnostico(){
        jtp_hipoteses.removeAll();
        textArea.setText("");
        String hipoteses[]=controlador.gerarDiagnostico(getSintomas(SINTOMAS_PACIENTE));
        if(hipoteses.length > 0){
            popularHipoteses(hipoteses);
        
            return true;
        }else{
            javax.swing.JOptionPane.showMessageDialog(null,
                "Com os sintomas apresentados não existe nenhuma hipótese possível." ,
                "Informação",javax.swing.JOptionPane.WARNING_MESSAGE);
            
            return false;
        }
    }
    
    /**
     * Sorts the array in place; callers rely on that, since the return is void.
     */
    private void ordenarElementos(String [] elementos){
        QuickSort.sort(elementos);
    }
    
    /**
     * Copies the master list out, sorts the copy and refills the master list in that order. Since
     * the list was just cleared, add(i, ...) appends.
     */
    private void ordenarTodosSintomasGerais(){
        String[] elementos = new String[todosSintomasGerais.size()];
        todosSintomasGerais.toArray(elementos);
        
        ordenarElementos(elementos); 
        
        todosSintomasGerais.clear();
        for(int i=0; i < elementos.length; i++){
            todosSintomasGerais.add(i, elementos[i]);
        }
    }
    
    /**
     * For each hypothesis, asks the controller for its factor questions and not-yet-given
     * quasi-obligatory symptoms, treating null as none. A hypothesis with either gets its own tab
     * and table, registered under its name. Hypotheses with neither become lines in textArea under
     * one shared tab. Example: [B, A, C] where only A has questions gives tabs "Hipóteses antes do
     * refinamento" (listing B and C) and then "A".
     */
    private void popularHipoteses(String [] hipoteses){
        String [] perguntas;
        String [] sintomasQO;

        int qtdHipotesesSemPerguntas=0;
        for(int iHipotese=0; iHipotese<hipoteses.length;iHipotese++){
            perguntas=controlador.getPerguntasDosFatores(hipoteses[iHipotese]);
            sintomasQO=controlador.getSintomasQuaseObrigatoriosAindaNaoFornecidos(hipoteses[iHipotese]);
            if (perguntas == null) perguntas=new String[0];
            if (sintomasQO == null) sintomasQO = new String[0];
            if ((perguntas.length <= 0)&&(sintomasQO.length <= 0)){
                qtdHipotesesSemPerguntas++;
                // Only the first question-less hypothesis creates the shared tab and puts the
                // header in textArea; later ones just append a line, because textArea can sit in
                // only one scroll pane.
                if (qtdHipotesesSemPerguntas == 1){
                    JPanel painel = new JPanel();
                    JScrollPane jsp=new JScrollPane();
                    
                    painel.setLayout(new java.awt.GridBagLayout());
                    jsp.setPreferredSize(new java.awt.Dimension(800, 2));
                    jsp.setViewportView(textArea);
                    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
                    gridBagConstraints.gridx = 0;
                    gridBagConstraints.gridy = 0;
                    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                    gridBagConstraints.weightx = 1.0;
                    gridBagConstraints.weighty = 0.5;
                    
                    textArea.setEditable(false);
                    textArea.append("*** Estas são as possíveis hipóteses antes do refinamento ***\n");
                    // Each name goes on its own line after the header, the layout that
                    // tratarHipotesesQueNaoTemSintomasQOEFatores splits on newlines.
                    textArea.append("\n"+hipoteses[iHipotese]);
                    painel.add(jsp,gridBagConstraints);
                    jtp_hipoteses.addTab("Hipóteses antes do refinamento", painel);
                }else{
                    textArea.append("\n"+hipoteses[iHipotese]);
                }
            }else{
                JPanel painel = new JPanel();
                JScrollPane jsp=new JScrollPane();

                painel.setLayout(new java.awt.GridBagLayout());
                JTable tabela=gerarTabelaHipotese(perguntas,sintomasQO);
                jsp.setPreferredSize(new java.awt.Dimension(800, 2));
                jsp.setViewportView(tabela);
                java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.weighty = 0.5;

                painel.add(jsp,gridBagConstraints);
                // Registered before addTab under the same string as the tab title, which is the
                // key tratarDadosParaRefinamento uses to find the table.
                hashTabHipoteses.put(hipoteses[iHipotese], tabela);
                jtp_hipoteses.addTab(hipoteses[iHipotese], painel);
            }
        }
    }

    /**
     * Builds a two-column table: factor questions first, then one prompt row per symptom. Example:
     * 2 questions and 1 symptom "tosse" give 3 rows, the third being `O paciente apresenta o
     * sintoma "tosse"?`. Every answer starts as null, which later reads as "Não sei". Only the
     * answer column is editable.
     */
    private JTable gerarTabelaHipotese(String [] perguntas, String [] sintomas){
        JTable tabela = new JTable();
        Object[][] model = new Object[perguntas.length+sintomas.length][2];

        for(int i=0; i<(perguntas.length + sintomas.length); i++){
            if (i < perguntas.length){
                model[i][0]=perguntas[i];
            }else{
                // This prompt format, prefix and surrounding quotes included, is what
                // tratarHipoteseRespondida relies on to tell symptom rows apart and extract the
                // name.
                model[i][0] = "O paciente apresenta o sintoma \"" + sintomas[i-perguntas.length] + "\"?";
            }
            model[i][1]=null;
        }

        tabela.setModel(new javax.swing.table.DefaultTableModel(model, new String [] {"Pergunta" , "Resposta"}) {
            Class[] types = new Class [] {java.lang.String.class,  java.lang.Object.class};
            boolean[] canEdit = new boolean [] {false, true};

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });

        // These exact strings are what tratarHipoteseRespondida compares against, so changing
        // their spelling here changes how answers are classified.
        String[] respostas={"Sim","Não","Não sei"};
        
        TableColumn col= tabela.getColumnModel().getColumn(1);
        col.setCellEditor(new MeuComboBoxEditor(respostas));
     
        
        col.setCellRenderer(new MeuComboBoxRenderer(respostas));
        
        // Caps the answer column at 70 pixels; the question column takes the remaining width.
        tabela.getColumnModel().getColumn(1).setMaxWidth(70);
        tabela.setCellSelectionEnabled(true);
        return tabela;
    }

    /**
     * Moves the selected symptoms from the visible general list to the patient list, then re-sorts
     * the patient list. getSelectedIndices is ascending, and each removal shifts later items up by
     * one, so the i-th index is reduced by i. Example: selection [2, 5, 7] removes positions 2, 4
     * and 5 of the shrinking model. The master list drops each name by value, so this works under
     * any search filter.
     */
    private void adicionarSintomas(){
        int[] indices = jl_sintomasGerais.getSelectedIndices();
        DefaultListModel model = (DefaultListModel) jl_sintomasGerais.getModel();
        
        DefaultListModel modelPaciente = (DefaultListModel) jl_sintomasPaciente.getModel();
        String elemento;
        
        for(int i=0; i < indices.length; i++){
            elemento = (String)model.getElementAt(indices[i] - i);
            
            modelPaciente.addElement(elemento);
            
            todosSintomasGerais.remove(elemento);
            model.removeElementAt(indices[i] - i);
        }
        
        // Re-sorts by reading the model into an array, sorting it and rebuilding the model,
        // because DefaultListModel has no sort of its own.
        String[] sintomasPaciente=getSintomas(SINTOMAS_PACIENTE);
        ordenarElementos(sintomasPaciente);
        
        modelPaciente.clear();
        for(int i=0; i < sintomasPaciente.length; i++){
            modelPaciente.addElement(sintomasPaciente[i]);
        }
    }
    
    /**
     * Moves the selected patient symptoms back into the master list, re-sorts it and rebuilds the
     * general model from it. Finally it restores the user's search text and reapplies the filter,
     * so the list shown still matches the search box. The same minus-i index shift as in
     * adicionarSintomas applies to the patient model.
     */
    private void removerSintomas(){
        String procurarSintoma=jtf_procurarSintoma.getText();
        jtf_procurarSintoma.setText("");
        procurarSintomas();
        
        // The patient list has no filter, so these indices refer to the model directly.
        int[] indices = jl_sintomasPaciente.getSelectedIndices();
        DefaultListModel model = (DefaultListModel) jl_sintomasGerais.getModel();
        
        DefaultListModel modelPaciente = (DefaultListModel) jl_sintomasPaciente.getModel();
        String removida;
        
        for(int i=0; i < indices.length; i++){
            removida=(String)modelPaciente.getElementAt(indices[i] - i);
            todosSintomasGerais.add(removida);
            modelPaciente.removeElementAt(indices[i] - i);
        }
        
        ordenarTodosSintomasGerais();
        
        model.clear();
        for(int i=0; i < todosSintomasGerais.size(); i++){
            model.add(i, todosSintomasGerais.get(i));
        }

        jtf_procurarSintoma.setText(procurarSintoma);
        procurarSintomas();
    }
    
    /**
     * Rebuilds the visible general list from the master list, keeping entries that contain the
     * search text regardless of case. Empty text matches every entry, since contains("") is true.
     * Results keep the master list's sorted order.
     */
    private void procurarSintomas(){
        DefaultListModel model = (DefaultListModel) jl_sintomasGerais.getModel();
        model.clear();
        
        String palavraBuscada=jtf_procurarSintoma.getText().toUpperCase();
        String palavraComparada;
        
        for(int i=0; i < todosSintomasGerais.size(); i++){
            palavraComparada=todosSintomasGerais.get(i).toUpperCase();
            
            if(palavraComparada.contains(palavraBuscada)){
                model.addElement(todosSintomasGerais.get(i));
            }
        }
    }
    
    // Método: tratarHipotesesQueNaoTemSintomasQOEFatores(...)
    // Descrição: Método que retorna um array com Buffers de respostas de hipóteses com nomes de hipóteses
    //           (sem fatores e sintomas QO associados), lidos da variável "textArea"
    private BufferDeRespostasDeHipotese [] tratarHipotesesQueNaoTemSintomasQOEFatores(){
        // StringTokenizer skips empty tokens, so the blank line after the header produces no
        // buffer. Dropping the exact header line leaves one name-only buffer per hypothesis line.
        // An empty textArea gives an empty array.
        StringTokenizer stk = new StringTokenizer(textArea.getText(),"\n");
        ArrayList <BufferDeRespostasDeHipotese> listaDeBuffers = new ArrayList();
        while (stk.hasMoreTokens()){
            String possivelDoenca= stk.nextToken();
            if (!possivelDoenca.equals("*** Estas são as possíveis hipóteses antes do refinamento ***")){
                BufferDeRespostasDeHipotese buffer = new BufferDeRespostasDeHipotese();
                buffer.adicionarNomeHipotese(possivelDoenca);
                listaDeBuffers.add(buffer);
            }
        }
        BufferDeRespostasDeHipotese [] retorno = new BufferDeRespostasDeHipotese[listaDeBuffers.size()];
        listaDeBuffers.toArray(retorno);
        return retorno;
    }
    
    /**
     * Applies the refinement answers to the two lists. The filter is cleared first so every
     * general symptom is in the visible model and can be found by indexOf. Each found symptom is
     * selected on its own, since setSelectedIndex replaces the selection, and moved by the normal
     * add or remove routine. A name not found in the source list is skipped. The user's filter is
     * restored at the end.
     */
    private void adicionarERemoverSintomasQODoRefinamento(ArrayList elementosASeremAdicionados,
            ArrayList elementosASeremRemovidos){
        String procurarSintoma=jtf_procurarSintoma.getText();
        jtf_procurarSintoma.setText("");
        procurarSintomas();

        DefaultListModel model = null;        
        int indice=-1;

        for (int iAdicionados=0; iAdicionados<elementosASeremAdicionados.size();iAdicionados++){
            model = (DefaultListModel) jl_sintomasGerais.getModel();
            indice=model.indexOf(elementosASeremAdicionados.get(iAdicionados));
            // indexOf returns -1 when the symptom is not in the general list, for example when it
            // is already on the patient list; nothing is moved then.
            if (indice != -1){
                jl_sintomasGerais.setSelectedIndex(indice);
                this.adicionarSintomas();
            }
        }
        
        for (int iRemovidos=0; iRemovidos<elementosASeremRemovidos.size();iRemovidos++){
            model = (DefaultListModel) jl_sintomasPaciente.getModel();
            indice=model.indexOf(elementosASeremRemovidos.get(iRemovidos));
            if (indice != -1){
                jl_sintomasPaciente.setSelectedIndex(indice);
                // removerSintomas saves and restores the search text itself; here that text is
                // empty, so the general list stays unfiltered until the final restore below.
                this.removerSintomas();
            }
        }
        
        jtf_procurarSintoma.setText(procurarSintoma);
        procurarSintomas();

    }
    
    /**
     * Returns a new String array copied from the chosen list model. For SINTOMAS_GERAIS that means
     * only the entries the current filter shows. Any other selector value returns null.
     */
    private String[] getSintomas(int sintomasPacienteOUGeral){
        DefaultListModel model = null;        

        if (sintomasPacienteOUGeral == SINTOMAS_PACIENTE){
            model = (DefaultListModel) jl_sintomasPaciente.getModel();
        }else if (sintomasPacienteOUGeral == SINTOMAS_GERAIS){
            model = (DefaultListModel) jl_sintomasGerais.getModel();
        }else return null;
        
        Object [] aux = model.toArray();
        String [] sintomas = new String[aux.length];

        for (int i=0;i<aux.length;i++){
            sintomas[i]=(String) aux[i];
        }
        
        return sintomas;
    }
    
    /**
     * Builds and shows the window on the event dispatch thread, maximised in both directions.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                Diagnose diagnosis = new Diagnose();
                diagnosis.setExtendedState(MAXIMIZED_BOTH);
                diagnosis.setVisible(true);
            }
        });
    }

}
