/*
 * Pairs the TCP built from the loaded diseases with the symptom hierarchy.
 */
package configuracao;

import entidade.HierarquiaDeSintomas;

import inteligencia.TCP;

public class Configuracao {
	private TCP tcp;
	private HierarquiaDeSintomas hierarquia;
	
	public Configuracao(TCP ptcp, HierarquiaDeSintomas phierarquia){
		this.setTCP(ptcp);
		this.setHierarquia(phierarquia);
	}
	/**
	 * Both setters swap a null argument for a fresh default object, so after construction neither
	 * getter returns null.
	 */
	public void setTCP(TCP ptcp){
		if(ptcp == null)
			tcp = new TCP();
		else
			tcp = ptcp;
	}
	public TCP getTCP(){
		return tcp;
	}
	public void setHierarquia(HierarquiaDeSintomas phierarquia){
		if(phierarquia == null)
			hierarquia = new HierarquiaDeSintomas();
		else
			hierarquia = phierarquia;
	}
	public HierarquiaDeSintomas getHierarquiaDeSintomas(){
		return hierarquia;
	}
}
