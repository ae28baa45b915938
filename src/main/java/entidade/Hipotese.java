package entidade;

import java.util.ArrayList;

/**
 * One candidate stage, plus the almost-mandatory symptoms whose presence the user has not yet
 * answered.
 */
public class Hipotese {

	/**
	 * A etapa da doença descrita por esta hipótese.
	 */
	private EtapaDoenca etapa;
	
	/**
	 * Uma lista em que são inclusos os sintomas quase-obrigatórios que ainda
	 * não foi fornecido seu valor (presente ou não presente) pelos usuários.
	 */
	private ArrayList<Sintoma> sintomasObrigatoriosNaoFornecidos;
	
	/**
	 * The stage is stored as given. The methods that read it throw NullPointerException if it is
	 * null.
	 */
	public Hipotese(EtapaDoenca etapa) {
		this.etapa = etapa;
		this.sintomasObrigatoriosNaoFornecidos = new ArrayList<>();
	}
	
	public Hipotese(EtapaDoenca etapa, Sintoma[] sintomas) {
		this.setEtapa(etapa);
		this.sintomasObrigatoriosNaoFornecidos = new ArrayList<Sintoma>();
		
		this.adicionarTodosSintomasObrigatoriosNaoFornecidos(sintomas);
	}

	public String getNomeEtapa() {
		return this.etapa.getNomeEtapa();
	}
	
	public EtapaDoenca getEtapa() {
		return etapa;
	}

	public void setEtapa(EtapaDoenca etapa) {
		this.etapa = etapa;
	}
	
	/**
	 * Replaces the list, so a null array leaves it empty. Null entries are skipped, and duplicates
	 * are kept.
	 */
	public void adicionarTodosSintomasObrigatoriosNaoFornecidos(Sintoma[] sintomas) {
		this.sintomasObrigatoriosNaoFornecidos.clear();
		
		if (sintomas != null) {
			for (int i = 0; i < sintomas.length; i++) {
				if (sintomas[i] != null) {
					this.sintomasObrigatoriosNaoFornecidos.add(sintomas[i]);
				}
			}
		}
	}
	
	/**
	 * Devolve todos os fatores da etapa correspondente, incluindo os possíveis
	 * fatores vindos do conindesu.
	 */
	public FatorRelevante[] getFatoresRelevantesIncluindoOsDoConindesu() {
		return this.etapa.getTodosFatoresDaEtapaIncluindoOsDoConindesu();
	}
	
	/**
	 * Devolve todos os fatores da etapa correspondente, NÃO incluindo os possíveis
	 * fatores vindos do conindesu.
	 */
	public FatorRelevante[] getFatoresRelevantesNaoIncluindoOsDoConindesu() {
		return this.etapa.getTodosFatoresDaEtapaNaoIncluindoOsDoConindesu();
	}
	
	/**
	 * Returns a new array, so the caller cannot alter the stored list through it.
	 */
	public Sintoma[] getTodosSintomasQuaseObrigatoriosNaoFornecidos() {
		/** Não utilizo nenhuma lista auxiliar, pois a lista já está mantida. */
		Sintoma[] sintomas = new Sintoma[this.sintomasObrigatoriosNaoFornecidos.size()];
		for (int i = 0; i < this.sintomasObrigatoriosNaoFornecidos.size(); i++) {
			sintomas[i] = this.sintomasObrigatoriosNaoFornecidos.get(i);
		}
		
		return sintomas;
	}
	
	/**
	 * Devolve o fator relevante com a pergunta esperada DESTA etapa que eu
	 * quero. Ou seja, este método só devolve fatores relevantes que são
	 * esperados para esta etapa, mas não para os conindesus.
	 */
	public FatorRelevante getFatorNaoIncluindoFatoresConindesu(String perguntaFator) {
		FatorRelevante[] listaDeFatores = this.etapa.getTodosFatoresDaEtapaNaoIncluindoOsDoConindesu();
		
		for (int i = 0; i < listaDeFatores.length; i++) {
			if (listaDeFatores[i].getPergunta().equals(perguntaFator)) {
				return listaDeFatores[i];
			}
		}
		
		return null;
	}
	
	@Override
	public String toString() {
		String retorno = "Hipótese: " + this.getNomeEtapa() + ".\n";
		retorno += "\tPerguntas e respostas esperadas:\n";
		// Factors include the conindesu ones, so their order follows the stage's Hashtable
		// enumeration and may differ between stages.
		FatorRelevante[] fatores = this.getFatoresRelevantesIncluindoOsDoConindesu();
		
		for (int i = 0; i < fatores.length; i++) {
			retorno += "\t\tPergunta: " + fatores[i].getPergunta() + "\n";
			retorno += "\t\tResposta esperada: " + fatores[i].getResposta() + "\n";
		}
		
		retorno += "\tSintomas quase-obrigatórios não fornecidos ainda:\n";
		for (int i = 0; i < this.sintomasObrigatoriosNaoFornecidos.size(); i++) {
			retorno += "\t\tSintoma: " + this.sintomasObrigatoriosNaoFornecidos.get(i).getNome() + "\n";
		}
		
		return retorno;
	}
	
}
