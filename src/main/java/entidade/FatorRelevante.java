/*
 * Pairs a question with its answer, both fixed at construction and read through getters.
 */
package entidade;

public class FatorRelevante {
	private String pergunta;
	private String resposta;
	
	public FatorRelevante(String pergunta, String resposta) {
		this.pergunta = pergunta;
		this.resposta = resposta;
	}
	
	public String getPergunta() {
		return this.pergunta;
	}
	
	public String getResposta() {
		return this.resposta;
	}
	
	@Override
	public String toString() {
		// A question "Febre?" with answer "Sim" yields "Febre? - Sim".
		return this.pergunta + " - " + this.resposta;
	}
}
