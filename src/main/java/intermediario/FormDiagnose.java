/*
 * Holds the current hypotheses and the final diagnosis for the controller, and answers queries
 * about one hypothesis by its stage name. Each lookup is a linear scan of the list. When a name
 * matches nothing, the query methods return empty arrays rather than null. The final diagnosis is
 * exposed only as its toString text.
 */
package intermediario;

import entidade.DiagnosticoFinal;
import entidade.Hipotese;

import java.util.ArrayList;

public class FormDiagnose {

    private ArrayList<Hipotese> listaDeHipoteses = new ArrayList<Hipotese>();
    private DiagnosticoFinal diagnosticoFinal = null;

    public FormDiagnose() {
    }

    public void adicionarUmaHipotese(Hipotese hipotese) {
        // Null entries are skipped, so every stored hypothesis can be dereferenced safely in the
        // lookups below.
        if (hipotese != null) {
            listaDeHipoteses.add(hipotese);
        }
    }

    public void adicionarAlgumasHipoteses(Hipotese[] hipoteses) {
        if (hipoteses != null) {
            for (int iHipoteses = 0; iHipoteses < hipoteses.length; iHipoteses++) {
                adicionarUmaHipotese(hipoteses[iHipoteses]);
            }
        }
    }

    /**
     * Replaces the contents, not appending. A null array leaves the list empty, so every later
     * lookup misses.
     */
    public void adicionarTodasHipoteses(Hipotese[] hipoteses) {
        listaDeHipoteses.clear();
        adicionarAlgumasHipoteses(hipoteses);
    }

    public String[] getNomesDasHipoteses() {
        String[] retorno = new String[listaDeHipoteses.size()];
        for (int iHipoteses = 0; iHipoteses < listaDeHipoteses.size(); iHipoteses++) {
            retorno[iHipoteses] = listaDeHipoteses.get(iHipoteses).getNomeEtapa();
        }
        return retorno;
    }

    public String[] getPerguntasDosFatoresDaHipotese(String nomeHipotese) {

        Hipotese aux = buscarHipotese(nomeHipotese);
        // Starts as an empty array, so an unknown stage name returns length zero instead of null.
        String[] retorno = new String[0];

        if (aux != null) {
            // Questions come from the factor list that includes the Conindesu ones, in that list's
            // order.
            retorno = new String[aux.getFatoresRelevantesIncluindoOsDoConindesu().length];

            for (int iFatores = 0; iFatores < aux.getFatoresRelevantesIncluindoOsDoConindesu().length; iFatores++) {
                retorno[iFatores] = aux.getFatoresRelevantesIncluindoOsDoConindesu()[iFatores].getPergunta();
            }
        }
        return retorno;
    }

    public String[] getSintomasQuaseObrigatoriosAindaNaoFornecidosDaHipotese(String nomeHipotese) {

        Hipotese aux = buscarHipotese(nomeHipotese);
        // An unknown name again yields an empty array. Only symptom names are copied, not the
        // symptom objects.
        String[] retorno = new String[0];
        if (aux != null) {
            retorno = new String[aux.getTodosSintomasQuaseObrigatoriosNaoFornecidos().length];

            for (int iSintomas = 0; iSintomas < aux.getTodosSintomasQuaseObrigatoriosNaoFornecidos().length; iSintomas++) {
                retorno[iSintomas] = aux.getTodosSintomasQuaseObrigatoriosNaoFornecidos()[iSintomas].getNome();
            }
        }

        return retorno;

    }

    public void setDiagnosticoFinal(DiagnosticoFinal diagnosticoFinal) {
        this.diagnosticoFinal = diagnosticoFinal;
    }

    /**
     * Returns null while no diagnosis has been set, otherwise the object's text form.
     */
    public String getDiagnosticoFinal() {
        if (diagnosticoFinal == null) {
            return null;
        }
        return diagnosticoFinal.toString();
    }

    /**
     * Compares getNomeEtapa with equals, so matching is case-sensitive. With duplicate names the
     * first one added wins, and a null name matches nothing.
     */
    private Hipotese buscarHipotese(String nomeHipotese) {
        for (int iHipoteses = 0; iHipoteses < listaDeHipoteses.size(); iHipoteses++) {
            if (listaDeHipoteses.get(iHipoteses).getNomeEtapa().equals(nomeHipotese)) {
                return listaDeHipoteses.get(iHipoteses);
            }
        }

        return null;
    }
}
