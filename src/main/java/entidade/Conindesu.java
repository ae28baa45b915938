/*
 * Encodes a suspicion rule: one AND element whose symptoms and factors must all hold, plus OR
 * elements of which at least numeroDeElementosOU must hold. ehSuspeito runs these two checks in
 * that order over the present symptoms, absent symptoms and answered factors it is given. Symptom
 * matching goes through the hierarquia field, which the last non-null hierarchy passed to
 * ehSuspeito sets and which later calls reuse.
 */
package entidade;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class Conindesu {	
	private ElementoConindesu elementoE;
	private ArrayList<ElementoConindesu> listaDeElementosOU;
	/**
	 * Defaults to 0, so without a setter call the OR check always passes; a value above the OR
	 * list size makes it fail every time.
	 */
	private int numeroDeElementosOU;
	private HierarquiaDeSintomas hierarquia;
	public Conindesu(){
		elementoE = new ElementoConindesu();
		hierarquia = null;
		listaDeElementosOU = new ArrayList<ElementoConindesu>();
		numeroDeElementosOU = 0;
	}
	public void setElementoE(ElementoConindesu pelementoE){
		elementoE = pelementoE;
	}
	public void adicionarUmElementoOU(ElementoConindesu elemento){
		if(elemento != null)
			listaDeElementosOU.add(elemento);
	}
	public void adicionarAlgunsElementosOU(ElementoConindesu[] elementos){
		if(elementos != null){
			for (int iElementos = 0; iElementos < elementos.length; iElementos++) {
				adicionarUmElementoOU(elementos[iElementos]);
			}
		}
	}
	/**
	 * Replaces the OR list; a null array or null elements are skipped.
	 */
	public void adicionarTodosElementosOU(ElementoConindesu[] elementos){
		listaDeElementosOU.clear();
		adicionarAlgunsElementosOU(elementos);
	}
	public void setNumeroDeElementosOU(int pnumeroDeElementosOU){
		numeroDeElementosOU = pnumeroDeElementosOU;
	}
	public boolean ehSuspeito(Sintoma[] sintomas, FatorRelevante[] fatores, HierarquiaDeSintomas ehierarquia, Sintoma[] sintomasNaoPresentes){
		if(ehierarquia != null)
			hierarquia = ehierarquia;
		if(verificaObrigatorios(sintomas, fatores, sintomasNaoPresentes)){
			if(verificaElementosOU(sintomas, fatores, sintomasNaoPresentes))
				return true;
		}
		return false;
	}
	/**
	 * Counts every satisfied OR element without stopping early, then compares the count to the
	 * threshold: with 3 elements, 2 satisfied and a threshold of 2, the check passes.
	 */
	private boolean verificaElementosOU(Sintoma[] sintomas, FatorRelevante[] fatores, Sintoma[] sintomasNaoPresentes){
		int qtdDeElementosOU = 0;
		for(int iElementos = 0; iElementos < listaDeElementosOU.size(); iElementos++){
			if(verificaElemento(listaDeElementosOU.get(iElementos), sintomas, fatores, sintomasNaoPresentes))
				qtdDeElementosOU++;
		}
		if(qtdDeElementosOU >= numeroDeElementosOU){
			return true;
		}
		return false;
	}
	private boolean verificaObrigatorios(Sintoma[] sintomas, FatorRelevante[] fatores, Sintoma[] sintomasNaoPresentes){
		return verificaElemento(elementoE, sintomas, fatores, sintomasNaoPresentes);
	}
	/**
	 * An element holds only if each of its symptoms is matched and each of its factors appears
	 * with the same question and answer; an element with no symptoms and no factors holds.
	 */
	private boolean verificaElemento(ElementoConindesu elemento, Sintoma[] sintomas, FatorRelevante[] fatores, Sintoma[] sintomasNaoPresentes){
		Sintoma[] sintomasDoElemento = elemento.getTodosSintomas();
		for(int iSintomasDoElemento = 0; iSintomasDoElemento < sintomasDoElemento.length; iSintomasDoElemento++){
			if(!contemSintoma(sintomasDoElemento[iSintomasDoElemento], sintomas, sintomasNaoPresentes))
				return false;
		}
		FatorRelevante[] fatoresDoElemento = elemento.getTodosFatores();
		for(int iFatoresDoElemento = 0; iFatoresDoElemento < fatoresDoElemento.length; iFatoresDoElemento++){
			if(!contemFator(fatoresDoElemento[iFatoresDoElemento], fatores))
				return false;
		}
		return true;
	}
	/**
	 * Merges factors from the AND element, then from each OR element in turn, keyed by question so
	 * the first factor seen for a question wins; the array order follows the Hashtable
	 * enumeration, not insertion order.
	 */
	public FatorRelevante[] getTodosFatores(){
		Hashtable<String, FatorRelevante> hashFiltro = new Hashtable<String, FatorRelevante>();
		FatorRelevante[] fatoresElementoE = elementoE.getTodosFatores(); 
		for(int iFatoresElementoE = 0; iFatoresElementoE < fatoresElementoE.length; iFatoresElementoE++){
			if(!hashFiltro.containsKey(fatoresElementoE[iFatoresElementoE].getPergunta()))
				hashFiltro.put(fatoresElementoE[iFatoresElementoE].getPergunta(), fatoresElementoE[iFatoresElementoE]);
		}
		for(int iListaElementosOU = 0; iListaElementosOU < listaDeElementosOU.size(); iListaElementosOU++){
			FatorRelevante[] fatoresDoElementoOU = listaDeElementosOU.get(iListaElementosOU).getTodosFatores();
			for(int iFatoresDoElementoOU = 0; iFatoresDoElementoOU < fatoresDoElementoOU.length; iFatoresDoElementoOU++){
				if(!hashFiltro.containsKey(fatoresDoElementoOU[iFatoresDoElementoOU].getPergunta()))
					hashFiltro.put(fatoresDoElementoOU[iFatoresDoElementoOU].getPergunta(), fatoresDoElementoOU[iFatoresDoElementoOU]);
			}
		}
		FatorRelevante[] retorno = new FatorRelevante[hashFiltro.size()];
		Enumeration en = hashFiltro.elements();
		int iRetorno = 0;
		while(en.hasMoreElements()){
			retorno[iRetorno] = (FatorRelevante)en.nextElement();
			iRetorno++;
		}
		return retorno;
	}
	/**
	 * Tries each present symptom P in turn. A direct equals match is accepted. Otherwise, if the
	 * rule symptom is in the list the hierarchy gives for P, an absent symptom covering it may
	 * overrule P.
	 */
	private boolean contemSintoma(Sintoma sintoma, Sintoma[] listaDeSintomas, Sintoma[] listaDeSintomasNaoPresentes){
		/*
		 * Se leu o sintoma na regra.... 
		 * .... Procura o sintoma nos presentes
		 * .... Procura na hierarquia
		 */
		for(int iSintomas = 0; iSintomas < listaDeSintomas.length; iSintomas++){
			if(sintoma.equals(listaDeSintomas[iSintomas]))
				return true;
			Sintoma[] sintomaComSeusDescendentes = hierarquia.getSintomasDescendentes(listaDeSintomas[iSintomas]);
			for(int iSintomaEDescendentes = 0; iSintomaEDescendentes < sintomaComSeusDescendentes.length; iSintomaEDescendentes++){
				// Once the rule symptom is found under P the answer is final, and later present
				// symptoms are not tried.
				if(sintoma.equals(sintomaComSeusDescendentes[iSintomaEDescendentes])){
					Sintoma aux;
					// When an absent symptom also covers the rule symptom, the closer one decides:
					// with distance 2 from P and 1 from the absent one, 1 < 2 gives false, while a
					// tie keeps true.
					if((aux = verificaSeSintomaNaoEstaPresente(sintoma, listaDeSintomasNaoPresentes)) != null){
						int contem = hierarquia.getDistanciaEntreSintomas(listaDeSintomas[iSintomas], sintoma);
						int naoContem = hierarquia.getDistanciaEntreSintomas(aux, sintoma);
						if(naoContem < contem)
							return false; //O sintoma é mais específico para significar que o sintoma não esta presente
					}
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Returns the first absent symptom whose hierarchy list contains the given symptom, or null
	 * when none does.
	 */
	private Sintoma verificaSeSintomaNaoEstaPresente(Sintoma sintoma, Sintoma[] listaDeSintomasNaoPresentes){
		for(int iSintomas = 0; iSintomas < listaDeSintomasNaoPresentes.length; iSintomas++){
			Sintoma[] sintomaComSeusDescendentes = hierarquia.getSintomasDescendentes(listaDeSintomasNaoPresentes[iSintomas]);
			for(int iSintomaEDescendentes = 0; iSintomaEDescendentes < sintomaComSeusDescendentes.length; iSintomaEDescendentes++){
				if(sintoma.equals(sintomaComSeusDescendentes[iSintomaEDescendentes]))
					return listaDeSintomasNaoPresentes[iSintomas];
			}
		}
		return null;
	}
	private boolean contemSintoma(Sintoma sintoma, Sintoma listaDeSintomas[]){		
		//Pega o sintoma e seus descendetes e procura cada um na lista que foi passado
		Sintoma[] sintomaComSeusDescendentes = hierarquia.getSintomasDescendentes(sintoma);
		for(int iHierarquiaSintomas = 0; iHierarquiaSintomas < sintomaComSeusDescendentes.length; iHierarquiaSintomas++){
			Sintoma aux = sintomaComSeusDescendentes[iHierarquiaSintomas];
			for(int iSintomas = 0; iSintomas < listaDeSintomas.length; iSintomas++){
				if(listaDeSintomas[iSintomas].equals(aux))
					return true;
			}
		}
		return false;
	}
	/**
	 * A matching question with a different answer does not stop the scan, so a later entry with
	 * the same question can still match.
	 */
	private boolean contemFator(FatorRelevante fator, FatorRelevante listaDeFatoresRelevantes[]){
		for(int iFatores = 0; iFatores < listaDeFatoresRelevantes.length; iFatores++){
			if(listaDeFatoresRelevantes[iFatores].getPergunta().equals(fator.getPergunta())){
					if(listaDeFatoresRelevantes[iFatores].getResposta().equals(fator.getResposta()))
						return true;
			}
		}
		return false;
	}
}
