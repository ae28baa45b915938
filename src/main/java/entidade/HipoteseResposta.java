/*
 * Holds the outcome of checking one Hipotese against the user's answers. Three lists sort its
 * quase obrigatório symptoms into present, not present and unanswered, and a fourth list keeps the
 * answered fatores. Callers fill the lists through the adicionar methods, which skip nulls, and
 * each getter returns a new array sized to its list. The etapa accessors and toString read through
 * the wrapped Hipotese, so it must be non-null before they run.
 */
package entidade;

import java.util.ArrayList;

/**
 * Classe que guarda uma hipotese que obteve uma lista de sintomas que as
 * respostas do usuário satisfaziram.
 * 
 *
 */
public class HipoteseResposta {
	/**
	 * Set only by the constructor; getEtapa, getNomeEtapa and toString all dereference it.
	 */
	private Hipotese hipoteseInicial;
	private ArrayList<FatorRelevante> fatoresRespondidos;
	private ArrayList<Sintoma> sintomasQOPresentes;// Quase obrigatório
													// presentes
	private ArrayList<Sintoma> sintomasQONaoPresentes;// Quase
														// obrigatório
												// não
													// presentes
	private ArrayList<Sintoma> sintomasQOSemInformacoes;// Quase obrigatorio
														// (pergunta não
														// respondida)

	public HipoteseResposta(Hipotese hipoteseInicial) {
		this.hipoteseInicial = hipoteseInicial;

		// The lists start empty, so the getters return zero-length arrays until something is
		// added.
		sintomasQOPresentes = new ArrayList<Sintoma>();
		sintomasQONaoPresentes = new ArrayList<Sintoma>();
		sintomasQOSemInformacoes = new ArrayList<Sintoma>();

		fatoresRespondidos = new ArrayList<FatorRelevante>();
	}

	public void adicionarSintomaQOPresente(Sintoma sintoma) {
		if (sintoma != null) {
			sintomasQOPresentes.add(sintoma);
		}
	}

	public void adicionarSintomaQONaoPresente(Sintoma sintoma) {
		if (sintoma != null) {
			sintomasQONaoPresentes.add(sintoma);
		}
	}

	public void adicionarSintomaQOSemInformacoes(Sintoma sintoma) {
		if (sintoma != null) {
			sintomasQOSemInformacoes.add(sintoma);
		}
	}

	/**
	 * Replaces the stored fatores rather than appending: clear runs first, so a null array leaves
	 * none, and null entries are skipped, e.g. {a, null, b} stores [a, b].
	 */
	public void adicionarTodosFatores(FatorRelevante[] fatores) {
		fatoresRespondidos.clear();
		if (fatores != null) {
			for (int i = 0; i < fatores.length; i++) {
				if (fatores[i] != null) {
					fatoresRespondidos.add(fatores[i]);
				}
			}
		}
	}

	public Sintoma[] getSintomasQOPresentes() {
		// The array has exactly the list's size, so toArray fills it in place; writing into the
		// returned array does not alter the list.
		Sintoma[] sintomas = new Sintoma[sintomasQOPresentes.size()];
		sintomasQOPresentes.toArray(sintomas);

		return sintomas;
	}

	public Sintoma[] getSintomasQONaoPresentes() {
		Sintoma[] sintomas = new Sintoma[sintomasQONaoPresentes.size()];
		sintomasQONaoPresentes.toArray(sintomas);

		return sintomas;
	}

	public Sintoma[] getSintomasQOSemInformacoes() {
		Sintoma[] sintomas = new Sintoma[sintomasQOSemInformacoes.size()];
		sintomasQOSemInformacoes.toArray(sintomas);

		return sintomas;
	}

	public FatorRelevante[] getTodosFatoresRespondidos() {
		FatorRelevante[] fatores = new FatorRelevante[fatoresRespondidos.size()];
		fatoresRespondidos.toArray(fatores);

		return fatores;
	}

	/**
	 * Linear search on an exact, case-sensitive match of getPergunta that returns the first match,
	 * or null when nothing matches or perguntaFator is null.
	 */
	public FatorRelevante getFatorRespondido(String perguntaFator) {
		// Procura por todos os fatores da hipótese para ver se algum é
		// equivalente ao procurado
		for (int i = 0; i < fatoresRespondidos.size(); i++) {
			// Caso seja equivalente, retorna este fator
			if (fatoresRespondidos.get(i).getPergunta().equals(perguntaFator)) {
				return fatoresRespondidos.get(i);
			}
		}
		return null;
	}

	/**
	 * @return Etapa da doença correspondente à hipotese
	 */
	public EtapaDoenca getEtapa() {
		return hipoteseInicial.getEtapa();
	}

	public String getNomeEtapa() {
		return hipoteseInicial.getEtapa().getNomeEtapa();
	}

	/**
	 * @return a Hipotese da qual foi gerada a HipoteseResposta
	 */
	public Hipotese getHipoteseInicialCorrespondente() {
		return hipoteseInicial;
	}

	@Override
	public String toString() {
		// Each heading is written even when its list is empty, followed by one tab-indented line
		// per item.
		String retorno = "Fase/Doença: " + getNomeEtapa() + "\n";

		retorno += "Sintomas quase obrigatórios presentes:\n";
		for (int i = 0; i < sintomasQOPresentes.size(); i++) {
			retorno += "\t" + sintomasQOPresentes.get(i).toString() + "\n";
		}

		retorno += "Sintomas quase obrigatórios não presentes:\n";
		for (int i = 0; i < sintomasQONaoPresentes.size(); i++) {
			retorno += "\t" + sintomasQONaoPresentes.get(i).toString() + "\n";
		}

		retorno += "Sintomas quase obrigatórios sem informações:\n";
		for (int i = 0; i < sintomasQOSemInformacoes.size(); i++) {
			retorno += "\t" + sintomasQOSemInformacoes.get(i).toString() + "\n";
		}

		retorno += "Fatores:\n";
		for (int i = 0; i < fatoresRespondidos.size(); i++) {
			retorno += "\t" + fatoresRespondidos.get(i).toString() + "\n";
		}

		return retorno;
	}

}
