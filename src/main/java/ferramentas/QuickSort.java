package ferramentas;

public class QuickSort {
    /**
     * Static counters shared by all calls and never reset, so they accumulate over every sort.
     */
    private static int comparacoes = 0;
    private static int numeroTrocas = 0;

    /**
     * Método responsável por ordenar uma lista de elementos no método
     * <i>QuickSort</i>, sem diferenciar maiúsculas de minúsculas.
     */
    public static String[] sort(String elementos[]) {
        // Sorts in place and returns the same array. Null or empty input is returned unchanged.
        // Elements must not be null, since menor calls compareToIgnoreCase on them.
        if (elementos != null && elementos.length > 0) {
            quicksort(elementos, 0, elementos.length - 1);
        }
        return elementos;
    }

    public static int getNumeroTrocas() {
        return numeroTrocas;
    }

    public static int getComparacoes() {
        return comparacoes;
    }

    /**
     * Método usado pelo QuickSort que usa o último elemento da faixa como
     * base de comparação (menor.maior) dos demais elementos da lista. Chama o
     * método particionar para ordenar, divide a lista e pede para o método
     * QuickSort ordenar as sub-listas recursivamente.
     * 
     * @param elementos
     *            Vetor que contém a lista de elementos a serem ordenados
     * @param inicio
     *            Indice para indicar o ponto de partida
     * @param fim
     *            Indice para indicar o ponto de parada
     */
    private static void quicksort(String elementos[], int inicio, int fim) {
        // Se o ponto de parada não for maior do que o ponto de partida, não há
        // o que ordenar
        if (fim <= inicio) {
            return;
        }
        // Encontra a posição final do elemento base
        int i = particionar(elementos, inicio, fim);
        // With the last element as pivot, input that is already sorted splits into n-1 and 0, so
        // recursion goes n levels deep.
        quicksort(elementos, inicio, i - 1);
        quicksort(elementos, i + 1, fim);
    }

    /**
     * Método que contém o algoritmo utilizado no QuickSort para ordenar a
     * lista.
     * 
     * @param elementos
     *            Elementos a serem ordenados.
     * @param inicio
     *            Indice a partir do qual os elementos serão ordenados.
     * @param fim
     *            Indice de parada de ordenação.
     * @return Retorna o indice final do elemento base.
     */
    private static int particionar(String elementos[], int inicio, int fim) {
        int i = inicio - 1;
        int j = fim;
        // The left scan stops at fim at the latest, because no element is menor than itself. The
        // right scan stops at inicio through the break.
        while (true) {
            // Enquanto o elemento no indice I for menor que o do indice fim, a
            // variável I é incrementada.
            while (menor(elementos[++i], elementos[fim])) {
                ;
            }
            // Enquanto o elemento no indice J for maior do que o do indice fim
            // e o indice J for diferente do indice de partida, a variável J é
            // decrementada.
            while (menor(elementos[fim], elementos[--j])) {
                if (j == inicio) {
                    break;
                }
            }
            // Neste caso, se a variável I for maior que a variável J, ocorre a
            // quebra do laço e o método trocaElementos é chamado, ordenando a
            // lista a partir do veor em I e o vetor em FIM. Este método retorna
            // I como indice.
            if (i >= j) {
                break;
            }
            trocaElementos(elementos, i, j);
        }
        // Puts the pivot at i, with no greater element before it and no smaller one after it. For
        // example, for {"b","C","a"} the pivot "a" goes to index 0, giving {"a","C","b"}.
        trocaElementos(elementos, i, fim);
        return i;
    }

    /**
     * Método que compara dois elementos passados por parâmetro.
     * 
     * @param el1
     *            Primeiro elemento a ser comparado.
     * @param el2
     *            Segundo elemento a ser comparado.
     * @return true se o primeiro elemento vier antes do segundo, ignorando
     *         maiúsculas e minúsculas.
     */
    private static boolean menor(String el1, String el2) {
        comparacoes++;
        // Strings that differ only in case compare equal, so their order after sorting is not
        // defined.
        if (el1.compareToIgnoreCase(el2) < 0) {
            return true;
        }
        return false;
    }

    /**
     * Método responsável por trocar os elementos identificado pelos indices.
     * 
     * @param elementos
     *            Vetor que contém a lista de elementos a serem ordenados.
     * @param i
     *            Indice do primeiro elemento
     * @param j
     *            Indice do segundo elemento
     */
    private static void trocaElementos(String elementos[], int i, int j) {
        numeroTrocas++;
        String troca = elementos[i];

        elementos[i] = elementos[j];
        elementos[j] = troca;
    }
}
