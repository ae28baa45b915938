package entidade;

import java.util.ArrayList;

/**
 * Classe que guarda um nó de uma árvore de decisão
 * 
 */
public class No {
    private Sintoma sintoma;
    private ArrayList<No> listaNosFilhos;

    /**
     * The sintoma is stored as given, including null. The node starts with no children.
     */
    public No(Sintoma sintoma) {
        listaNosFilhos = new ArrayList<No>();
        setSintoma(sintoma);
    }

    /**
     * Adiciona à lista de nos do nó. Se a lista de nós de entrada for null,
     * simplesmente não adiciona nada
     * 
     * @param nosFilhos
     *            Nós a serem adicionados
     */
    public void adicionarAlgunsNosFilhos(No[] nosFilhos) {
        // Se a lista de nós de entrada não for null, adiciona cada um dos
        // seus nós
        if (nosFilhos != null) {
            // Children keep the array's order and are appended after the existing ones. Duplicates
            // are not removed.
            for (int i = 0; i < nosFilhos.length; i++) {
                // Adiciona apenas se a variável não for null
                if (nosFilhos[i] != null) {
                    listaNosFilhos.add(nosFilhos[i]);
                }
            }
        }
    }

    /**
     * Seta nós de filhos do nó, removendo os antigos
     * 
     * @param nosFilhos
     *            Nós a serem adicionados
     */
    public void adicionarTodosNosFilhos(No[] nosFilhos) {
        // Because the list is cleared first, a null array leaves the node with no children.
        listaNosFilhos.clear();

        adicionarAlgunsNosFilhos(nosFilhos);
    }

    /**
     * Adiciona à lista de nós do nó. Se o nó de entrada for null,
     * simplesmente não adiciona nada
     * 
     * @param noFilho
     *            Nó a ser adicionado
     */
    public void adicionarUmNoFilho(No noFilho) {
        // Adiciona apenas se o nó de entrada não for null
        if (noFilho != null) {
            listaNosFilhos.add(noFilho);
        }
    }

    public void setSintoma(Sintoma sintoma) {
        this.sintoma = sintoma;
    }

    public Sintoma getSintoma() {
        return sintoma;
    }

    /**
     * Returns a new array. The child nodes are shared with the tree, not copied.
     */
    public No[] getNosFilhos() {
        No[] retorno = new No[listaNosFilhos.size()];
        listaNosFilhos.toArray(retorno);
        return retorno;
    }
}
