/*
 * Exercises ControladorFrameDiagnose as the window uses it, working only with strings. It first
 * gets hypothesis names from symptoms, then the questions each hypothesis needs, then a refined
 * diagnosis text from the answers. The answers are passed in BufferDeRespostasDeHipotese objects,
 * one per hypothesis. Other tests load replacement XML configurations from temporary files and
 * check that a failed load keeps the configuration already in use. The default configuration is
 * loaded before each test.
 */
package intermediario;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ControladorFrameDiagnoseTest {

    private static final String VACINA = "O paciente tomou a vacina contra a gripe este ano?";
    private static final String GRIPE_RECENTE = "O paciente teve gripe ou resfriado nas últimas semanas?";

    private ControladorFrameDiagnose controlador;

    @BeforeEach
    public void carregar() {
        controlador = new ControladorFrameDiagnose();
        // This must run before gerarDiagnostico; every expectation below depends on the default
        // configuration's diseases and hierarchy.
        controlador.carregarConfiguracaoPadrao();
    }

    @Test
    public void gerarDiagnosticoDaAsHipotesesComSuasPerguntas() {
        assertArrayEquals(new String[]{"Gripe", "Resfriado", "Pneumonia"},
                controlador.gerarDiagnostico(new String[]{"Tosse"}));
        // The question and symptom lookups use the hypotheses from the last gerarDiagnostico call.
        // Gripe asks one factor question and two nearly mandatory symptoms not yet given.
        assertArrayEquals(new String[]{VACINA}, controlador.getPerguntasDosFatores("Gripe"));
        assertArrayEquals(new String[]{"Febre", "Dor no corpo"},
                controlador.getSintomasQuaseObrigatoriosAindaNaoFornecidos("Gripe"));
        // Resfriado has nothing to ask, which is why the window gives it no tab.
        assertArrayEquals(new String[0], controlador.getPerguntasDosFatores("Resfriado"));
        assertArrayEquals(new String[0], controlador.getSintomasQuaseObrigatoriosAindaNaoFornecidos("Resfriado"));
        assertArrayEquals(new String[]{"Febre"},
                controlador.getSintomasQuaseObrigatoriosAindaNaoFornecidos("Pneumonia"));
    }

    @Test
    public void refinarDiagnosticoMantemAsEtapasDosSintomasFatoresEConindesu() {
        // Falta de ar must be diagnosed first so that both Pneumonia and Pneumonia grave exist for
        // the buffers to refer to.
        controlador.gerarDiagnostico(new String[]{"Falta de ar"});
        // Each buffer names one hypothesis and holds its factor answers and its nearly mandatory
        // symptoms marked present or absent.
        BufferDeRespostasDeHipotese pneumonia = new BufferDeRespostasDeHipotese();
        pneumonia.adicionarNomeHipotese("Pneumonia");
        pneumonia.adicionarFator(GRIPE_RECENTE, "Sim");
        pneumonia.adicionarSintomaQOPresente("Febre");
        BufferDeRespostasDeHipotese grave = new BufferDeRespostasDeHipotese();
        grave.adicionarNomeHipotese("Pneumonia grave");
        grave.adicionarFator("O paciente tem mais de 65 anos?", "Sim");

        // Febre, reported present in the Pneumonia buffer, is passed here together with Falta de
        // ar as the patient's symptoms.
        String diagnostico = controlador.refinarDiagnostico(new String[]{"Falta de ar", "Febre"},
                new BufferDeRespostasDeHipotese[]{pneumonia, grave});

        assertTrue(diagnostico.startsWith("As seguintes doenças fazem parte de um possível diagnóstico:\n"
                + "\tPneumonia\n\tPneumonia grave\n"), diagnostico);
        // The patient's symptoms are listed doubly indented and in the given order, and the factor
        // answers follow as "question - answer".
        assertTrue(diagnostico.contains("\t\tFalta de ar\n\t\tFebre\n"), diagnostico);
        assertTrue(diagnostico.contains(GRIPE_RECENTE + " - Sim"), diagnostico);
    }

    @Test
    public void refinarDiagnosticoSemHipoteseCompativel() {
        controlador.gerarDiagnostico(new String[]{"Tosse seca"});
        BufferDeRespostasDeHipotese gripe = new BufferDeRespostasDeHipotese();
        gripe.adicionarNomeHipotese("Gripe");
        gripe.adicionarFator(VACINA, "Sim");
        // Gripe is answered with the vaccine as "Sim" and Febre as absent, and after refinement no
        // disease remains.
        gripe.adicionarSintomaQONaoPresente("Febre");

        String diagnostico = controlador.refinarDiagnostico(new String[]{"Tosse seca"},
                new BufferDeRespostasDeHipotese[]{gripe});

        assertTrue(diagnostico.contains("nenhuma doença foi compatível"), diagnostico);
        // Symptoms marked absent are still reported even when no disease fits.
        assertTrue(diagnostico.contains("Sintomas não presentes no paciente:\n\t\tFebre\n"), diagnostico);
        assertFalse(diagnostico.contains("Gripe"), diagnostico);
    }

    @Test
    public void carregarNovaConfiguracaoUsaOArquivoNoProximoDiagnostico(@TempDir Path pasta) throws IOException {
        Path arquivo = pasta.resolve("rinite.xml");
        // The smallest configuration accepted: one disease with one root stage, Rinite, needing
        // Tosse, and an empty hierarchy.
        Files.writeString(arquivo, "<config><listaDeDoencas><doenca><raizDoenca><nomeEtapa>Rinite</nomeEtapa>"
                + "<listaSintomas><sintomaDoenca><sintoma><nome>Tosse</nome></sintoma>"
                + "<quaseObrigatorio>false</quaseObrigatorio></sintomaDoenca></listaSintomas>"
                + "<listaFatores/><listaDescendentes/><listaDeConindesu/></raizDoenca></doenca></listaDeDoencas>"
                + "<hierarquia><listaDeArvores/></hierarquia></config>");

        // true means the new file replaced the configuration, so the next diagnosis finds only
        // Rinite.
        assertTrue(controlador.carregarNovaConfiguracao(arquivo.toString()));
        assertArrayEquals(new String[]{"Rinite"}, controlador.gerarDiagnostico(new String[]{"Tosse"}));
    }

    @Test
    public void carregarNovaConfiguracaoSemHierarquiaMantemAAnterior(@TempDir Path pasta) throws IOException {
        Path arquivo = pasta.resolve("incompleta.xml");
        // The disease list is present but the hierarchy section is missing, so the load is
        // rejected.
        Files.writeString(arquivo, "<config><listaDeDoencas/></config>");

        assertFalse(controlador.carregarNovaConfiguracao(arquivo.toString()));
        // Still the default result for Tosse, so the rejected file changed nothing.
        assertArrayEquals(new String[]{"Gripe", "Resfriado", "Pneumonia"}, controlador.gerarDiagnostico(new String[]{"Tosse"}));
    }

    @Test
    public void carregarNovaConfiguracaoIlegivelDevolveFalsoEMantemAAnterior(@TempDir Path pasta) throws IOException {
        Path malformada = pasta.resolve("malformada.xml");
        Files.writeString(malformada, "config");
        Path inesperada = pasta.resolve("inesperada.xml");
        Files.writeString(inesperada, "<config><doencas/></config>");
        Path desconhecida = pasta.resolve("desconhecida.xml");
        Files.writeString(desconhecida, "<doencas/>");
        Path outraRaiz = pasta.resolve("outraRaiz.xml");
        Files.writeString(outraRaiz, "<hierarquia/>");

        // Covers a missing file, text that is not XML, an unexpected child element, and two
        // documents whose root is not config; each returns false.
        assertFalse(controlador.carregarNovaConfiguracao(pasta.resolve("inexistente.xml").toString()));
        assertFalse(controlador.carregarNovaConfiguracao(malformada.toString()));
        assertFalse(controlador.carregarNovaConfiguracao(inesperada.toString()));
        assertFalse(controlador.carregarNovaConfiguracao(desconhecida.toString()));
        assertFalse(controlador.carregarNovaConfiguracao(outraRaiz.toString()));
        // After five failed loads, the default diseases are still in use.
        assertArrayEquals(new String[]{"Gripe", "Resfriado", "Pneumonia"}, controlador.gerarDiagnostico(new String[]{"Tosse"}));
    }
}
