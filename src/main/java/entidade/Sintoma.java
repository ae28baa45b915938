/*
 * Represents a symptom by its name alone: equality, hash code and text all come from that name.
 */
package entidade;

public class Sintoma {
	private String nome;
	
	public Sintoma(String nome) {
		this.nome = nome;
	}
	
	public String getNome() {
		return this.nome;
	}
	
	/** Dois sintomas são iguais quando possuem o mesmo nome. */
	@Override
	public boolean equals(Object objeto) {
		if (objeto instanceof Sintoma) {
			return this.nome.equals(((Sintoma) objeto).getNome());
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Matches equals, so same-named symptoms land in one hash bucket.
		return this.nome.hashCode();
	}
	
	@Override
	public String toString() {
		return this.nome;
	}
}
