/*
 * Runs a two-round diagnosis over the disease stages held by a TCP. gerarDiagnosticoInicial turns
 * symptom names into Sintoma objects, asks TCP for matching stages and stores one Hipotese per
 * stage, each listing the stage's quasi-obligatory symptoms that were not given.
 * responderPerguntasDoenca then records, per stage name, which of those symptoms are present,
 * absent or unknown, along with the factor answers. refinarDiagnostico uses these answers to rerun
 * TCP with the absent symptoms, filter and split the hypotheses, and build a DiagnosticoFinal.
 * Answers only match hypotheses from the latest initial round, and they are discarded once a
 * refinement finishes.
 */
package inteligencia;

import entidade.DiagnosticoFinal;
import entidade.Doenca;
import entidade.EtapaDoenca;
import entidade.FatorRelevante;
import entidade.HierarquiaDeSintomas;
import entidade.Hipotese;
import entidade.HipoteseResposta;
import entidade.Sintoma;

import java.util.ArrayList;

public class GerenciadorInteligencia {
	
	private TCP tcp;
	private HierarquiaDeSintomas hierarquiaDeSintomas;
	/**
	 * Answers collected since the last refinement; getSintomasNaoPresentes reads them, and
	 * refinarDiagnostico empties the list after using them.
	 */
	private ArrayList<HipoteseResposta> respostasHipoteses = new ArrayList<HipoteseResposta> ();
	/**
	 * Hypotheses of the latest initial round, replaced on each call to gerarDiagnosticoInicial;
	 * answers are attached to these by stage name.
	 */
	private ArrayList<Hipotese> listaDeHipotesesIniciais = new ArrayList<Hipotese>();
	private ValidadorFatoresHipoteses validadorHipotesesRespostas = new ValidadorFatoresHipoteses();
	
	/**
	 * A null argument is replaced by a new instance. A new TCP holds no diseases, so its
	 * gerarDiagnosticoTCP returns an empty array and every diagnosis built on it has no
	 * hypotheses.
	 */
	public GerenciadorInteligencia(TCP tcp, HierarquiaDeSintomas hierarquiaDeSintomas)
	{
		if(tcp == null)
			this.tcp = new TCP();
		else
			this.tcp = tcp;
		
		if(hierarquiaDeSintomas == null)
			this.hierarquiaDeSintomas = new HierarquiaDeSintomas();
		else
			this.hierarquiaDeSintomas = hierarquiaDeSintomas;
	}
	
	/**
	 * Builds the first-round hypotheses. A null nomeSintomas throws NullPointerException in
	 * criarSintomas; an empty array gives no hypotheses because TCP returns no stages when there
	 * are no symptoms.
	 */
	public Hipotese[] gerarDiagnosticoInicial(String[] nomeSintomas)
	{
		// Cleared first so hypotheses from an earlier round can no longer be matched by
		// responderPerguntasDoenca.
		this.listaDeHipotesesIniciais.clear();
		Sintoma[] sintomas = this.criarSintomas(nomeSintomas);		
		// No answers exist yet in this round, so TCP gets an empty list of absent symptoms and
		// discards no stage for that reason.
		EtapaDoenca[] etapas = this.tcp.gerarDiagnosticoTCP(sintomas, this.hierarquiaDeSintomas, new Sintoma[0]);
		Hipotese[] retorno = gerarHipoteses(etapas, sintomas);
		
		for(int iHipoteses = 0; iHipoteses < retorno.length; iHipoteses++)
		{
			this.listaDeHipotesesIniciais.add(retorno[iHipoteses]);
		}
		
		return retorno;
	}
	
	/**
	 * Builds one Hipotese per stage, in the stage order TCP returned, each carrying the
	 * quasi-obligatory symptoms of that stage that are not among the supplied ones.
	 */
	private Hipotese[] gerarHipoteses(EtapaDoenca[] etapasDoenca, Sintoma[] sintomas)
	{
		Hipotese[] hipoteses = new Hipotese[etapasDoenca.length];		
		for (int i = 0; i < etapasDoenca.length; i++) {
			hipoteses[i] = new Hipotese(etapasDoenca[i]);
			
			Sintoma[] sintomasQO = getSintomasQOAindaNaoFornecidosDaEtapa(etapasDoenca[i], sintomas);
			
			hipoteses[i].adicionarTodosSintomasObrigatoriosNaoFornecidos(sintomasQO);
		}
		return hipoteses;
	}
	
