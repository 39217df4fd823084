/*
 * Abstract base for fighter actions, each declared with a damage value, a cost and a chargeable
 * flag.
 */
package rocky.model;

public abstract class Acao {
	int dano, custo;
	boolean carregavel;
	
	public Acao(int dano, int custo, boolean carregavel) { }
	public abstract void executarAcao();
    

}
