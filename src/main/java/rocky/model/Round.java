package rocky.model;

/**
 * One round of the match; it only records who won it.
 */
public class Round {

    /**
     * Null until setVencedor is called.
     */
    Lutador vencedor;

    public Lutador getVencedor() {
        return vencedor;
    }

    public void setVencedor(Lutador vencedor) {
        this.vencedor = vencedor;
    }

}