	/**
	 * Keeps the stage's quasi-obligatory symptoms that equal no supplied symptom, in stage order.
	 * For quasi-obligatory {febre, tosse} and supplied {tosse}, febre runs k up to 1, the supplied
	 * length, and is kept. Tosse breaks at k 0 and is dropped, giving [febre].
	 */
	private Sintoma[] getSintomasQOAindaNaoFornecidosDaEtapa(EtapaDoenca etapaDoenca, Sintoma[] sintomasFornecidos)
	{
		Sintoma[] sintomasQO = etapaDoenca.getSintomasQuaseObrigatoriosDaEtapa();
		ArrayList<Sintoma> sintomasQONaoAdicionados = new ArrayList<Sintoma>();
		
		for(int j = 0; j < sintomasQO.length; j++)
		{
			int k;
			for(k = 0; k < sintomasFornecidos.length; k++)
			{
				if(sintomasQO[j].equals(sintomasFornecidos[k]))
				{
					break;
				}
			}
			// k reaches the full length only when the inner loop found no match; a break leaves it
			// smaller.
			if(k == sintomasFornecidos.length)
			{
				sintomasQONaoAdicionados.add(sintomasQO[j]);
			}
		}
		Sintoma[] aux = new Sintoma[sintomasQONaoAdicionados.size()];
		sintomasQONaoAdicionados.toArray(aux);
		return aux;
	}
	
	/**
	 * Works on the answers recorded since the last refinement. Both the conindesu check and the
	 * second TCP run read the absent symptoms from respostasHipoteses, so the list can be cleared
	 * only after they have run.
	 */
	public DiagnosticoFinal refinarDiagnostico(String[] nomeSintomas)
	{
		HipoteseResposta[] hipotesesRespondidas = getHipotesesRespondidas();
		Sintoma[] sintomas = criarSintomas(nomeSintomas);	
		
		// Answered hypotheses whose stage reports possuiConindesu for the new symptoms, that
		// hypothesis's own answered factors and every absent symptom gathered from all answers.
		HipoteseResposta[] hipotesesPorConindesu = getHipotesesPorConindesu(sintomas, hipotesesRespondidas);
		
		// Reruns TCP with the absent symptoms, so stages containing any of them are dropped and
		// quasi-obligatory gaps are recomputed against the new symptoms.
		Hipotese[] hipotesesNovas  = removerHipotesesPorDivergenciaTCP(sintomas);
		HipoteseResposta[] hipotesesAtuais = removerHipotesesPorDivergenciaDeFatores(hipotesesNovas, hipotesesRespondidas);
		// Conindesu hypotheses are taken out of the current list by stage name, so in the final
		// diagnosis they appear once, by name only, without the current hypotheses' factors.
		hipotesesAtuais = eliminarHipotesesPorConindesuDaListaDeNovasHipoteses(hipotesesPorConindesu, hipotesesAtuais);
		
		// Compared against the list after removal, so a conindesu hypothesis also counts as an
		// ex-hypothesis and its absent symptoms and factors reach the diagnosis.
		HipoteseResposta[] exHipoteses = getExHipoteses(hipotesesAtuais, hipotesesRespondidas);
		
		// From here on the answers are gone: a further refinement without new answers sees no
		// absent symptoms, while the initial hypotheses stay available.
		this.respostasHipoteses.clear();	
		return this.gerarDiagnosticoFinal(hipotesesPorConindesu, hipotesesAtuais, sintomas, exHipoteses);
	}

	/**
	 * Keeps, in order, each new hypothesis whose stage name equals none of the conindesu stage
	 * names, compared with exact String.equals.
	 */
	private HipoteseResposta[] eliminarHipotesesPorConindesuDaListaDeNovasHipoteses(HipoteseResposta[] hipotesesPorConindesu, HipoteseResposta[] hipotesesNovas)
	{
		ArrayList<HipoteseResposta> hipotesesRestantes = new ArrayList<HipoteseResposta>();
		
		for(int iHipotesesNovas = 0; iHipotesesNovas < hipotesesNovas.length; iHipotesesNovas++)
		{
			HipoteseResposta auxHipoteseNova = hipotesesNovas[iHipotesesNovas];
			boolean hipotesePertenceAoConindesu = false;
			
			for(int iHipotesesConindesu = 0; iHipotesesConindesu < hipotesesPorConindesu.length; iHipotesesConindesu++)
			{
				if(auxHipoteseNova.getNomeEtapa().equals(hipotesesPorConindesu[iHipotesesConindesu].getNomeEtapa()))
				{
					hipotesePertenceAoConindesu = true;
					break;
				}
			}
			
			if(hipotesePertenceAoConindesu == false)
			{
				hipotesesRestantes.add(auxHipoteseNova);
			}
		}
		
		HipoteseResposta[] retorno = new HipoteseResposta[hipotesesRestantes.size()];
		hipotesesRestantes.toArray(retorno);
		return retorno;
	}

