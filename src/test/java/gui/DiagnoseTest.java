/*
 * Drives the real Diagnose window through its private Swing components, read by reflection, and
 * checks its lists, tabs, tables and text areas. Every change to a component runs on the event
 * dispatch thread through invokeAndWait, so the next assertion sees the finished result. Input
 * goes in as synthetic key and mouse events or doClick calls, which reach the window's own
 * listeners. Modal dialogs are opened with invokeLater and answered from the test thread by
 * polling. The window is rebuilt before each test and every window is disposed after it, so tests
 * share no state.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ferramentas.MeuComboBoxEditor;
import ferramentas.MeuComboBoxRenderer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Abre a janela Diagnose real (com a configuracao.xml padrão) e a usa pelos seus componentes. */
@Timeout(30)
public class DiagnoseTest {

    /**
     * Thirteen symptoms in the order the general list is expected to show them after loading,
     * which is alphabetical.
     */
    private static final String[] TODOS_SINTOMAS = {"Confusão mental", "Coriza", "Dor de cabeça", "Dor de garganta",
        "Dor no corpo", "Dor no peito", "Espirros", "Falta de ar", "Febre", "Lábios arroxeados", "Tosse",
        "Tosse com catarro", "Tosse seca"};
    /**
     * Question text that the Gripe table shows in its first row and that the final diagnosis
     * echoes with its answer.
     */
    private static final String VACINA = "O paciente tomou a vacina contra a gripe este ano?";

    private Diagnose janela;

