/*
 * Loads a configuration and keeps the result as the current Configuracao. Both public loaders read
 * an ArquivoConfiguracao through LeitorConfiguracao and pass it to carregarConfiguracao. That
 * method builds a TCP holding every disease, pairs it with the hierarchy and returns the distinct
 * symptom names. A load that yields no file, no diseases or no hierarchy returns null and leaves
 * the previous configuration in place.
 */
package configuracao;

import entidade.Doenca;
import entidade.HierarquiaDeSintomas;
import entidade.Sintoma;

import inteligencia.TCP;

import io.LeitorConfiguracao;

import java.util.ArrayList;
import java.util.Hashtable;

public class GerenciadorConfiguracao {
	private Configuracao configuracao;
	public String[] carregarConfiguracaoInicial(){
		LeitorConfiguracao leitor = new LeitorConfiguracao();
		// getResourceAsStream resolves this name relative to the package of this class.
		return carregarConfiguracao(leitor.lerConfiguracao(getClass().getResourceAsStream("configuracao.xml")));
	}
	public String[] carregarNovaConfiguracao(String nomeArquivo){
		LeitorConfiguracao leitor = new LeitorConfiguracao();
		return carregarConfiguracao(leitor.lerConfiguracao(nomeArquivo));
	}
	private String[] carregarConfiguracao(ArquivoConfiguracao arquivo){
		if(arquivo == null){
			return null;
		}
		Doenca[] doencas = arquivo.getDoencas();
		HierarquiaDeSintomas hierarquia = arquivo.getHierarquia();
		if(doencas != null && hierarquia != null){
			instanciarConfiguracao(adicionarDoencasTCP(doencas), hierarquia);
			return retornarSintomas(doencas);
		}
		return null;
	}
	public Configuracao getConfiguracao(){
		return configuracao;
	}
	/**
	 * Needs a prior successful load: configuracao stays null until then, so this getter and the
	 * next would throw.
	 */
	public TCP getTCP(){
		return configuracao.getTCP();
	}
	public HierarquiaDeSintomas getHierarquiaDeSintomas(){
		return configuracao.getHierarquiaDeSintomas();
	}
	private TCP adicionarDoencasTCP(Doenca[] doencas){
		TCP tcp = new TCP();
		tcp.adicionarTodasDoencas(doencas);
		return tcp;
	}
	private void instanciarConfiguracao(TCP tcp, HierarquiaDeSintomas hierarquia){
		configuracao = new Configuracao(tcp, hierarquia);
	}
	private String[] retornarSintomas(Doenca[] doencas){
		// The table serves only as a set of names already seen, so diseases with symptoms [A, B]
		// and [B, C] give [A, B, C], in first-seen order.
		Hashtable<String, String> hash = new Hashtable<String, String>();
		ArrayList<String> array = new ArrayList<String>();
		for(int i = 0; i < doencas.length; i++){
			Doenca doenca = doencas[i];
			Sintoma listaSintomas[] = doenca.getTodosSintomas();
			for(int j = 0; j < listaSintomas.length; j++){
				Sintoma sintoma = listaSintomas[j];
				if(!hash.containsKey(sintoma.getNome())){
					hash.put(sintoma.getNome(), "ok");
					array.add(sintoma.getNome());
				}
			}
		}
		String retorno[] = new String[array.size()];
		array.toArray(retorno);
		return retorno;
	}
}