	private HipoteseResposta[] removerHipotesesPorDivergenciaDeFatores (Hipotese[] hipotesesAtuais, HipoteseResposta[] todasHipotesesRespondidas)
	{
		return this.validadorHipotesesRespostas.removerHipotesesComFatoresIncosistentes(hipotesesAtuais, todasHipotesesRespondidas);
	}
	
	private HipoteseResposta[] getHipotesesPorConindesu(Sintoma[] sintomas, HipoteseResposta[] hipotesesRespondidas)
	{
		ArrayList<HipoteseResposta> hipotesesConindesu = new ArrayList<HipoteseResposta>();
		Sintoma[] sintomasNaoPresentes = this.getSintomasNaoPresentes();
		
		for(int iHipotesesRespondidas = 0; iHipotesesRespondidas < hipotesesRespondidas.length; iHipotesesRespondidas++)
		{
			EtapaDoenca etapaAtual = hipotesesRespondidas[iHipotesesRespondidas].getEtapa();
			
			if(etapaAtual.possuiConindesu(sintomas, hipotesesRespondidas[iHipotesesRespondidas].getTodosFatoresRespondidos(),  this.hierarquiaDeSintomas, sintomasNaoPresentes))
			{
				hipotesesConindesu.add(hipotesesRespondidas[iHipotesesRespondidas]);
			}
		}
		
		HipoteseResposta[] retorno = new HipoteseResposta[hipotesesConindesu.size()];
		hipotesesConindesu.toArray(retorno);
		return retorno;
	}
	
	private Hipotese[] removerHipotesesPorDivergenciaTCP(Sintoma[] sintomas)
	{
		EtapaDoenca[] etapasDoNovoDiagnostico = this.tcp.gerarDiagnosticoTCP(sintomas, this.hierarquiaDeSintomas, this.getSintomasNaoPresentes());
		return this.gerarHipoteses(etapasDoNovoDiagnostico, sintomas);
	}
	
	/**
	 * Returns the answered hypotheses whose stage name matches no hypothesis in hipotesesNovas;
	 * the flag in the inner loop's condition stops it at the first match.
	 */
	private HipoteseResposta[] getExHipoteses(HipoteseResposta[] hipotesesNovas, HipoteseResposta[] hipotesesRespondidas)
	{
		ArrayList<HipoteseResposta> listaExHipoteses = new ArrayList<HipoteseResposta>();

		for(int i = 0; i < hipotesesRespondidas.length; i++)
		{
			boolean aindaEhUmaHipotese = false;
			
			for(int j = 0; j < hipotesesNovas.length && !aindaEhUmaHipotese; j++)
			{
				if(hipotesesRespondidas[i].getNomeEtapa().equals(hipotesesNovas[j].getNomeEtapa()))
				{
					aindaEhUmaHipotese = true;
				}
			}
			
			if(!aindaEhUmaHipotese)
				listaExHipoteses.add(hipotesesRespondidas[i]);
		}
		
		HipoteseResposta[] retorno = new HipoteseResposta[listaExHipoteses.size()];
		listaExHipoteses.toArray(retorno);
		return retorno;
	}
	
