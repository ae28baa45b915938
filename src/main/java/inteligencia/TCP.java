/*
 * Holds the known diseases and filters their stages against a patient's symptoms.
 * gerarDiagnosticoTCP flattens every stage of every disease and keeps a stage only when each
 * present symptom is in it directly or through a descendant found in the symptom hierarchy. That
 * match is rejected when an absent symptom covers the same descendant at a shorter distance.
 * Stages containing any absent symptom are then removed, and with no present symptoms or no
 * diseases the result is empty.
 */
package inteligencia;

import entidade.Doenca;
import entidade.EtapaDoenca;
import entidade.HierarquiaDeSintomas;
import entidade.Sintoma;

import java.util.ArrayList;

public class TCP {

	/**
	 * Diseases in insertion order; getTodasEtapasDoencas walks them in this order, which fixes the
	 * order of the returned stages.
	 */
	private ArrayList<Doenca> doencas = new ArrayList<>();

	/**
	 * Null arrays and null entries are skipped; a disease added twice is stored twice.
	 */
	public void adicionarTodasDoencas(Doenca[] doencas) {
		if (doencas != null) {
			for (int i = 0; i < doencas.length; i++) {
				if (doencas[i] != null)
					this.doencas.add(doencas[i]);
			}
		}
	}

	/**
	 * Returns a new array, so callers cannot change the list through it, though the Doenca objects
	 * are shared.
	 */
	public Doenca[] getTodasDoencas() {
		Doenca[] retorno = new Doenca[doencas.size()];

		for (int i = 0; i < doencas.size(); i++) {
			retorno[i] = doencas.get(i);
		}

		return retorno;
	}

	public EtapaDoenca[] gerarDiagnosticoTCP(Sintoma[] sintomasPresentes, HierarquiaDeSintomas hierarquiaDeSintomas, Sintoma[] sintomasNaoPresentes) {
		if (sintomasPresentes == null || sintomasPresentes.length == 0 || doencas.size() == 0) {
			return new EtapaDoenca[0];
		} else {
			EtapaDoenca[] etapas = getTodasEtapasDoencas();
			return this.gerarDiagnosticoTCP(etapas, sintomasPresentes, hierarquiaDeSintomas, sintomasNaoPresentes);
		}
	}

	/**
	 * A stage survives only if no present symptom sets ok to false; the first failing symptom
	 * stops the checks for that stage.
	 */
	private EtapaDoenca[] gerarDiagnosticoTCP(EtapaDoenca[] etapas, Sintoma[] sintomasPresentes,
			HierarquiaDeSintomas hierarquiaDeSintomas, Sintoma[] sintomasNaoPresentes) {
		ArrayList<EtapaDoenca> etapasDoencasRetorno = new ArrayList<EtapaDoenca>();

		for (int i = 0; i < etapas.length; i++) {
			EtapaDoenca aux = etapas[i];
			boolean ok = true;

			for (int iSintomasPresentes = 0; iSintomasPresentes < sintomasPresentes.length; iSintomasPresentes++) {
				Sintoma sintomaPresente = sintomasPresentes[iSintomasPresentes];
				if (!aux.contemSintoma(sintomaPresente)) {
					Sintoma sintomaDescendente = this.getSintomaDescendentePresenteNaEtapa(sintomaPresente,
							aux.getSintomasDaEtapa(), hierarquiaDeSintomas);
					if (sintomaDescendente == null) {
						ok = false;
						break;
					}
					// Example: present P reaches stage symptom D at distance 2, and absent A also
					// covers D at distance 1. Since 1 < 2 the closer absent symptom wins and the
					// stage is dropped; with equal distances the stage stays.
					Sintoma ancestralNaoPresente = getSintomaAncestralNaoPresente(sintomaDescendente, sintomasNaoPresentes,
							hierarquiaDeSintomas);
					if (ancestralNaoPresente != null) {
						int contem = hierarquiaDeSintomas.getDistanciaEntreSintomas(sintomaPresente, sintomaDescendente);
						int naoContem = hierarquiaDeSintomas.getDistanciaEntreSintomas(ancestralNaoPresente,
								sintomaDescendente);
						if (naoContem < contem) {
							ok = false;
							break;
						}
					}
				}
			}

			if (ok) {
				etapasDoencasRetorno.add(aux);
			}
		}

		// Applied after matching, so any stage containing an absent symptom is removed even if it
		// matched every present one.
		this.removerEtapasDoencasComSintomasNaoPresentes(etapasDoencasRetorno, sintomasNaoPresentes);
		EtapaDoenca[] retorno = new EtapaDoenca[etapasDoencasRetorno.size()];
		etapasDoencasRetorno.toArray(retorno);
		return retorno;
	}

	/**
	 * Scans the hierarchy's list for sintoma in its order and returns the first entry the stage
	 * also lists, or null if they share none.
	 */
	private Sintoma getSintomaDescendentePresenteNaEtapa(Sintoma sintoma, Sintoma[] listaDeSintomasDaEtapa,
			HierarquiaDeSintomas hierarquia) {
		Sintoma[] sintomaComSeusDescendentes = hierarquia.getSintomasDescendentes(sintoma);
		for (int iSintomaEDescendentes = 0; iSintomaEDescendentes < sintomaComSeusDescendentes.length; iSintomaEDescendentes++) {
			for (int iSintomas = 0; iSintomas < listaDeSintomasDaEtapa.length; iSintomas++) {
				if (sintomaComSeusDescendentes[iSintomaEDescendentes].equals(listaDeSintomasDaEtapa[iSintomas]))
					return sintomaComSeusDescendentes[iSintomaEDescendentes];
			}
		}

		return null;
	}

