/*
 * Holds symptoms and relevant factors as two lists that accept appends or full replacement, answer
 * membership through equals and return array snapshots. Every add path goes through
 * adicionarUmSintoma or adicionarUmFator, so null entries never reach the lists.
 */
package entidade;

import java.util.ArrayList;

public class ElementoConindesu {

	private ArrayList<Sintoma> listaDeSintomas = new ArrayList<Sintoma>();
	private ArrayList<FatorRelevante> listaDeFatoresRelevantes = new ArrayList<FatorRelevante>();

	public ElementoConindesu() {
		this.listaDeSintomas.clear();
		this.listaDeFatoresRelevantes.clear();
	}
	
	/**
	 * Field initializers have already created both lists, so the replacing setters can clear them
	 * here; null arrays leave the lists empty.
	 */
	public ElementoConindesu(Sintoma[] listaDeSintomas, FatorRelevante[] listaDeFatoresRelevantes){
		this.adicionarTodosSintomas(listaDeSintomas);
		this.adicionarTodosFatores(listaDeFatoresRelevantes);
	}
	
	public void adicionarUmSintoma(Sintoma sintoma){
		if (sintoma != null){
			this.listaDeSintomas.add(sintoma);		
		}
	}

	/**
	 * Appends without checking for duplicates; a null array is ignored and null elements are
	 * dropped by adicionarUmSintoma.
	 */
	public void adicionarAlgunsSintomas(Sintoma[] sintomas){
		if (sintomas != null){
			for (int iSintomas = 0; iSintomas < sintomas.length; iSintomas++) {
				this.adicionarUmSintoma(sintomas[iSintomas]);
			}			
		}
	}
	
	public void adicionarTodosSintomas(Sintoma[] sintomas){
		this.listaDeSintomas.clear();
		this.adicionarAlgunsSintomas(sintomas);
	}
	
	public void adicionarUmFator(FatorRelevante fator){
		if (fator != null){
			this.listaDeFatoresRelevantes.add(fator);	
		}
	}
	
	public void adicionarAlgunsFatores(FatorRelevante[] fatores){
		if (fatores != null){
			for (int iFatores = 0; iFatores < fatores.length; iFatores++) {
				this.adicionarUmFator(fatores[iFatores]);
			}
		}
	}
	
	public void adicionarTodosFatores(FatorRelevante[] fatores){
		this.listaDeFatoresRelevantes.clear();
		this.adicionarAlgunsFatores(fatores);
	}
	
	/**
	 * Calls equals on each stored symptom, which is never null, so a null argument returns false
	 * after a full scan.
	 */
	public boolean contemSintoma(Sintoma sintoma){
		for (int iSintomas = 0; iSintomas < this.listaDeSintomas.size(); iSintomas++) {
			if (this.listaDeSintomas.get(iSintomas).equals(sintoma)){
				return true;
			}
		}
		return false;
	}
	
	public boolean contemFator(FatorRelevante fator){
		for (int iFatores = 0; iFatores < this.listaDeFatoresRelevantes.size(); iFatores++) {
			if (this.listaDeFatoresRelevantes.get(iFatores).equals(fator)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns a new array on each call, so writing into it leaves the list untouched, but the
	 * Sintoma objects themselves are shared.
	 */
	public Sintoma[] getTodosSintomas(){
		Sintoma[] retorno = new Sintoma[this.listaDeSintomas.size()];
		
		for (int iSintomas = 0; iSintomas < this.listaDeSintomas.size(); iSintomas++) {
			retorno[iSintomas] = this.listaDeSintomas.get(iSintomas);
		}
		
		return retorno;
	}
	
	public FatorRelevante[] getTodosFatores(){
		FatorRelevante[] retorno = new FatorRelevante[this.listaDeFatoresRelevantes.size()];
		
		for (int iFatores = 0; iFatores < this.listaDeFatoresRelevantes.size(); iFatores++) {
			retorno[iFatores] = this.listaDeFatoresRelevantes.get(iFatores);
		}
		
		return retorno;
	}

}
