package entidade;

/**
 * Classe que associa um sintoma à indicação de ser quase obrigatório
 * 
 *
 */
public class SintomaDoenca {
    private Sintoma sintoma;
    /**
     * Kept as the text "true" or "false". Both the constructor and the setter write only these
     * values.
     */
    private String quaseObrigatorio;

    /**
     * @param sintoma	sintoma
     * @param quaseObrigatorio	< true - se é quase obrigatório, false - se não é quase obrigatório >
     */
    public SintomaDoenca(Sintoma sintoma, boolean quaseObrigatorio) {
        this.sintoma = sintoma;
        if (quaseObrigatorio) {
            this.quaseObrigatorio = "true";
        } else {
            this.quaseObrigatorio = "false";
        }
    }

    public Sintoma getSintoma() {
        return sintoma;
    }

    public void setSintoma(Sintoma sintoma) {
        this.sintoma = sintoma;
    }

    public boolean isQuaseObrigatorio() {
        if (quaseObrigatorio.trim().equalsIgnoreCase("true")) {
            return true;
        }
        return false;
    }

    public void setQuaseObrigatorio(boolean quaseObrigatorio) {
        if (quaseObrigatorio) {
            this.quaseObrigatorio = "true";
        } else {
            this.quaseObrigatorio = "false";
        }
    }

    /**
     * This overloads rather than overrides Object.equals, so collections and equals(Object)
     * callers do not use it. Equal means the same sintoma and the same quase-obrigatório flag.
     */
    public boolean equals(SintomaDoenca sintomasDoenca) {
        if (sintomasDoenca == null) {
            return false;
        }

        // Se é quase obrigatório deve possuir o mesmo valor, senão retorna
        // falso. Também retorna falso caso não possua o mesmo sintoma
        if (!sintomasDoenca.getSintoma().equals(sintoma)
                || (!(sintomasDoenca.isQuaseObrigatorio() && isQuaseObrigatorio()) && !(!sintomasDoenca
                        .isQuaseObrigatorio() && !isQuaseObrigatorio()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        String retorno = "Sintoma: " + sintoma.getNome() + " " + quaseObrigatorio;
        // Every call also writes the text to standard output.
        System.out.println(retorno);
        return retorno;
    }
}
