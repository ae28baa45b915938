/*
 * Checks Conindesu.ehSuspeito against one fixed rule and a three-level symptom hierarchy, both
 * built in the constructor. Each test passes present symptoms, answered factors and symptoms known
 * to be absent. It expects true only when the E element and at least two OU elements are met.
 */
package entidade;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class ConindesuTest {

    /**
     * Shared by the third OU element, which has no symptoms and so can be met only by this factor
     * answered "Sim".
     */
    private static final FatorRelevante IDOSO = new FatorRelevante("O paciente tem mais de 65 anos?", "Sim");

    /** Falta de ar E pelo menos dois de: Confusão mental, Lábios arroxeados, paciente idoso. */
    private final Conindesu conindesu = new Conindesu();
    /**
     * Holds one tree: Dificuldade respiratória, then its child Falta de ar, then the grandchild
     * Falta de ar em repouso; the second test relies on this chain.
     */
    private final HierarquiaDeSintomas hierarquia = new HierarquiaDeSintomas();

    public ConindesuTest() {
        conindesu.setElementoE(new ElementoConindesu(sintomas("Falta de ar"), new FatorRelevante[0]));
        conindesu.adicionarTodosElementosOU(new ElementoConindesu[]{
            new ElementoConindesu(sintomas("Confusão mental"), new FatorRelevante[0]),
            new ElementoConindesu(sintomas("Lábios arroxeados"), new FatorRelevante[0]),
            new ElementoConindesu(new Sintoma[0], new FatorRelevante[]{IDOSO})});
        conindesu.setNumeroDeElementosOU(2);

        No raiz = new No(new Sintoma("Dificuldade respiratória"));
        No faltaDeAr = new No(new Sintoma("Falta de ar"));
        faltaDeAr.adicionarUmNoFilho(new No(new Sintoma("Falta de ar em repouso")));
        raiz.adicionarUmNoFilho(faltaDeAr);
        hierarquia.adicionarUmaArvore(new Arvore(raiz));
    }

    private static Sintoma[] sintomas(String... nomes) {
        Sintoma[] sintomas = new Sintoma[nomes.length];
        for (int i = 0; i < nomes.length; i++) {
            sintomas[i] = new Sintoma(nomes[i]);
        }
        return sintomas;
    }

    private boolean suspeito(Sintoma[] presentes, FatorRelevante[] fatores, Sintoma[] naoPresentes) {
        return conindesu.ehSuspeito(presentes, fatores, hierarquia, naoPresentes);
    }

    @Test
    public void exigeOElementoEENumeroDeElementosOU() {
        // Falta de ar meets the E element, and Confusão mental plus the age factor give two OU
        // matches, which reaches the required two.
        assertTrue(suspeito(sintomas("Falta de ar", "Confusão mental"), new FatorRelevante[]{IDOSO}, sintomas()));
        assertTrue(suspeito(sintomas("Falta de ar", "Confusão mental", "Lábios arroxeados"), new FatorRelevante[0], sintomas()));
        assertFalse(suspeito(sintomas("Falta de ar", "Confusão mental"), new FatorRelevante[0], sintomas()));
        // The same question answered "Não" does not match the expected "Sim", so only one OU
        // element is met.
        assertFalse(suspeito(sintomas("Falta de ar", "Confusão mental"),
                new FatorRelevante[]{new FatorRelevante(IDOSO.getPergunta(), "Não")}, sintomas()));
        // All three OU elements are met here, but the result is still false because Falta de ar,
        // the E element, is absent.
        assertFalse(suspeito(sintomas("Confusão mental", "Lábios arroxeados"), new FatorRelevante[]{IDOSO}, sintomas()));
    }

    @Test
    public void sintomaGeralPresenteCobreOSintomaDaRegraSalvoSeOMaisEspecificoNaoEstaPresente() {
        Sintoma[] presentes = sintomas("Dificuldade respiratória", "Confusão mental");
        FatorRelevante[] fatores = new FatorRelevante[]{IDOSO};
        // The more general Dificuldade respiratória stands in for the rule's Falta de ar through
        // the hierarchy.
        assertTrue(suspeito(presentes, fatores, sintomas()));
        assertFalse(suspeito(presentes, fatores, sintomas("Falta de ar")));
        // A more specific present symptom does not count for the general one the rule names.
        assertFalse(suspeito(sintomas("Falta de ar em repouso", "Confusão mental"), fatores, sintomas()));
    }
}
