package entidade;

import java.util.ArrayList;

/**
 * An ordered list of symptom trees. Order matters because lookups stop at the first matching tree.
 */
public class HierarquiaDeSintomas {
	
	private ArrayList<Arvore> listaDeArvores = new ArrayList<Arvore>();
	
	/**
	 * Appends, skipping null trees. A null array adds nothing.
	 */
	public void adicionarAlgumasArvores(Arvore[] arvores){
		if (arvores!=null){
			for (int i = 0; i < arvores.length; i++) {
				if (arvores[i]!=null){
					this.listaDeArvores.add(arvores[i]);
				}
			}
		}	
	}
	
	/**
	 * Replaces all trees, so a null array leaves the hierarchy empty.
	 */
	public void adicionarTodasArvores(Arvore[] arvores){
		this.listaDeArvores.clear();
		this.adicionarAlgumasArvores(arvores);
	}
	
	public void adicionarUmaArvore(Arvore arvore){
		if (arvore != null){
			this.listaDeArvores.add(arvore);
		}
	}
	
	/**
	 * Essa função calcula a distância entre dois sintomas presentes em uma
	 * mesma árvore (a primeira árvore que contenha ambos os sintomas).
	 * Caso não exista árvore contendo tais sintomas, ou seja, no mínimo um
	 * dos sintomas não está presente em nenhuma das árvores junto com o outro,
	 * o valor retornado é -1.
	 * 
	 * @param s1 O sintoma 1 a ser procurado.
	 * @param s2 O sintoma 2 a ser procurado.
	 * @return A distância entre os sintomas. Caso não haja árvore com ambos
	 * os sintomas, é retornado o valor -1.
	 */
	public int getDistanciaEntreSintomas(Sintoma s1, Sintoma s2){
		/* Procura se os dois sintomas estão presentes em alguma das árvores */
		for (int i = 0; i < this.listaDeArvores.size(); i++) {
			// Later trees are never consulted, even if they hold both symptoms.
			if (this.listaDeArvores.get(i).sintomaEstaPresente(s1) && this.listaDeArvores.get(i).sintomaEstaPresente(s2)){
				return this.listaDeArvores.get(i).calcularDistanciaEntreNos(s1, s2);
			}
		}
		return -1;
	}
	
	/**
	 * Devolve uma cópia dos sintomas descendentes do sintoma procurado.
	 * Caso o sintoma não esteja presente em nenhuma das árvores ou ele não
	 * tenha descendentes, devolve um vetor vazio.
	 * @param sintoma O sintoma do qual deseja procurar os descendentes.
	 * @return Uma cópia dos sintomas descendentes do sintoma especificado.
	 */
	public Sintoma[] getSintomasDescendentes(Sintoma sintoma){
		ArrayList<Sintoma> aux = new ArrayList<Sintoma>();
		Sintoma sintomasDescentes[];
		
		for (int i = 0; i < this.listaDeArvores.size(); i++) {
			sintomasDescentes = this.listaDeArvores.get(i).verificarPresencaDoSintoma(sintoma);
			
			// Only a null result moves on to the next tree. A non-null result, even an empty one,
			// ends the search.
			if (sintomasDescentes != null){
				for (int j = 0; j < sintomasDescentes.length; j++) {
					aux.add(sintomasDescentes[j]);
				}
				
				break; // Uma vez que o sintoma foi encontrado, aborta a procura.
			}
		}
		
		// Creating the return array using our auxiliary array list
		Sintoma[] retorno = new Sintoma[aux.size()];
		aux.toArray(retorno);
		return retorno;
	}
	

}