	/**
	 * Records one answer set for the initial hypothesis whose stage name is equal under
	 * case-sensitive equals. Without a prior gerarDiagnosticoInicial, or with an unknown name, the
	 * lookup yields null, which is handed to HipoteseResposta as is. Each call appends, so
	 * answering one stage twice stores two entries.
	 */
	public void responderPerguntasDoenca(String nomeEtapa, String[] sintomasQOPresentes, String[] sintomasQONaoPresentes, String[] sintomasQOSemInformacao, String[] perguntaFatores, String[] respostaFatores)
	{
		Hipotese hipoteseInicial = this.getHipoteseInicialCorrespondente(nomeEtapa);
		HipoteseResposta hipResp = new HipoteseResposta(hipoteseInicial);
		
		for(int iSintomasQOPresentes = 0; iSintomasQOPresentes < sintomasQOPresentes.length; iSintomasQOPresentes++)
		{
			hipResp.adicionarSintomaQOPresente(new Sintoma(sintomasQOPresentes[iSintomasQOPresentes]));
		}
		
		for(int iSintomasQONaoPresentes = 0; iSintomasQONaoPresentes < sintomasQONaoPresentes.length; iSintomasQONaoPresentes++)
		{
			hipResp.adicionarSintomaQONaoPresente(new Sintoma(sintomasQONaoPresentes[iSintomasQONaoPresentes]));
		}
		
		for(int iSintomasQOSemInformacao = 0; iSintomasQOSemInformacao < sintomasQOSemInformacao.length; iSintomasQOSemInformacao++)
		{
			hipResp.adicionarSintomaQOSemInformacoes(new Sintoma(sintomasQOSemInformacao[iSintomasQOSemInformacao]));
		}
		
		// Questions and answers are paired by index, so both arrays must have the same length.
		// Otherwise no factor from this call is recorded, although the symptom answers above still
		// are. With lengths 3 and 2, for example, none of the three questions gets a factor.
		if(perguntaFatores.length == respostaFatores.length)
		{
			FatorRelevante[] fatores = new FatorRelevante[perguntaFatores.length];
			for(int i = 0; i < perguntaFatores.length; i++)
			{
				fatores[i] = new FatorRelevante(perguntaFatores[i], respostaFatores[i]);
			}
			
			hipResp.adicionarTodosFatores(fatores);
		}
		
		this.respostasHipoteses.add(hipResp);
	}
	
	/**
	 * Current hypotheses give their stage name and answered factors, and conindesu ones give only
	 * their name. Ex-hypotheses give their absent quasi-obligatory symptoms and factors, and all
	 * symptoms given in this round are added last.
	 */
	private DiagnosticoFinal gerarDiagnosticoFinal(HipoteseResposta[] hipotesesConindesu, HipoteseResposta[] hipotesesAtuais, Sintoma[] sintomasPresentes, HipoteseResposta[] exHipoteses)
	{
		DiagnosticoFinal diagnostico = new DiagnosticoFinal();
		for(int iEtapas = 0; iEtapas < hipotesesAtuais.length; iEtapas++)
		{
			diagnostico.adicionarUmNomeEtapaDoenca(hipotesesAtuais[iEtapas].getNomeEtapa());
			diagnostico.adicionarAlgunsFatores(hipotesesAtuais[iEtapas].getTodosFatoresRespondidos());
		}

		for(int iEtapasConindesu = 0; iEtapasConindesu < hipotesesConindesu.length; iEtapasConindesu++)
		{
			diagnostico.adicionarUmNomeEtapaDoenca(hipotesesConindesu[iEtapasConindesu].getNomeEtapa());
		}
		
		diagnostico.adicionarAlgunsSintomasQONaoPresentes(this.getSintomasQONaoPresentesDeDoencasQueNaoFazemParteDasHipoteses(exHipoteses));
		diagnostico.adicionarAlgunsFatores(this.getFatoresRespondidosDeDoencasQueNaoFazemParteDasHipoteses(exHipoteses));
		diagnostico.adicionarTodosSintomasPresentes(sintomasPresentes);
		
		return diagnostico;
	}
	
	/**
	 * Copies the initial hypotheses into a new array in insertion order.
	 */
	private Hipotese[] getHipotesesIniciais()
	{
		Hipotese[] hipotesesIniciais = new Hipotese[this.listaDeHipotesesIniciais.size()];
		this.listaDeHipotesesIniciais.toArray(hipotesesIniciais);
		
		return hipotesesIniciais;
	}
	
	/**
	 * Returns the first disease, in TCP's order, that owns a stage whose name matches ignoring
	 * case, or null when none does; the other name lookups here are case-sensitive.
	 */
	private Doenca getDoencaDaEtapa(EtapaDoenca etapa)
	{
		Doenca[] doencas = this.tcp.getTodasDoencas();
		for(int iDoenca = 0; iDoenca  < doencas.length; iDoenca ++)
		{
			EtapaDoenca[] etapasDoenca = doencas[iDoenca].getTodasEtapasDaDoenca();
			
			for(int iEtapasDoenca = 0; iEtapasDoenca < etapasDoenca.length; iEtapasDoenca++)
			{
				if(etapasDoenca[iEtapasDoenca].getNomeEtapa().equalsIgnoreCase(etapa.getNomeEtapa()))
				{
					return doencas[iDoenca];
				}
			}
		}
		
		return null;
	}
	
	
	/**
	 * Concatenates the absent quasi-obligatory symptoms of every recorded answer, in answer order
	 * and keeping duplicates; with no answers it returns an empty array.
	 */
	private Sintoma[] getSintomasNaoPresentes()
	{
		ArrayList<Sintoma> auxRetorno = new ArrayList<Sintoma>();
		for(int iRespostasNegativas = 0; iRespostasNegativas < this.respostasHipoteses.size(); iRespostasNegativas++)
		{
			Sintoma[] sintomasQONaoPresentes = this.respostasHipoteses.get(iRespostasNegativas).getSintomasQONaoPresentes();
			for(int iSintomasQONaoPresentes = 0; iSintomasQONaoPresentes < sintomasQONaoPresentes.length; iSintomasQONaoPresentes++)
			{
				auxRetorno.add(sintomasQONaoPresentes[iSintomasQONaoPresentes]);
			}
		}
		
		Sintoma[] retorno = new Sintoma[auxRetorno.size()];
		auxRetorno.toArray(retorno);
		
		return retorno;
	}
	
