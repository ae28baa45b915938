/*
 * Runs TCP.gerarDiagnosticoTCP on the default configuration and compares the names of the stages
 * it returns. The configuration is reloaded before each test, so the TCP and hierarchy are fresh
 * each time. Present and absent symptom names are wrapped as Sintoma objects before the call.
 */
package inteligencia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import configuracao.GerenciadorConfiguracao;

import entidade.EtapaDoenca;
import entidade.HierarquiaDeSintomas;
import entidade.Sintoma;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class TCPTest {

    private TCP tcp;
    private HierarquiaDeSintomas hierarquia;

    @BeforeEach
    public void carregar() {
        GerenciadorConfiguracao configuracao = new GerenciadorConfiguracao();
        configuracao.carregarConfiguracaoInicial();
        tcp = configuracao.getTCP();
        hierarquia = configuracao.getHierarquiaDeSintomas();
    }

    /**
     * Reduces each returned stage to its name, keeping the order TCP gives them.
     */
    private String[] diagnosticar(String[] presentes, String[] naoPresentes) {
        EtapaDoenca[] etapas = tcp.gerarDiagnosticoTCP(sintomas(presentes), hierarquia, sintomas(naoPresentes));
        String[] nomes = new String[etapas.length];
        for (int i = 0; i < etapas.length; i++) {
            nomes[i] = etapas[i].getNomeEtapa();
        }
        return nomes;
    }

    private Sintoma[] sintomas(String[] nomes) {
        Sintoma[] sintomas = new Sintoma[nomes.length];
        for (int i = 0; i < nomes.length; i++) {
            sintomas[i] = new Sintoma(nomes[i]);
        }
        return sintomas;
    }

    @Test
    public void sintomaGeralLevaAsEtapasDosSeusDescendentes() {
        // Tosse is general, so it reaches the stages of its descendants; the narrower Tosse seca
        // reaches only Gripe.
        assertArrayEquals(new String[]{"Gripe", "Resfriado", "Pneumonia"}, diagnosticar(new String[]{"Tosse"}, new String[0]));
        assertArrayEquals(new String[]{"Gripe"}, diagnosticar(new String[]{"Tosse seca"}, new String[0]));
    }

    @Test
    public void todosOsSintomasPresentesDevemEstarNaEtapa() {
        // Only a stage that holds every present symptom is returned, so Falta de ar with Confusão
        // mental leaves just Pneumonia grave.
        assertArrayEquals(new String[]{"Pneumonia grave"},
                diagnosticar(new String[]{"Falta de ar", "Confusão mental"}, new String[0]));
        assertArrayEquals(new String[0], diagnosticar(new String[]{"Coriza", "Febre"}, new String[0]));
        // No present symptoms gives no stages.
        assertArrayEquals(new String[0], diagnosticar(new String[0], new String[0]));
    }

    @Test
    public void sintomaNaoPresenteRemoveAsEtapasQueOContem() {
        // Absent Tosse com catarro drops Pneumonia from the three stages Tosse gives, and absent
        // Febre drops both Gripe and Pneumonia.
        assertArrayEquals(new String[]{"Gripe", "Resfriado"},
                diagnosticar(new String[]{"Tosse"}, new String[]{"Tosse com catarro"}));
        assertArrayEquals(new String[]{"Resfriado"}, diagnosticar(new String[]{"Tosse"}, new String[]{"Febre"}));
    }
}
