/*
 * Expects QuickSort.sort to return strings in case-insensitive order, keeping duplicates. It also
 * checks that two-element and empty arrays are handled.
 */
package ferramentas;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

public class QuickSortTest {

    @Test
    public void ordenaSemDiferenciarMaiusculasDeMinusculas() {
        String[] sintomas = {"tosse", "Febre", "dor de cabeça", "Coriza", "Febre", "Tosse seca", "Dor no corpo"};
        // "dor de cabeça" comes before "Dor no corpo" because case is ignored and "de" sorts
        // before "no"; both copies of "Febre" are kept.
        assertArrayEquals(new String[]{"Coriza", "dor de cabeça", "Dor no corpo", "Febre", "Febre", "tosse", "Tosse seca"},
                QuickSort.sort(sintomas));
        assertArrayEquals(new String[]{"a", "b"}, QuickSort.sort(new String[]{"b", "a"}));
        assertArrayEquals(new String[0], QuickSort.sort(new String[0]));
    }
}
