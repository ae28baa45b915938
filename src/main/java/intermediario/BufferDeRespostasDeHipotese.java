/*
 * Collects one hypothesis's answers before they are sent back for refinement: a name,
 * question/answer pairs for its relevant factors, and symptoms sorted into present, not present
 * and no-information lists. ControladorFrameDiagnose.refinarDiagnostico reads one buffer per
 * hypothesis and passes each array to the engine. Nothing is checked or deduplicated, so the
 * engine receives whatever was added, in insertion order.
 */
package intermediario;

import java.util.ArrayList;

public class BufferDeRespostasDeHipotese {

    /**
     * Starts as an empty string rather than null, so a buffer that never got a name still yields a
     * non-null name.
     */
    private String nomeHipotese = "";
    private ArrayList<String> listaDePerguntasDosFatores = new ArrayList<String>();
    private ArrayList<String> listaDeRespostasDosFatores = new ArrayList<String>();
    private ArrayList<String> listaDeSintomasQONaoPresentes = new ArrayList<String>();
    private ArrayList<String> listaDeSintomasQOPresentes = new ArrayList<String>();
    private ArrayList<String> listaDeSintomasQOSemInformacao = new ArrayList<String>();

    public void adicionarNomeHipotese(String nomeHipotese) {
        this.nomeHipotese = nomeHipotese;
    }

    /**
     * iFator is the current size, so both inserts append at the end. That keeps the question at
     * index i paired with the answer at index i. Adding the same question twice stores two pairs.
     */
    public void adicionarFator(String pergunta, String resposta) {
        int iFator = listaDePerguntasDosFatores.size();
        listaDePerguntasDosFatores.add(iFator, pergunta);
        listaDeRespostasDosFatores.add(iFator, resposta);
    }

    public void adicionarSintomaQONaoPresente(String sintoma) {
        listaDeSintomasQONaoPresentes.add(sintoma);
    }

    public void adicionarSintomaQOPresente(String sintoma) {
        listaDeSintomasQOPresentes.add(sintoma);
    }

    public void adicionarSintomaQOSemInformacao(String sintoma) {
        listaDeSintomasQOSemInformacao.add(sintoma);
    }

    public String getNomeHipotese() {
        return nomeHipotese;
    }

    /**
     * Each getter builds a new array of the list's size and copies into it, so changing the
     * returned array does not alter the buffer.
     */
    public String[] getPerguntasDosFatores() {
        String[] retorno = new String[listaDePerguntasDosFatores.size()];
        listaDePerguntasDosFatores.toArray(retorno);
        return retorno;
    }

    public String[] getRespostaDosFatores() {
        String[] retorno = new String[listaDeRespostasDosFatores.size()];
        listaDeRespostasDosFatores.toArray(retorno);
        return retorno;
    }

    public String[] getSintomasQOPresentes() {
        String[] retorno = new String[listaDeSintomasQOPresentes.size()];
        listaDeSintomasQOPresentes.toArray(retorno);
        return retorno;
    }

    public String[] getSintomasQONaoPresentes() {
        String[] retorno = new String[listaDeSintomasQONaoPresentes.size()];
        listaDeSintomasQONaoPresentes.toArray(retorno);
        return retorno;
    }

    public String[] getSintomasQOSemInformacoes() {
        String[] retorno = new String[listaDeSintomasQOSemInformacao.size()];
        listaDeSintomasQOSemInformacao.toArray(retorno);
        return retorno;
    }
}
