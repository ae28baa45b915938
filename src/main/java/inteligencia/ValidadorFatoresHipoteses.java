package inteligencia;

import entidade.FatorRelevante;
import entidade.Hipotese;
import entidade.HipoteseResposta;

import java.util.ArrayList;

public class ValidadorFatoresHipoteses {


    /**
     * Dado as hipoteses iniciais, essa função recebe as hipoteses respondidas e verifica se os fatores
     * relevantes respondidos não são contraditórios com os fatores relevantes esperados para a hipotese
     * inicial de mesma etapa. Apenas as hipoteses respondidas consistentes são devolvidas.
     *
     * @param hipotesesIniciais hipoteses possiveis
     * @param hipotesesRespondidas hipoteses com os fatores relevantes respondidos
     * @return hipoteses resposta consistentes com os fatores esperados das hipoteses iniciais
     */
    public HipoteseResposta[] removerHipotesesComFatoresIncosistentes(Hipotese[] hipotesesIniciais, HipoteseResposta[] hipotesesRespondidas) {

        // Results keep the order of hipotesesIniciais, not of hipotesesRespondidas; an initial
        // hypothesis with no answered counterpart of the same etapa name adds nothing.
        ArrayList<HipoteseResposta> aux = new ArrayList<HipoteseResposta>();
        for (int i = 0; i < hipotesesIniciais.length; i++) {
            for (int j = 0; j < hipotesesRespondidas.length; j++) {
                if (hipotesesIniciais[i].getNomeEtapa().equals(hipotesesRespondidas[j].getNomeEtapa())) {
                    if (validarHipoteseComRelacaoAosSeusFatores(hipotesesIniciais[i], hipotesesRespondidas[j])) {
                        aux.add(hipotesesRespondidas[j]);
                    }

                    // Only the first answered hypothesis with a matching etapa name is checked,
                    // whether or not it passes; later duplicates are ignored.
                    break;
                }
            }
        }

        HipoteseResposta[] retorno = new HipoteseResposta[aux.size()];
        aux.toArray(retorno);

        return retorno;
    }

    private String[] getHipotesesAceitasPorConidesu(Hipotese[] hipoteses) {
        return null;
    }

    /**
     * Valida se uma hipotese é verdadeira com relação aos seus fatores recebidos.
     * @param hipoteseInicial hipotese original
     * @param hipoteseRespondida hipotese com os fatores relevantes respondidos
     * @return true se os fatores respondidos estão consistentes com os fatores esperados da hipotese original, false c.c.
     */
    private boolean validarHipoteseComRelacaoAosSeusFatores(Hipotese hipoteseInicial, HipoteseResposta hipoteseRespondida) {
        FatorRelevante[] fatoresRespondidos = hipoteseRespondida.getTodosFatoresRespondidos();
        for (int i = 0; i < fatoresRespondidos.length; i++) {
            // Answers equal to "Não sei" (exact, case-sensitive) never reject a hypothesis.
            if (!fatoresRespondidos[i].getResposta().equals("Não sei")) {
                FatorRelevante fatorEsperado = hipoteseInicial.getFatorNaoIncluindoFatoresConindesu(fatoresRespondidos[i].getPergunta());
                // Questions that are not expected factors of the initial hypothesis (Conindesu
                // factors excluded) do not count against it.
                if (fatorEsperado != null) {
                    // Answer comparison ignores case; the first mismatch rejects the whole
                    // hypothesis.
                    if (!fatoresRespondidos[i].getResposta().equalsIgnoreCase(fatorEsperado.getResposta())) {
                        return false;
                    } else System.out.println(fatoresRespondidos[i].getPergunta());
                }
            }
        }
        // A hypothesis with no answered factors is accepted.
        return true;
    }
}
