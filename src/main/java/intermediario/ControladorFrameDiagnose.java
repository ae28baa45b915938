/*
 * Implements the screen-facing operations by chaining a configuration manager, an engine built
 * from that configuration, and a FormDiagnose that caches the last hypotheses. A configuration
 * must be loaded first, by either loading method, because inteligencia stays null until then.
 * gerarDiagnostico replaces the cached hypotheses, and the two per-stage query methods only see
 * what it last stored. refinarDiagnostico feeds every buffered answer into the engine before
 * asking it for the final result.
 */
package intermediario;

import configuracao.GerenciadorConfiguracao;

import inteligencia.GerenciadorInteligencia;

/**
 *  Controlador
 */
public class ControladorFrameDiagnose implements TelaControladores {

    private GerenciadorConfiguracao configuracao = new GerenciadorConfiguracao();
    private GerenciadorInteligencia inteligencia;
    private FormDiagnose dadosDiagnose = new FormDiagnose();

    @Override
    public boolean carregarNovaConfiguracao(String nomeArquivo) {
        // A null result means the load failed, so inteligencia is left as it was and the earlier
        // engine stays in use.
        if (configuracao.carregarNovaConfiguracao(nomeArquivo) == null) {
            return false;
        }
        // The engine is rebuilt so it reads the newly loaded TCP and symptom hierarchy.
        inteligencia = new GerenciadorInteligencia(configuracao.getTCP(), configuracao.getHierarquiaDeSintomas());
        return true;
    }

    @Override
    public String[] gerarDiagnostico(String[] sintomas) {
        dadosDiagnose.adicionarTodasHipoteses(inteligencia.gerarDiagnosticoInicial(sintomas));
        
        return dadosDiagnose.getNomesDasHipoteses();
    }

    @Override
    public String[] getPerguntasDosFatores(String etapaDoenca) {
        return dadosDiagnose.getPerguntasDosFatoresDaHipotese(etapaDoenca);
    }

    @Override
    public String[] getSintomasQuaseObrigatoriosAindaNaoFornecidos(String etapaDoenca) {
        return dadosDiagnose.getSintomasQuaseObrigatoriosAindaNaoFornecidosDaHipotese(etapaDoenca);
    }

    @Override
    public String[] carregarConfiguracaoPadrao() {
        String[] retorno = configuracao.carregarConfiguracaoInicial();
        // Unlike carregarNovaConfiguracao, the returned array is not checked, and the engine is
        // rebuilt in every case.
        inteligencia = new GerenciadorInteligencia(configuracao.getTCP(), configuracao.getHierarquiaDeSintomas());
        return retorno;
    }

    @Override
    public String refinarDiagnostico(String[] sintomas, BufferDeRespostasDeHipotese[] listaDeHipoteses) {
        
        // All answers are handed to the engine before refinement, one call per buffer. An empty
        // array goes straight to refinement.
        for(int iHipoteses = 0 ; iHipoteses < listaDeHipoteses.length ; iHipoteses++){
            BufferDeRespostasDeHipotese bufAux = listaDeHipoteses[iHipoteses];
            inteligencia.responderPerguntasDoenca(
                    bufAux.getNomeHipotese(), bufAux.getSintomasQOPresentes(), bufAux.getSintomasQONaoPresentes(),
                    bufAux.getSintomasQOSemInformacoes(), bufAux.getPerguntasDosFatores(), bufAux.getRespostaDosFatores() );
        }
        dadosDiagnose.setDiagnosticoFinal(inteligencia.refinarDiagnostico(sintomas));
        // Callers get an empty string, never null, when the engine yields no final diagnosis.
        String retorno = "";
        if(dadosDiagnose.getDiagnosticoFinal() != null){
            retorno = dadosDiagnose.getDiagnosticoFinal();
        }
        return retorno;
    }
}
