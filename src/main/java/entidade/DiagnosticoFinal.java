/*
 * Collects the parts of a diagnosis (disease stage names, present symptoms, QO absent symptoms and
 * relevant factors) and renders them as a Portuguese text report. The single-item methods and the
 * adicionarAlguns methods append and skip nulls. Each adicionarTodos method first clears its list
 * and then appends the same way, so a null array leaves the list empty.
 */
package entidade;

import java.util.ArrayList;

public class DiagnosticoFinal {
	/**
	 * Stage names in insertion order; the first report section lists them one per tab-indented
	 * line.
	 */
	private ArrayList<String> nomesEtapasDoencas;
	private ArrayList<FatorRelevante> fatores;
	private ArrayList<Sintoma> sintomasPresentes;
	private ArrayList<Sintoma> sintomasQONaoPresentes;
	public DiagnosticoFinal(){
		nomesEtapasDoencas = new ArrayList<String>();
		fatores = new ArrayList<FatorRelevante>();
		sintomasPresentes = new ArrayList<Sintoma>();
		sintomasQONaoPresentes = new ArrayList<Sintoma>();
	}
	public void adicionarUmNomeEtapaDoenca(String etapaDoenca){
		if(etapaDoenca != null){
			nomesEtapasDoencas.add(etapaDoenca);
		}
	}
	public void adicionarTodosNomesEtapasDoencas(String[] etapasDoencas){
		nomesEtapasDoencas.clear();
		adicionarAlgunsNomesEtapasDoencas(etapasDoencas);
	}
	public void adicionarAlgunsNomesEtapasDoencas(String[] etapasDoencas){
		if(etapasDoencas != null){
			for(int i = 0; i < etapasDoencas.length; i++){
				if(etapasDoencas[i] != null)
					nomesEtapasDoencas.add(etapasDoencas[i]);
			}
		}
	}
	public void adicionarUmSintomaPresente(Sintoma sintoma){
		if(sintoma != null){
			sintomasPresentes.add(sintoma);
		}
	}
	public void adicionarSintomaQONaoPresente(Sintoma sintoma){
		if(sintoma != null){
			sintomasQONaoPresentes.add(sintoma);
		}
	}
	public void adicionarUmFator(FatorRelevante fator){
		if(fator != null){
			fatores.add(fator);
		}
	}
	public void adicionarAlgunsSintomasPresentes(Sintoma[] sintomas){
		if(sintomas != null){
			for(int i = 0; i < sintomas.length; i++){
				if(sintomas[i] != null)
					sintomasPresentes.add(sintomas[i]);
			}
		}
	}
	public void adicionarAlgunsSintomasQONaoPresentes(Sintoma[] sintomas){
		if(sintomas != null){
			for(int i = 0; i < sintomas.length; i++){
				if(sintomas[i] != null)
					sintomasQONaoPresentes.add(sintomas[i]);
			}
		}
	}
	public void adicionarTodosSintomasPresentes(Sintoma[] sintomas){
		sintomasPresentes.clear();
		adicionarAlgunsSintomasPresentes(sintomas);
	}
	public void adicionarTodosSintomasQONaoPresentes(Sintoma[] sintomas){
		sintomasQONaoPresentes.clear();
		adicionarAlgunsSintomasQONaoPresentes(sintomas);
	}
	public void adicionarAlgunsFatores(FatorRelevante[] fatores){
		if(fatores != null){
			for(int i = 0; i < fatores.length; i++){
				if(fatores[i] != null)
					this.fatores.add(fatores[i]);
			}
		}
	}
	public void adicionarTodosFatores(FatorRelevante[] fatores){
		this.fatores.clear();
		adicionarAlgunsFatores(fatores);
	}
	/**
	 * Without stage names the report opens with a no-match sentence and no header. Every other
	 * section, including its header, appears only when its list is non-empty.
	 */
	@Override
	public String toString(){
		String retorno = "";
		
		if(nomesEtapasDoencas.size() > 0){
			retorno = "As seguintes doenças fazem parte de um possível diagnóstico:\n";
			for(int i=0;i<nomesEtapasDoencas.size();i++) {			
				retorno += ("\t" + nomesEtapasDoencas.get(i) + "\n");
			}
			retorno += "\nCom a seguinte configuração do sistema:\n";
		} else {
			retorno += "\nCom as seguinte configuração nenhuma doença foi compatível para geração do diagnóstico.";
		}
		
		if(sintomasPresentes.size() > 0)
			retorno += "\n\tSintomas presentes no paciente:\n";
		// Symptoms are listed by getNome in insertion order, duplicates included.
		for(int i = 0; i < sintomasPresentes.size(); i++){
			retorno += "\t\t" + sintomasPresentes.get(i).getNome() + "\n";
		}
		if(sintomasQONaoPresentes.size() > 0)
			retorno += "\n\tSintomas não presentes no paciente:\n";
		for(int i = 0; i < sintomasQONaoPresentes.size(); i++){
			retorno += "\t\t" + sintomasQONaoPresentes.get(i).getNome() + "\n";
		}
		
		if(fatores.size() > 0)
			retorno += "\n\tFatores que influenciaram o diagnóstico:\n";
		
		for(int i=0; i < fatores.size(); i++) {		
			// Factors answered exactly "Não sei" are left out, yet the factor header above is
			// printed whenever the list is non-empty, so it can stand with no entries. Each
			// factor's answer must be non-null because equals is called on it.
			if( !fatores.get(i).getResposta().equals("Não sei") ) {
				retorno += ("\t\t" + fatores.get(i).getPergunta() + " - " + fatores.get(i).getResposta() + "\n");
			}
		}
	
		return retorno;
	}
}
