/*
 * Operations the screen calls: load a configuration from a file or the default, list hypotheses
 * for symptoms, query each stage's questions and missing symptoms, and refine the diagnosis.
 */
package intermediario;

public interface TelaControladores {
    
    public boolean carregarNovaConfiguracao(String nomeArquivo);

    public String[] gerarDiagnostico(String[] sintomas);
    
    public String[] carregarConfiguracaoPadrao();
    
    public String[] getPerguntasDosFatores(String etapaDoenca);
    
    public String[] getSintomasQuaseObrigatoriosAindaNaoFornecidos(String etapaDoenca);
    
    public String refinarDiagnostico(String[] sintomas, BufferDeRespostasDeHipotese[] listaDeHipoteses);
}
