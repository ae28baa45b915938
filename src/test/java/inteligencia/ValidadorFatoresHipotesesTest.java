/*
 * Checks which answers make ValidadorFatoresHipoteses drop a hypothesis. It builds one Bronquite
 * stage whose own factor asks about smoking and whose conindesu asks about age. It answers both
 * questions and counts how many hypotheses survive, either 0 or 1.
 */
package inteligencia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entidade.Conindesu;
import entidade.ElementoConindesu;
import entidade.EtapaDoenca;
import entidade.FatorRelevante;
import entidade.Hipotese;
import entidade.HipoteseResposta;
import entidade.Sintoma;
import entidade.SintomaDoenca;

import org.junit.jupiter.api.Test;

public class ValidadorFatoresHipotesesTest {

    private static final String FUMANTE = "O paciente é fumante?";
    private static final String IDADE = "O paciente tem mais de 65 anos?";

    /**
     * The stage's factor expects FUMANTE = "Sim", while the age question lives only inside the
     * conindesu OU element.
     */
    private int respostasAceitas(String respostaFumante, String respostaIdade) {
        ElementoConindesu elementoIdade = new ElementoConindesu(new Sintoma[0],
                new FatorRelevante[]{new FatorRelevante(IDADE, "Sim")});
        Conindesu conindesu = new Conindesu();
        conindesu.adicionarUmElementoOU(elementoIdade);
        EtapaDoenca etapa = new EtapaDoenca("Bronquite",
                new SintomaDoenca[]{new SintomaDoenca(new Sintoma("Tosse"), false)},
                new FatorRelevante[]{new FatorRelevante(FUMANTE, "Sim")}, new EtapaDoenca[0], new Conindesu[]{conindesu});
        Hipotese hipotese = new Hipotese(etapa);
        HipoteseResposta resposta = new HipoteseResposta(hipotese);
        resposta.adicionarTodosFatores(new FatorRelevante[]{
            new FatorRelevante(FUMANTE, respostaFumante), new FatorRelevante(IDADE, respostaIdade)});

        return new ValidadorFatoresHipoteses().removerHipotesesComFatoresIncosistentes(
                new Hipotese[]{hipotese}, new HipoteseResposta[]{resposta}).length;
    }

    @Test
    public void fatorContraditorioRemoveAHipotese() {
        assertEquals(1, respostasAceitas("Sim", "Sim"));
        // A lowercase "sim" still matches, so the comparison ignores case.
        assertEquals(1, respostasAceitas("sim", "Sim"));
        // "Não" against the expected "Sim" removes the hypothesis.
        assertEquals(0, respostasAceitas("Não", "Sim"));
    }

    @Test
    public void naoSeiEFatoresDoConindesuNuncaRemovem() {
        assertEquals(1, respostasAceitas("Não sei", "Sim"));
        // Contradicting the age factor, which belongs to the conindesu, keeps the hypothesis.
        assertEquals(1, respostasAceitas("Sim", "Não"));
    }
}
