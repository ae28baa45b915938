/*
 * Represents a disease through its root stage: the name, symptoms and stages all come from that
 * root, and empty values are returned while no root has been set.
 */
package entidade;

import java.util.ArrayList;

public class Doenca {

	private EtapaDoenca raizDoenca;
	
	public EtapaDoenca getRaiz(){
		return raizDoenca;
	}
	
	public void setRaizDoenca(EtapaDoenca raiz) {
		// A null root is swapped for a stage built from an empty name and empty arrays, so
		// raizDoenca is non-null after any call.
		if( raiz == null ) {
			raizDoenca = new EtapaDoenca("", new SintomaDoenca[0], new FatorRelevante[0], new EtapaDoenca[0], new Conindesu[0] );
		} else {
			raizDoenca = raiz;
		}
	}
	
	public Sintoma[] getTodosSintomas(){
		if ( raizDoenca != null )
			return raizDoenca.getTodosSintomasIncluindoDescendentes();
		return new Sintoma[0];
	}
	
	public String getNome() {
		if ( raizDoenca != null )
			return raizDoenca.getNomeEtapa();
		return "";
	}
	
	public EtapaDoenca[] getTodasEtapasDaDoenca() {
		if( raizDoenca != null ) {
			return raizDoenca.getTodasEtapasDaDoenca();
		}
		
		return new EtapaDoenca[0];
	}
	
	public FatorRelevante[] getTodosFatores() {
		return null;
	}
	
	public Sintoma[] getSintomasQuaseObrigatorios(){
		return null;
	}

	/**
	 * Keeps each stage whose own contemSintoma accepts the symptom, in the order
	 * getTodasEtapasDaDoenca gives them; a null symptom gives an empty array.
	 */
	public EtapaDoenca[] contemSintoma( Sintoma sintoma ){
		if( sintoma != null ) {
			ArrayList<EtapaDoenca> etapasQueContemSintoma = new ArrayList<EtapaDoenca>();
			
			EtapaDoenca etapas[] = getTodasEtapasDaDoenca();
			
			for( int i = 0; i < etapas.length; i++ ) {
				if( etapas[i].contemSintoma( sintoma ) ) {
					etapasQueContemSintoma.add( etapas[i] );
				}
			}
			
			EtapaDoenca retorno[] = new EtapaDoenca[etapasQueContemSintoma.size()];
			etapasQueContemSintoma.toArray( retorno );
			return retorno;
		} 
		
		return new EtapaDoenca[0];
	}
}
