/*
 * Represents one stage of a disease as a node in a tree, where each stage owns its symptoms,
 * relevant factors, child stages and Conindesu entries. Downward walks collect results from the
 * children before the stage's own. Ancestor lookups start at the disease root and search by stage
 * name, returning the found stage's data followed by that of each ancestor on the way back up.
 * Factor lookups can merge in factors from the stage's Conindesu entries, deduplicated by question
 * text, and possuiConindesu asks those entries through ehSuspeito.
 */
package entidade;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class EtapaDoenca {
	private String nomeEtapa;
	private ArrayList<Conindesu> listaDeConindesu;
	private ArrayList<SintomaDoenca> listaSintomas;
	private ArrayList<FatorRelevante> listaFatores;
	private ArrayList<EtapaDoenca> listaDescendentes;
	
	/**
	 * Every array argument must be non-null, since each is iterated directly; elements are copied
	 * as given, null entries included, and the name is stored without checks.
	 */
	public EtapaDoenca(String nomeEtapa, SintomaDoenca[] sintomas, FatorRelevante[] fatores, EtapaDoenca[] descendentes, Conindesu[] conindesus) {
		this.listaDeConindesu = new ArrayList<>();
		this.listaSintomas = new ArrayList<>();
		this.listaFatores = new ArrayList<>();
		this.listaDescendentes = new ArrayList<>();
		
		this.nomeEtapa = nomeEtapa;
		for (int i = 0; i < sintomas.length; i++) {
			this.listaSintomas.add(sintomas[i]);
		}
		for (int i = 0; i < fatores.length; i++) {
			this.listaFatores.add(fatores[i]);
		}
		for (int i = 0; i < descendentes.length; i++) {
			this.listaDescendentes.add(descendentes[i]);
		}
		for (int i = 0; i < conindesus.length; i++) {
			this.listaDeConindesu.add(conindesus[i]);
		}
	}
	
	public String getNomeEtapa() {
		return this.nomeEtapa;
	}
	
	/**
	 * Assumes each entry wraps a non-null Sintoma, since equals is called on it.
	 */
	public boolean contemSintoma(Sintoma sintoma) {
		for (int i = 0; i < this.listaSintomas.size(); i++) {
			if (this.listaSintomas.get(i).getSintoma().equals(sintoma)) {
				return true;
			}
		}
		
		return false;
	}
	
	public Sintoma[] getSintomasDaEtapa() {
		Sintoma[] retorno = new Sintoma[this.listaSintomas.size()];
		
		for (int i = 0; i < this.listaSintomas.size(); i++) {
			retorno[i] = this.listaSintomas.get(i).getSintoma();
		}
		
		return retorno;
	}
	
	/**
	 * Post-order walk: all stages below each child come first, then the child itself, and this
	 * stage is appended last. For a root R with children A (whose child is C) and B, the result is
	 * [C, A, B, R].
	 */
	public EtapaDoenca[] getTodasEtapasDaDoenca() {
		int i, j;
		ArrayList<EtapaDoenca> listaEtapasRetorno = new ArrayList<>();
		for (i = 0; i < this.listaDescendentes.size(); i++) {
			EtapaDoenca aux[] = this.listaDescendentes.get(i).getTodasEtapasDaDoenca();
			
			for (j = 0; j < aux.length; j++) {
				listaEtapasRetorno.add(aux[j]);
			}
		}
		listaEtapasRetorno.add(this);
		EtapaDoenca[] retorno = new EtapaDoenca[listaEtapasRetorno.size()];
		listaEtapasRetorno.toArray(retorno);
		return retorno;
	}
	
	public FatorRelevante[] getTodosFatoresDaEtapaNaoIncluindoOsDoConindesu() {
		FatorRelevante[] retorno = new FatorRelevante[this.listaFatores.size()];
		
		for (int iListaFatores = 0; iListaFatores < this.listaFatores.size(); iListaFatores++) {
			retorno[iListaFatores] = this.listaFatores.get(iListaFatores);
		}
		
		return retorno;
	}
	
	/**
	 * Own factors are inserted first, and a key is only added when it is absent, so when a
	 * Conindesu factor repeats a question already present, the stage's own factor is kept.
	 * Hashtable rejects null keys, so every factor must have a non-null question. The output order
	 * follows the Hashtable enumeration, not insertion order.
	 */
	public FatorRelevante[] getTodosFatoresDaEtapaIncluindoOsDoConindesu() {
		Hashtable<String, FatorRelevante> hashFiltro = new Hashtable<>();
		for (int iListaFatores = 0; iListaFatores < this.listaFatores.size(); iListaFatores++) {
			if (!hashFiltro.containsKey(this.listaFatores.get(iListaFatores).getPergunta())) {
				hashFiltro.put(this.listaFatores.get(iListaFatores).getPergunta(), this.listaFatores.get(iListaFatores));
			}
		}
		
		for (int iListaConindesu = 0; iListaConindesu < this.listaDeConindesu.size(); iListaConindesu++) {
			FatorRelevante[] fatoresDoConindesu = this.listaDeConindesu.get(iListaConindesu).getTodosFatores();
			
			for (int iFatoresDoConindesu = 0; iFatoresDoConindesu < fatoresDoConindesu.length; iFatoresDoConindesu++) {
				if (!hashFiltro.containsKey(fatoresDoConindesu[iFatoresDoConindesu].getPergunta())) {
					hashFiltro.put(fatoresDoConindesu[iFatoresDoConindesu].getPergunta(), fatoresDoConindesu[iFatoresDoConindesu]);
				}
			}
		}
		
		FatorRelevante[] retorno = new FatorRelevante[hashFiltro.size()];
		
		Enumeration en = hashFiltro.elements();
		int i = 0;
		while (en.hasMoreElements()) {
			retorno[i] = (FatorRelevante) en.nextElement();
			i++;
		}
		
		return retorno;
	}
	
	/**
	 * Searches from the disease root for a stage whose name matches this one, so matching is by
	 * name rather than identity; returns null when no stage in the tree has that name.
	 */
	public FatorRelevante[] getTodosFatoresIncluindoAncestrais(Doenca doenca) {
		EtapaDoenca raiz = doenca.getRaiz();
		return raiz.getTodosFatoresIncluindoAncestrais(this);
	}
	
	private FatorRelevante[] getTodosFatoresIncluindoAncestrais(EtapaDoenca etapaProcurada) {
		int iEtapaFilho;
		
		// The name check runs before the children are visited, so with duplicate names the first
		// match in a pre-order walk wins.
		if (this.getNomeEtapa().equals(etapaProcurada.getNomeEtapa())) {
			return this.getTodosFatoresDaEtapaIncluindoOsDoConindesu();
		} else if (this.listaDescendentes.size() > 0) {			
			for (iEtapaFilho = 0; iEtapaFilho < this.listaDescendentes.size(); iEtapaFilho++) {
				EtapaDoenca filho = this.listaDescendentes.get(iEtapaFilho);
				
				// A null result means the searched stage is not under this child, so the loop
				// moves on to the next child; the first non-null result ends the search.
				FatorRelevante[] possivelRetorno = filho.getTodosFatoresIncluindoAncestrais(etapaProcurada);
				if (possivelRetorno != null) {
					ArrayList<FatorRelevante> auxilioRetorno = new ArrayList<>();
					
					/**
					 * Primeiro adiciona todos os fatores encontrados nas
					 * etapas-filho.
					 */
					for (int iFatoresEncontrados = 0; iFatoresEncontrados < possivelRetorno.length; iFatoresEncontrados++) {
						auxilioRetorno.add(possivelRetorno[iFatoresEncontrados]);
					}
					
					/**
					 * Depois adiciona os fatores desta etapa.
					 */
					FatorRelevante[] fatoresDestaEtapa = this.getTodosFatoresDaEtapaIncluindoOsDoConindesu();
					for (int iFatoresDestaEtapa = 0; iFatoresDestaEtapa < fatoresDestaEtapa.length; iFatoresDestaEtapa++) {
						auxilioRetorno.add(fatoresDestaEtapa[iFatoresDestaEtapa]);
					}
					
					// The array runs from the found stage up to the current one, without
					// deduplication across levels: searching C under R then A yields C's factors,
					// then A's, then R's.
					FatorRelevante[] retorno = new FatorRelevante[auxilioRetorno.size()];
					auxilioRetorno.toArray(retorno);
					
					return retorno;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the stage's own list, so changes made by a caller alter this stage's tree.
	 */
	public ArrayList<EtapaDoenca> getListaDescendentes() {
		return this.listaDescendentes;
	}
	
	public Sintoma[] getSintomasQuaseObrigatoriosDaEtapa() {
		ArrayList<Sintoma> sintomasQuaseObrigatorios = new ArrayList<>();
		for (int i = 0; i < this.listaSintomas.size(); i++) {
			if (this.listaSintomas.get(i).isQuaseObrigatorio()) {
				sintomasQuaseObrigatorios.add(this.listaSintomas.get(i).getSintoma());
			}
		}
		
		Sintoma[] retorno = new Sintoma[sintomasQuaseObrigatorios.size()];
		sintomasQuaseObrigatorios.toArray(retorno);
		
		return retorno;
	}
	
	public Sintoma[] getTodosSintomasIncluindoAncestrais(Doenca doenca) {
		EtapaDoenca raiz = doenca.getRaiz();
		return raiz.getTodosSintomasIncluindoAncestrais(this);
	}
	
	/** Requer que a etapaProcurada seja filha (ou "neta") desta etapa */
	private Sintoma[] getTodosSintomasIncluindoAncestrais(EtapaDoenca etapaProcurada) {
		int iEtapaFilho;
		
		// Mirrors the factor search but collects only the quase-obrigatório symptoms of the found
		// stage and of each ancestor, found stage first and root last.
		if (this.getNomeEtapa().equals(etapaProcurada.getNomeEtapa())) {
			return this.getSintomasQuaseObrigatoriosDaEtapa();
		} else if (this.listaDescendentes.size() > 0) {
			
			for (iEtapaFilho = 0; iEtapaFilho < this.listaDescendentes.size(); iEtapaFilho++) {
				EtapaDoenca filho = this.listaDescendentes.get(iEtapaFilho);
				
				Sintoma[] possivelRetorno = filho.getTodosSintomasIncluindoAncestrais(etapaProcurada);
				if (possivelRetorno != null) {
					ArrayList<Sintoma> auxilioRetorno = new ArrayList<>();
					
					/**
					 * Primeiro pega os sintomas encontrados nas etapas
					 * descendentes.
					 */
					for (int iSintomasEncontrados = 0; iSintomasEncontrados < possivelRetorno.length; iSintomasEncontrados++) {
						auxilioRetorno.add(possivelRetorno[iSintomasEncontrados]);
					}
					
					/**
					 * Então pega os sintomas desta etapa.
					 */
					Sintoma[] sintomasDestaEtapa = this.getSintomasQuaseObrigatoriosDaEtapa();
					for (int iSintomasDestaEtapa = 0; iSintomasDestaEtapa < sintomasDestaEtapa.length; iSintomasDestaEtapa++) {
						auxilioRetorno.add(sintomasDestaEtapa[iSintomasDestaEtapa]);
					}
					
					//Agora auxilioRetorno possui todos os sintomas necessários para esta etapa, e deve ser retornado
					Sintoma[] retorno = new Sintoma[auxilioRetorno.size()];
					auxilioRetorno.toArray(retorno);
					
					return retorno;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Unlike the ancestor search, this collects every symptom, flagged or not, from the whole
	 * subtree, children's first and this stage's last, with duplicates kept.
	 */
	public Sintoma[] getTodosSintomasIncluindoDescendentes() {
		// Descobre os sintomas dos descendentes
		ArrayList<Sintoma> listaSintomasRetorno = new ArrayList<>();
		int i, j;
		for (i = 0; i < this.listaDescendentes.size(); i++) {
			Sintoma[] aux = this.listaDescendentes.get(i).getTodosSintomasIncluindoDescendentes();
			for (j = 0; j < aux.length; j++) {
				listaSintomasRetorno.add(aux[j]);			
			}
		}
		// Descobre os sintomas desta etapa
		for (i = 0; i < this.listaSintomas.size(); i++) {
			listaSintomasRetorno.add(this.listaSintomas.get(i).getSintoma());
		}
		
		Sintoma[] sintomas = new Sintoma[listaSintomasRetorno.size()];
		listaSintomasRetorno.toArray(sintomas);
		
		return sintomas;
	}
	
	/**
	 * Returns true as soon as any Conindesu entry's ehSuspeito accepts the given arguments; a
	 * stage without entries always returns false.
	 */
	public boolean possuiConindesu(Sintoma[] sintomas, FatorRelevante[] fatoresRelevantes, HierarquiaDeSintomas hierarquia, Sintoma[] sintomasNaoPresentes) {
		int iConindesu;

		for (iConindesu = 0; iConindesu < this.listaDeConindesu.size(); iConindesu++) {
			if (this.listaDeConindesu.get(iConindesu).ehSuspeito(sintomas, fatoresRelevantes, hierarquia, sintomasNaoPresentes)) {
				return true;
			}
		}
		
		return false;
	}
}
