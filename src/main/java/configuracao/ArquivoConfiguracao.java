/*
 * Holds the diseases and symptom hierarchy that the configuration reader returns; getDoencas
 * copies the list into a new array in list order, and an empty list gives an empty array.
 */
package configuracao;

import entidade.Doenca;
import entidade.HierarquiaDeSintomas;

import java.util.ArrayList;

public class ArquivoConfiguracao {
	private ArrayList<Doenca> listaDeDoencas;
	private HierarquiaDeSintomas hierarquia;
	public ArquivoConfiguracao(){
		listaDeDoencas = new ArrayList<Doenca>();
	}
	public Doenca[] getDoencas(){
		Doenca[] doencas = new Doenca[listaDeDoencas.size()];
	
		for(int i = 0; i < listaDeDoencas.size(); i++){
			doencas[i] = listaDeDoencas.get(i);
		}
		
		return doencas;
	}
	public HierarquiaDeSintomas getHierarquia(){
		return hierarquia;
	}
}
