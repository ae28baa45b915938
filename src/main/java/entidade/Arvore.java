/*
 * Stores a tree of symptom nodes under one root and answers questions by searching it. A
 * breadth-first lookup finds a symptom's node, then depth-first walks measure downward distance or
 * collect a subtree. Nodes are matched by equals on their symptoms, and the root must be set
 * before any search.
 */
package entidade;

import java.util.ArrayList;

public class Arvore {
	private No noRaiz;
	
	public Arvore(No pnoRaiz){
		setNoRaiz(pnoRaiz);
	}
	
	public void setNoRaiz(No pnoRaiz){
		noRaiz = pnoRaiz;
	}
	public No getNoRaiz(){
		return noRaiz;
	}
	/**
	 * Distance counts edges downward from the first symptom to the second. With A over B over C, A
	 * to C is 2 and C to A is -1. A result of -1 also means that either symptom is missing from
	 * the tree.
	 */
	public int calcularDistanciaEntreNos(Sintoma sintoma1, Sintoma sintoma2){
		No noSintoma1 = encontrarNoAPartirDaRaiz(sintoma1);
		No noSintoma2 = encontrarNoAPartirDaRaiz(sintoma2);
		if(noSintoma1 != null && noSintoma2 != null)
			return getDistanciaEntreNos(noSintoma1, noSintoma2);
		return -1;
	}
	private int getDistanciaEntreNos(No no1, No no2){
		int distancia = 0;
		if(no1.getSintoma().equals(no2.getSintoma()))
			return 0;
		No nosFilhos[] = no1.getNosFilhos();
		for(int i = 0; i < nosFilhos.length; i++){
			int distanciaRetornada;
			if((distanciaRetornada = getDistanciaEntreNos(nosFilhos[i], no2)) != -1)
				return 1 + distanciaRetornada;
		}
		return -1;
	}
	public boolean sintomaEstaPresente(Sintoma sintoma){
		if(encontrarNoAPartirDaRaiz(sintoma) != null)
			return true;
		return false;
	}
	public Sintoma[] verificarPresencaDoSintoma(Sintoma sintoma){
		if(sintoma != null){
			No procurado;
			if((procurado = encontrarNoAPartirDaRaiz(sintoma)) != null){
				No descendentes[] = getTodosDescendentes(procurado);
				Sintoma retorno[] = new Sintoma[descendentes.length];
				for(int i = 0; i < descendentes.length; i++){
					retorno[i] = descendentes[i].getSintoma();
				}
				return retorno;
			}
		}
		return null;
	}
	/**
	 * Returns the node followed by its descendants in preorder; a leaf gives a one-element array.
	 */
	private No[] getTodosDescendentes(No umNo){
		if(umNo != null){
			ArrayList<No> aux = new ArrayList<No>();
			
			No[] nosFilhos = umNo.getNosFilhos();
			if(nosFilhos.length == 0){
				No[] nos = {umNo};
				return nos;
			}
			for(int i = 0; i < nosFilhos.length; i++){
				No[] descendentes = getTodosDescendentes(nosFilhos[i]);
				
				for(int j = 0; j < descendentes.length; j++){
					aux.add(descendentes[j]);
				}
			}
			aux.add(0, umNo);
			
			No retorno[] = new No[aux.size()];
			aux.toArray(retorno);
			
			return retorno;
		}
		return null;
	}
	/**
	 * The list acts as a FIFO queue, so the shallowest matching node is returned.
	 */
	private No encontrarNoAPartirDaRaiz(Sintoma sintoma){
		ArrayList<No> buffer = new ArrayList<No>();
		buffer.add(noRaiz);
		while(buffer.size() > 0){
			No corrente = buffer.remove(0);
			if(corrente.getSintoma().equals(sintoma))
				return corrente;
			No[] nosInternos = corrente.getNosFilhos();
			for(int i = 0; i < nosInternos.length; i++){
				buffer.add(nosInternos[i]);
			}
		}
		return null;
	}
}