	/**
	 * One Sintoma per name, in the same order; a null array throws NullPointerException when its
	 * length is read.
	 */
	private Sintoma[] criarSintomas(String[] nomeSintomas)
	{
		Sintoma[] sintomas = new Sintoma[nomeSintomas.length];
		
		for (int i = 0; i < sintomas.length; i++) {
			sintomas[i] = new Sintoma(nomeSintomas[i]);
		}
		return sintomas;
	}
	
	/**
	 * Gathers the absent quasi-obligatory symptoms of all ex-hypotheses in order, keeping
	 * duplicates.
	 */
	private Sintoma[] getSintomasQONaoPresentesDeDoencasQueNaoFazemParteDasHipoteses(HipoteseResposta[] exHipoteses)
	{
		ArrayList<Sintoma> sintomasQONaoPresentes = new ArrayList<Sintoma>();
		
		for(int iExHipoteses = 0; iExHipoteses < exHipoteses.length; iExHipoteses++)
		{
			Sintoma[] sintomasQONaoPresentesDaDoenca = exHipoteses[iExHipoteses].getSintomasQONaoPresentes();
			
			for(int iSinQoNaoPresentes = 0; iSinQoNaoPresentes < sintomasQONaoPresentesDaDoenca.length; iSinQoNaoPresentes++)
			{
				sintomasQONaoPresentes.add(sintomasQONaoPresentesDaDoenca[iSinQoNaoPresentes]);
			}
		}
		
		Sintoma[] retorno = new Sintoma[sintomasQONaoPresentes.size()];
		sintomasQONaoPresentes.toArray(retorno);
		return retorno;
	}
	
	/**
	 * Gathers every answered factor of the ex-hypotheses, whatever its answer, in order.
	 */
	private FatorRelevante[] getFatoresRespondidosDeDoencasQueNaoFazemParteDasHipoteses(HipoteseResposta[] exHipoteses)
	{
		ArrayList<FatorRelevante> fatoresNaoPresentes = new ArrayList<>();
		
		for(int iExHipoteses = 0; iExHipoteses < exHipoteses.length; iExHipoteses++)
		{
			FatorRelevante[] fatoresNaoPresentesDoenca = exHipoteses[iExHipoteses].getTodosFatoresRespondidos();
			
			for(int iFatores = 0; iFatores < fatoresNaoPresentesDoenca.length; iFatores++)
			{
				fatoresNaoPresentes.add(fatoresNaoPresentesDoenca[iFatores]);
			}
		}
		
		FatorRelevante[] retorno = new FatorRelevante[fatoresNaoPresentes.size()];
		fatoresNaoPresentes.toArray(retorno);
		return retorno;
	}
	
	/**
	 * Copies the current answers into a new array, so clearing the list later does not empty what
	 * callers already hold.
	 */
	private HipoteseResposta[] getHipotesesRespondidas()
	{
		HipoteseResposta[] hipotesesRespondidas  = new HipoteseResposta[this.respostasHipoteses.size()];
		this.respostasHipoteses.toArray(hipotesesRespondidas);
				
		return hipotesesRespondidas;
	}
	
	
	/**
	 * Linear search for the first initial hypothesis with exactly this stage name; returns null
	 * when none matches.
	 */
	private Hipotese getHipoteseInicialCorrespondente(String nomeEtapaDoenca)
	{
		for(int iHipotesesIniciais = 0; iHipotesesIniciais < this.listaDeHipotesesIniciais.size(); iHipotesesIniciais++)
		{
			if(this.listaDeHipotesesIniciais.get(iHipotesesIniciais).getNomeEtapa().equals(nomeEtapaDoenca))
				return this.listaDeHipotesesIniciais.get(iHipotesesIniciais);
		}
		
		return null;
	}
}