	/**
	 * Returns the first absent symptom whose hierarchy list contains sintoma, or null; only that
	 * first one is used in the distance test.
	 */
	private Sintoma getSintomaAncestralNaoPresente(Sintoma sintoma, Sintoma[] listaDeSintomasNaoPresentes,
			HierarquiaDeSintomas hierarquia) {
		for (int iSintomas = 0; iSintomas < listaDeSintomasNaoPresentes.length; iSintomas++) {
			Sintoma[] sintomaComSeusDescendentes = hierarquia
					.getSintomasDescendentes(listaDeSintomasNaoPresentes[iSintomas]);
			for (int iSintomaEDescendentes = 0; iSintomaEDescendentes < sintomaComSeusDescendentes.length; iSintomaEDescendentes++) {
				if (sintoma.equals(sintomaComSeusDescendentes[iSintomaEDescendentes]))
					return listaDeSintomasNaoPresentes[iSintomas];
			}
		}

		return null;
	}

	/**
	 * Alternative matching rule: null present symptoms are skipped, and a symptom without
	 * descendants must be in the stage directly. A symptom with descendants needs at least one
	 * descendant in the stage, and j reaching the symptom count means every check passed.
	 */
	@SuppressWarnings("unused")
	private EtapaDoenca[] gerarDiagnosticoTCP_OLD(EtapaDoenca[] etapas, Sintoma[] sintomasPresentes,
			HierarquiaDeSintomas hierarquiaDeSintomas, Sintoma[] sintomasNaoPresentes) {
		ArrayList<EtapaDoenca> etapasDoencasRetorno = new ArrayList<EtapaDoenca>();

		for (int i = 0; i < etapas.length; i++) {
			EtapaDoenca aux = etapas[i];
			int j;
			for (j = 0; j < sintomasPresentes.length; j++) {
				if (sintomasPresentes[j] != null) {
					Sintoma[] sintomasDescendentes = hierarquiaDeSintomas
							.getSintomasDescendentes(sintomasPresentes[j]);
					if (sintomasDescendentes.length == 0) {
						if (!aux.contemSintoma(sintomasPresentes[j]))
							break;
					} else {
						int k;
						for (k = 0; k < sintomasDescendentes.length; k++) {
							if (aux.contemSintoma(sintomasDescendentes[k]))
								break;
						}
						if (k == sintomasDescendentes.length)
							break;
					}
				}
			}

			if (j == sintomasPresentes.length) {
				etapasDoencasRetorno.add(aux);
			}
		}

		this.removerEtapasDoencasComSintomasNaoPresentes(etapasDoencasRetorno, sintomasNaoPresentes);
		EtapaDoenca[] retorno = new EtapaDoenca[etapasDoencasRetorno.size()];
		etapasDoencasRetorno.toArray(retorno);
		return retorno;
	}

	/**
	 * Removes in place each stage that contains any non-null absent symptom; null arrays and null
	 * entries remove nothing.
	 */
	private void removerEtapasDoencasComSintomasNaoPresentes(ArrayList<EtapaDoenca> etapasDoencas,
			Sintoma[] sintomasNaoPresentes) {
		if (sintomasNaoPresentes != null) {
			for (int iSintomasNaoPresentes = 0; iSintomasNaoPresentes < sintomasNaoPresentes.length; iSintomasNaoPresentes++) {
				if (sintomasNaoPresentes[iSintomasNaoPresentes] != null) {
					for (int iEtapasRetorno = 0; iEtapasRetorno < etapasDoencas.size(); iEtapasRetorno++) {
						if (etapasDoencas.get(iEtapasRetorno)
								.contemSintoma(sintomasNaoPresentes[iSintomasNaoPresentes])) {
							etapasDoencas.remove(iEtapasRetorno);
							// Stepping back rechecks the element that shifted into this slot: for
							// [A, B] with A removed at 0, B moves to 0 and the loop increment
							// brings the index back to 0.
							iEtapasRetorno--;
						}
					}
				}
			}
		}
	}

	/**
	 * Flattens the stages of all diseases into one array, disease by disease, keeping each
	 * disease's stage order.
	 */
	private EtapaDoenca[] getTodasEtapasDoencas() {
		ArrayList<EtapaDoenca> etapasRetorno = new ArrayList<EtapaDoenca>();

		for (int i = 0; i < doencas.size(); i++) {
			EtapaDoenca[] aux = doencas.get(i).getTodasEtapasDaDoenca();

			for (int j = 0; j < aux.length; j++) {
				etapasRetorno.add(aux[j]);
			}
		}

		EtapaDoenca[] retorno = new EtapaDoenca[etapasRetorno.size()];
		etapasRetorno.toArray(retorno);
		return retorno;
	}
}