    /**
     * Builds the window and makes it visible on the EDT, and blocks until that is done, so every
     * test starts with a displayed window.
     */
    @BeforeEach
    public void abrir() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            janela = new Diagnose();
            janela.setSize(1000, 700);
            janela.setVisible(true);
        });
    }

    /**
     * Disposes every window, including any dialog still open, so a failing test leaves nothing
     * behind for the next one.
     */
    @AfterEach
    public void fechar() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window aberta : Window.getWindows()) {
                aberta.dispose();
            }
        });
    }

    /**
     * Reads a private field of Diagnose by name. A renamed field throws NoSuchFieldException, and
     * a wrong type fails only at the caller's assignment because the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    private <T> T campo(String nome) throws Exception {
        Field campo = Diagnose.class.getDeclaredField(nome);
        campo.setAccessible(true);
        return (T) campo.get(janela);
    }

    private void naEdt(Runnable acao) throws Exception {
        SwingUtilities.invokeAndWait(acao);
    }

    /**
     * Copies the list model into an array, assuming each element is a String; reading the model is
     * enough because changes have already finished on the EDT.
     */
    private String[] itens(String nomeLista) throws Exception {
        JList lista = campo(nomeLista);
        String[] itens = new String[lista.getModel().getSize()];
        for (int i = 0; i < itens.length; i++) {
            itens[i] = (String) lista.getModel().getElementAt(i);
        }
        return itens;
    }

    /**
     * Clears the selection and then adds each named item one at a time, so several items can be
     * selected together. The names must be present in the list's DefaultListModel.
     */
    private void selecionar(String nomeLista, String... sintomas) throws Exception {
        JList lista = campo(nomeLista);
        naEdt(() -> {
            lista.clearSelection();
            for (String sintoma : sintomas) {
                int indice = ((javax.swing.DefaultListModel) lista.getModel()).indexOf(sintoma);
                lista.addSelectionInterval(indice, indice);
            }
        });
    }

    /**
     * Sends a KEY_RELEASED event straight to the component, which triggers listeners that act on
     * key release.
     */
    private void tecla(String nomeComponente, int codigo) throws Exception {
        Component componente = campo(nomeComponente);
        naEdt(() -> componente.dispatchEvent(new KeyEvent(componente, KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(), 0, codigo, KeyEvent.CHAR_UNDEFINED)));
    }

    /**
     * Sends a MOUSE_CLICKED event with a click count of 2 at point (5, 5), which is how listeners
     * see a double click.
     */
    private void cliqueDuplo(String nomeComponente) throws Exception {
        Component componente = campo(nomeComponente);
        naEdt(() -> componente.dispatchEvent(new MouseEvent(componente, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, 2, false)));
    }

    /**
     * doClick runs the button's or menu item's action listeners on the EDT before invokeAndWait
     * returns.
     */
    private void clicar(String nomeBotao) throws Exception {
        AbstractButton botao = campo(nomeBotao);
        naEdt(botao::doClick);
    }

    /**
     * Adds the symptoms the same way a user would: select them in the general list and press
     * Enter.
     */
    private void adicionarAoPaciente(String... sintomas) throws Exception {
        selecionar("jl_sintomasGerais", sintomas);
        tecla("jl_sintomasGerais", KeyEvent.VK_ENTER);
    }

    /** Clica no botão fora da EDT, espera o diálogo modal, responde e devolve a mensagem mostrada. */
    private String clicarEResponder(String nomeBotao, String chaveResposta) throws Exception {
        AbstractButton botao = campo(nomeBotao);
        // invokeLater is used because a modal dialog blocks the EDT call that opened it;
        // invokeAndWait here would never return.
        SwingUtilities.invokeLater(botao::doClick);
        // Polls up to 100 times with a 50 ms pause, which is about 5 seconds, before deciding that
        // no dialog appeared.
        for (int tentativa = 0; tentativa < 100; tentativa++) {
            for (Window janelaAberta : Window.getWindows()) {
                if (janelaAberta instanceof JDialog && janelaAberta.isShowing()) {
                    JOptionPane painel = procurar((JDialog) janelaAberta, JOptionPane.class).get(0);
                    for (JButton resposta : procurar(painel, JButton.class)) {
                        // Compares against the look and feel's own button label, so the match
                        // works in any locale.
                        if (resposta.getText().equals(UIManager.getString(chaveResposta))) {
                            naEdt(resposta::doClick);
                            // An empty task on the EDT waits until the events queued by the answer
                            // have been processed before the message is returned.
                            naEdt(() -> { });
                            return String.valueOf(painel.getMessage());
                        }
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Nenhum diálogo foi aberto");
    }

    /**
     * Searches depth first through every level of nesting. A component that matches and is also a
     * Container is searched as well, and parents come before their children in the result.
     */
    private static <T> ArrayList<T> procurar(Container container, Class<T> tipo) {
        ArrayList<T> encontrados = new ArrayList<>();
        for (Component filho : container.getComponents()) {
            if (tipo.isInstance(filho)) {
                encontrados.add(tipo.cast(filho));
            }
            if (filho instanceof Container) {
                encontrados.addAll(procurar((Container) filho, tipo));
            }
        }
        return encontrados;
    }

    private String[] abas() throws Exception {
        JTabbedPane abas = campo("jtp_hipoteses");
        String[] titulos = new String[abas.getTabCount()];
        for (int i = 0; i < titulos.length; i++) {
            titulos[i] = abas.getTitleAt(i);
        }
        return titulos;
    }

    /**
     * Gives the table shown for a hypothesis, or null if the window built none for that name.
     */
    private JTable tabela(String hipotese) throws Exception {
        Hashtable<String, JTable> tabelas = campo("hashTabHipoteses");
        return tabelas.get(hipotese);
    }

    /**
     * Uses isVisible, so it reports the panel's own flag even if a parent is hidden.
     */
    private boolean visivel(String nomePainel) throws Exception {
        return ((Component) campo(nomePainel)).isVisible();
    }

    @Test
    public void iniciarListaOsSintomasOrdenados() throws Exception {
        assertEquals("Diagnose", janela.getTitle());
        assertArrayEquals(TODOS_SINTOMAS, itens("jl_sintomasGerais"));
        assertArrayEquals(new String[0], itens("jl_sintomasPaciente"));
    }

    @Test
    public void procurarSintomaFiltraSemDiferenciarMaiusculas() throws Exception {
        JTextField procura = campo("jtf_procurarSintoma");
        naEdt(() -> procura.setText("TOSSE"));
        // Setting the text alone does not filter the list; the key release makes the window apply
        // the filter, matching "TOSSE" regardless of case.
        tecla("jtf_procurarSintoma", KeyEvent.VK_E);
        assertArrayEquals(new String[]{"Tosse", "Tosse com catarro", "Tosse seca"}, itens("jl_sintomasGerais"));

        naEdt(() -> procura.setText(""));
        tecla("jtf_procurarSintoma", KeyEvent.VK_BACK_SPACE);
        assertArrayEquals(TODOS_SINTOMAS, itens("jl_sintomasGerais"));
    }

    @Test
    public void adicionarSintomasPorEnterCliqueDuploEMenu() throws Exception {
        adicionarAoPaciente("Tosse", "Coriza");
        // The patient list comes out sorted, not in selection order.
        assertArrayEquals(new String[]{"Coriza", "Tosse"}, itens("jl_sintomasPaciente"));

        selecionar("jl_sintomasGerais", "Febre");
        cliqueDuplo("jl_sintomasGerais");
        selecionar("jl_sintomasGerais", "Espirros");
        clicar("jmi_adicionarSintoma");

        assertArrayEquals(new String[]{"Coriza", "Espirros", "Febre", "Tosse"}, itens("jl_sintomasPaciente"));
        // All four added symptoms leave the general list: 13 - 4 = 9.
        assertEquals(TODOS_SINTOMAS.length - 4, itens("jl_sintomasGerais").length);
        assertFalse(java.util.Arrays.asList(itens("jl_sintomasGerais")).contains("Febre"));
    }

    @Test
    public void removerSintomasPorDeleteCliqueDuploEMenu() throws Exception {
        adicionarAoPaciente("Tosse", "Coriza", "Febre", "Espirros");
        JTextField procura = campo("jtf_procurarSintoma");
        naEdt(() -> procura.setText("dor"));
        tecla("jtf_procurarSintoma", KeyEvent.VK_R);

        selecionar("jl_sintomasPaciente", "Coriza", "Tosse");
        tecla("jl_sintomasPaciente", KeyEvent.VK_DELETE);
        assertArrayEquals(new String[]{"Espirros", "Febre"}, itens("jl_sintomasPaciente"));
        assertEquals("dor", procura.getText());
        // The "dor" filter is still active after the removal. The general list shows the four "Dor
        // ..." symptoms, and the returned Coriza and Tosse stay hidden because they do not match.
        assertEquals(4, itens("jl_sintomasGerais").length);

        selecionar("jl_sintomasPaciente", "Febre");
        cliqueDuplo("jl_sintomasPaciente");
        selecionar("jl_sintomasPaciente", "Espirros");
        clicar("jmi_removerSintomas");
        naEdt(() -> procura.setText(""));
        tecla("jtf_procurarSintoma", KeyEvent.VK_BACK_SPACE);

        assertArrayEquals(new String[0], itens("jl_sintomasPaciente"));
        assertArrayEquals(TODOS_SINTOMAS, itens("jl_sintomasGerais"));
    }

    @Test
    public void gerarDiagnosticoMostraAsHipotesesComSuasPerguntas() throws Exception {
        adicionarAoPaciente("Tosse");
        clicar("jb_mudaTela");

        // Tosse leads to Gripe, Resfriado and Pneumonia. Resfriado gets no tab, while the "before
        // refinement" tab appears among the sorted titles.
        assertArrayEquals(new String[]{"Gripe", "Hipóteses antes do refinamento", "Pneumonia"}, abas());
        JTable gripe = tabela("Gripe");
        // One factor question is followed by the two nearly mandatory symptoms that have not yet
        // been given.
        assertEquals(3, gripe.getRowCount());
        assertEquals(VACINA, gripe.getValueAt(0, 0));
        assertEquals("O paciente apresenta o sintoma \"Febre\"?", gripe.getValueAt(1, 0));
        assertEquals("O paciente apresenta o sintoma \"Dor no corpo\"?", gripe.getValueAt(2, 0));
        assertTrue(gripe.getColumnModel().getColumn(1).getCellEditor() instanceof MeuComboBoxEditor);
        assertTrue(gripe.getColumnModel().getColumn(1).getCellRenderer() instanceof MeuComboBoxRenderer);
        // Resfriado, which has no questions, is listed at the end of the text area.
        assertTrue(((JTextArea) campo("textArea")).getText().endsWith("\nResfriado"));
        assertTrue(visivel("jp_hipoteses"));
        assertFalse(visivel("jp_sintomasGerais"));
        assertEquals("Editar sintomas do paciente", ((JButton) campo("jb_mudaTela")).getText());
    }

    @Test
    public void gerarDiagnosticoSemHipoteseAvisaEMantemAsListas() throws Exception {
        // Coriza plus Febre matches no disease stage, so generating a diagnosis shows a warning.
        adicionarAoPaciente("Coriza", "Febre");

        String aviso = clicarEResponder("jb_mudaTela", "OptionPane.okButtonText");

        assertEquals("Com os sintomas apresentados não existe nenhuma hipótese possível.", aviso);
        assertTrue(visivel("jp_sintomasGerais"));
        assertFalse(visivel("jp_hipoteses"));
        assertArrayEquals(new String[]{"Coriza", "Febre"}, itens("jl_sintomasPaciente"));
    }

    @Test
    public void editarSintomasVoltaParaAsListas() throws Exception {
        adicionarAoPaciente("Tosse");
        clicar("jb_mudaTela");
        // A second click on the same button switches back to the symptom lists, so the button
        // toggles between the two views.
        clicar("jb_mudaTela");

        assertTrue(visivel("jp_sintomasGerais"));
        assertFalse(visivel("jp_hipoteses"));
        assertTrue(((JList) campo("jl_sintomasPaciente")).isEnabled());
        assertEquals("Gerar diagnóstico", ((JButton) campo("jb_mudaTela")).getText());
    }

    /**
     * Answers the two Gripe rows and the two Pneumonia rows on the EDT. Gripe row 1 says Febre is
     * present, and the Pneumonia Febre answer comes from the parameter, so the tests can make the
     * two hypotheses agree or conflict.
     */
    private void responderTosse(String febreNaPneumonia) throws Exception {
        adicionarAoPaciente("Tosse");
        clicar("jb_mudaTela");
        JTable gripe = tabela("Gripe");
        JTable pneumonia = tabela("Pneumonia");
        naEdt(() -> {
            gripe.setValueAt("Não", 0, 1);
            gripe.setValueAt("Sim", 1, 1);
            pneumonia.setValueAt("Sim", 0, 1);
            pneumonia.setValueAt(febreNaPneumonia, 1, 1);
        });
    }

    @Test
    public void refinarDiagnosticoMostraODiagnosticoFinal() throws Exception {
        responderTosse("Sim");
        clicar("jb_refinarDiagnostico");

        String diagnostico = ((JTextArea) campo("jta_diagnosticoFinal")).getText();
        assertTrue(diagnostico.startsWith("As seguintes doenças fazem parte de um possível diagnóstico:\n"
                + "\tGripe\n\tPneumonia\n"), diagnostico);
        assertTrue(diagnostico.contains(VACINA + " - Não"), diagnostico);
        // Febre, answered "Sim", joins the patient's symptoms after refinement.
        assertArrayEquals(new String[]{"Febre", "Tosse"}, itens("jl_sintomasPaciente"));
        assertTrue(visivel("jp_diagnosticoFinal"));
        assertFalse(visivel("jp_hipoteses"));
    }

    @Test
    public void refinarComSintomaNaoSabidoEmOutraHipoteseRefina() throws Exception {
        // "Não sei" for Febre in Pneumonia does not conflict with Gripe's "Sim", so refinement
        // goes ahead.
        responderTosse("Não sei");
        clicar("jb_refinarDiagnostico");

        assertTrue(visivel("jp_diagnosticoFinal"));
        assertArrayEquals(new String[]{"Febre", "Tosse"}, itens("jl_sintomasPaciente"));
    }

    @Test
    public void refinarComSintomasInconsistentesNaoRefina() throws Exception {
        responderTosse("Não");
        // The conflict is reported only on System.out, so output is captured here and restored in
        // finally even if the click throws.
        PrintStream console = System.out;
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        System.setOut(new PrintStream(saida, true));
        try {
            clicar("jb_refinarDiagnostico");
        } finally {
            System.setOut(console);
        }

        // The text is matched with its spelling as printed; the conflicting symptom's name also
        // appears in the output.
        assertTrue(saida.toString().contains("Sintomas inconcistentes"));
        assertTrue(saida.toString().contains("Febre"));
        assertEquals("", ((JTextArea) campo("jta_diagnosticoFinal")).getText());
        assertArrayEquals(new String[]{"Tosse"}, itens("jl_sintomasPaciente"));
        assertTrue(visivel("jp_hipoteses"));
    }

    @Test
    public void voltarParaHipoteses() throws Exception {
        responderTosse("Sim");
        clicar("jb_refinarDiagnostico");
        clicar("jb_voltarHipoteses");

        assertTrue(visivel("jp_hipoteses"));
        assertFalse(visivel("jp_diagnosticoFinal"));
        assertArrayEquals(new String[]{"Gripe", "Hipóteses antes do refinamento", "Pneumonia"}, abas());
    }

    @Test
    public void fecharPerguntaEFechaComSim() throws Exception {
        // Answering No leaves the window open, and Yes disposes it, which isDisplayable then
        // reports.
        String pergunta = clicarEResponder("jmi_fechar", "OptionPane.noButtonText");
        assertEquals("Você realmente gostaria de sair do sistema?", pergunta);
        assertTrue(janela.isDisplayable());

        clicarEResponder("jmi_fechar", "OptionPane.yesButtonText");
        assertFalse(janela.isDisplayable());
    }
}
