/*
 * Acao subtype for a regular attack; its constructor passes damage, cost and the chargeable flag
 * straight to Acao.
 */
package rocky.model;

public class AtaqueRegular extends Acao {

    public AtaqueRegular(int dano, int custo, boolean carregavel) {
        super(dano, custo, carregavel);
    }

    @Override
    public void executarAcao() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
