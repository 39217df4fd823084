/*
 * Acao subtype for energy recovery; its constructor passes damage, cost and the chargeable flag
 * straight to Acao.
 */
package rocky.model;

public class Recuperacao extends Acao {

    public Recuperacao(int dano, int custo, boolean carregavel) {
        super(dano, custo, carregavel);
    }

    @Override
    public void executarAcao() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
