/*
 * Models a disease as a name plus a list of SintomaDoenca entries and a list of FatorRelevante
 * entries, and unwraps the symptom entries into plain Sintoma arrays when they are read back. Both
 * bulk setters replace the list contents rather than append to them, and both skip null elements.
 * toString walks the same lists to build a readable report of all symptoms, the quase-obrigatório
 * subset and the factors.
 */
package entidade;

import java.util.ArrayList;

public class Doenca_OLD {
	private String nome;
	private ArrayList<SintomaDoenca> listaSintomas;
	private ArrayList<FatorRelevante> listaFatores;
	
	public Doenca_OLD() {
		this.nome = "";
		this.listaSintomas = new ArrayList<>();
		this.listaFatores = new ArrayList<>();
	}
	
	/**
	 * The lists are built before the setters run because both adicionarTodos methods clear the
	 * existing list. A null nome leaves the field null here, since setNome ignores null and no
	 * default is set first.
	 */
	public Doenca_OLD(String nome, SintomaDoenca[] sintomas, FatorRelevante[] fatores) {
		this.listaSintomas = new ArrayList<>();
		this.listaFatores = new ArrayList<>();
		
		this.setNome(nome);
		this.adicionarTodosSintomas(sintomas);
		this.adicionarTodosFatores(fatores);
	}
	
	public String getNome() {
		return this.nome;
	}
	
	public void setNome(String nome) {
		if (nome != null) {
			this.nome = nome;
		}
	}
	
	public Sintoma[] getTodosSintomas() {
		Sintoma sintomas[] = new Sintoma[this.listaSintomas.size()];
		
		for (int i = 0; i < this.listaSintomas.size(); i++) {
			sintomas[i] = this.listaSintomas.get(i).getSintoma();
		}
		
		return sintomas;
	}
	
	/**
	 * Replaces the current symptoms: a null array yields an empty list, otherwise only non-null
	 * entries are copied, so [a, null, b] leaves the list as [a, b].
	 */
	public void adicionarTodosSintomas(SintomaDoenca[] sintomas) {
		if (sintomas == null) {
			this.listaSintomas = new ArrayList<>();
		} else {
			this.listaSintomas.clear();
			
			for (int i = 0; i < sintomas.length; i++) {
				if (sintomas[i] != null) {
					this.listaSintomas.add(sintomas[i]);
				}
			}
		}
	}
	
	public void adicionarTodosFatores(FatorRelevante[] fatores) {
		if (fatores == null) {
			this.listaFatores = new ArrayList<>();
		} else {
			this.listaFatores.clear();
			
			for (int i = 0; i < fatores.length; i++) {
				if (fatores[i] != null) {
					this.listaFatores.add(fatores[i]);
				}
			}
		}
	}
	
	/**
	 * First keeps only the entries flagged quase-obrigatório, then unwraps each to its Sintoma in
	 * list order; returns an empty array when none are flagged.
	 */
	public Sintoma[] getSintomasQuaseObrigatorios() {
		ArrayList<SintomaDoenca> aux = new ArrayList<>();
		
		for (int i = 0; i < this.listaSintomas.size(); i++) {
			if (this.listaSintomas.get(i).isQuaseObrigatorio()) {
				aux.add(this.listaSintomas.get(i));
			}
		}
		
		Sintoma sintomas[] = new Sintoma[aux.size()];
		
		for (int i = 0; i < aux.size(); i++) {
			sintomas[i] = aux.get(i).getSintoma();
		}
		
		return sintomas;
	}
	
	public FatorRelevante[] getTodosFatores() {
		FatorRelevante fatores[] = new FatorRelevante[this.listaFatores.size()];
		
		for (int i = 0; i < this.listaFatores.size(); i++) {
			fatores[i] = this.listaFatores.get(i);
		}
		
		return fatores;
	}
	
	/**
	 * A null argument returns false without scanning; otherwise equality is decided by each stored
	 * Sintoma's equals.
	 */
	public boolean contemSintoma(Sintoma sintoma) {
		if (sintoma != null) {
			for (int i = 0; i < this.listaSintomas.size(); i++) {
				if (this.listaSintomas.get(i).getSintoma().equals(sintoma)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	@Override
	public String toString() {
		String retorno = "Doença: " + this.nome + "\nSintomas *********************\n";
		
		/* Imprime a lista de sintomas */
		if (this.listaSintomas != null) {
			for (int i = 0; i < this.listaSintomas.size(); i++) {
				SintomaDoenca test = this.listaSintomas.get(i);
				if (test.getSintoma() == null) {
					System.out.println("fodeu");
				}
				retorno += "\t" + this.listaSintomas.get(i).getSintoma().toString() + "\n";
			}
			
			/* Imprime a lista de sintomas quase obrigatórios */
			Sintoma sintomas[] = this.getSintomasQuaseObrigatorios();
			
			retorno += "Sintomas quase obrigatórios da " + this.nome + ":\n";
			for (int i = 0; i < sintomas.length; i++) {
				retorno += "\t" + sintomas[i].toString() + "\n";
			}
			
			/* Imprime a lista de fatores relevantes */
			retorno += "Fatores relevantes da " + this.nome + ":\n";
			for (int i = 0; i < this.listaFatores.size(); i++) {
				retorno += "\t" + this.listaFatores.get(i).toString() + "\n";
			}
		}
		
		return retorno;
	}
	
}
