/*
 * Holds one fighter's life, energy and turn, guard and charge flags, and resolves the five action
 * codes. For the local fighter, executaAcao(int, adv) rolls dodge and critical with Math.random,
 * applies the result to the opponent, and returns an AcaoRealizada carrying those outcomes and a
 * Log. For the remote fighter, executaAcao(AcaoRealizada, adv) replays a received action from its
 * critical and dodge flags instead of rolling again, so both machines reach the same life values.
 * Both forms first clear the guard and charge flags, so each lasts only until that fighter's next
 * move.
 */
package rocky.model;

import rocky.netgames.AcaoRealizada;

public class Lutador {

    /**
     * Action codes carried by AcaoRealizada; the switch statements need them as compile-time
     * constants.
     */
    static final int ATAQUE_REGULAR = 1;
    static final int CARREGAR_ATAQUE_ESPECIAL = 2;
    static final int ATAQUE_ESPECIAL = 3;
    static final int BAIXAR_GUARDA = 4;
    static final int RECUPERAR = 5;

    /**
     * Energy costs; Ringue.getImagemRingue enables a button only when the local fighter's energy
     * covers its cost.
     */
    static final int CUSTO_REGULAR = 20;
    static final int CUSTO_ESPECIAL = 30;

    final int DANO_REGULAR = 20;
    final int DANO_ESPECIAL = 45;

    String nome;
    /**
     * Starting and reset values: 200 life and 100 energy.
     */
    int vida = 200;
    int energia = 100;
    boolean daVez;
    boolean jogadorLocal;
    boolean vencedor;
    boolean guardaBaixa;
    boolean carregando;

    public Lutador(String nome, boolean local, boolean daVez) {
        this.nome = nome;
        this.jogadorLocal = local;
        this.daVez = daVez;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getVida() {
        return vida;
    }

    public void setVida(int vida) {
        this.vida = vida;
    }

    public int getEnergia() {
        return energia;
    }

    public void setEnergia(int energia) {
        this.energia = energia;
    }

    public boolean isDaVez() {
        return daVez;
    }

    public void setDaVez(boolean daVez) {
        this.daVez = daVez;
    }

    public boolean isJogadorLocal() {
        return jogadorLocal;
    }

    public void setJogadorLocal(boolean jogadorLocal) {
        this.jogadorLocal = jogadorLocal;
    }

    public boolean isVencedor() {
        return vencedor;
    }

    public void setVencedor(boolean vencedor) {
        this.vencedor = vencedor;
    }

    public boolean isGuardaBaixa() {
        return guardaBaixa;
    }

    public void setGuardaBaixa(boolean guardaBaixa) {
        this.guardaBaixa = guardaBaixa;
    }

    public boolean isCarregando() {
        return carregando;
    }

    public void setCarregando(boolean carregando) {
        this.carregando = carregando;
    }

    void descontaEnergia(int custo) {
        energia -= custo;
    }

    void descontaVida(int dano) {
        // Clamps at zero, so a fighter with 15 life hit for 20 ends at 0, which is the value
        // Ringue.getVencedor tests for.
        vida = vida - dano < 0 ? 0 : vida - dano;
    }

    private boolean danoCritico(Lutador adv) {
        if (adv.isGuardaBaixa()) {
            // The chance grows with this fighter's current energy: with 80 energy and the
            // opponent's guard up it is 0.3 + 0.08 = 0.38.
            return Math.random() < 0.6 + energia / 1000.0;
        } else {
            return Math.random() < 0.3 + energia / 1000.0;
        }
    }

    /**
     * Probability that adv dodges: 0.6 when adv's guard is down, 0.15 otherwise.
     */
    private boolean esquiva(Lutador adv) {
        if (adv.isGuardaBaixa()) {
            return Math.random() < 0.6;
        } else {
            return Math.random() < 0.15;
        }
    }

    private AcaoRealizada ataqueRegular(Lutador adv) {
        // Energy is paid before the critical roll, so the roll uses the reduced value, e.g. 100
        // becomes 80.
        descontaEnergia(CUSTO_REGULAR);
        Log log = new Log(null, getNome());
        if (esquiva(adv)) {
            log.setLog("Golpe regular, porém o golpe foi esquivado.");
            return new AcaoRealizada(ATAQUE_REGULAR, false, true, log);
        }
        int dano = DANO_REGULAR;
        if (danoCritico(adv)) {
            // (int) (20 * 1.5) gives 30.
            dano = (int) (dano * 1.5);
        }
        log.setLog("Golpe regular causando " + dano + " de dano.");
        adv.descontaVida(dano);
        // The critical flag is derived by comparing with the base damage, since only a critical
        // raises it.
        return new AcaoRealizada(ATAQUE_REGULAR, dano > DANO_REGULAR, false, log);

    }

    private AcaoRealizada baixarGuarda() {
        guardaBaixa = true;
        return new AcaoRealizada(BAIXAR_GUARDA, new Log("Baixou a guarda.", getNome()));

    }

    /**
     * Replays the opponent's special attack; no energy is taken here because it was paid when
     * charging began.
     */
    private void executarAtaqueEspecial(AcaoRealizada acao, Lutador adv) {
        if (acao.isEsquivou()) {
            return;
        }
        if (acao.isCritico()) {
            // (int) (45 * 1.5) gives 67, the same truncated value as on the rolling side.
            adv.descontaVida((int) (DANO_ESPECIAL * 1.5));
        } else {
            adv.descontaVida(DANO_ESPECIAL);
        }
    }

    private AcaoRealizada executarAtaqueEspecial(Lutador adv) {
        if (esquiva(adv)) {
            return new AcaoRealizada(ATAQUE_ESPECIAL, false, true, new Log("Golpe especial, porém o golpe foi esquivado.", getNome()));
        }
        int dano = DANO_ESPECIAL;
        if (danoCritico(adv)) {
            dano = (int) (dano * 1.5);
        }
        adv.descontaVida(dano);
        return new AcaoRealizada(ATAQUE_ESPECIAL, dano > DANO_ESPECIAL, false, new Log("Ataque especial causando " + dano + " de dano.", getNome()));

    }

    private AcaoRealizada recuperarEnergia() {
        // Adds 30 capped at 100, so 85 becomes 100.
        energia = energia + 30 > 100 ? 100 : energia + 30;
        return new AcaoRealizada(RECUPERAR, new Log("Recuperou energia.", getNome()));
    }

    private AcaoRealizada carregarAtaqueEspecial() {
        descontaEnergia(CUSTO_ESPECIAL);
        // Stays true until Ringue.verificaAtaqueEspecial fires the special through executaAcao,
        // which clears it.
        carregando = true;
        return new AcaoRealizada(CARREGAR_ATAQUE_ESPECIAL, new Log("Começou a carregar o ataque especial.", getNome()));
    }

    public void ataqueRegular(AcaoRealizada acao, Lutador adv) {
        // The cost is charged on replay even when the blow was dodged, matching the sending side,
        // where it is paid before the roll.
        descontaEnergia(Lutador.CUSTO_REGULAR);

        if (acao.isEsquivou()) {
            return;
        }
        if (acao.isCritico()) {
            adv.descontaVida((int) (DANO_REGULAR * 1.5));
        } else {
            adv.descontaVida(DANO_REGULAR);
        }
    }

    public void executaAcao(AcaoRealizada acao, Lutador adv) {
        carregando = false;
        guardaBaixa = false;
        switch (acao.getAcao()) {
            case ATAQUE_REGULAR:
                ataqueRegular(acao, adv);
                break;
            case CARREGAR_ATAQUE_ESPECIAL:
                // On replay the returned action is discarded; only the state change matters.
                carregarAtaqueEspecial();
                break;
            case ATAQUE_ESPECIAL:
                executarAtaqueEspecial(acao, adv);
                break;
            case BAIXAR_GUARDA:
                baixarGuarda();
                break;
            case RECUPERAR:
                recuperarEnergia();
                break;
        }
    }

    public AcaoRealizada executaAcao(int acao, Lutador adv) {
        carregando = false;
        guardaBaixa = false;
        switch (acao) {
            case ATAQUE_REGULAR:
                return ataqueRegular(adv);
            case CARREGAR_ATAQUE_ESPECIAL:
                return carregarAtaqueEspecial();
            case ATAQUE_ESPECIAL:
                return executarAtaqueEspecial(adv);
            case BAIXAR_GUARDA:
                return baixarGuarda();
            case RECUPERAR:
                return recuperarEnergia();
        }
        // An unknown code returns null.
        return null;
    }

    /**
     * daVez is not reset, so the turn order carries into the next round.
     */
    void retornarEstadoInicial() {
        vida = 200;
        energia = 100;
        guardaBaixa = false;
        carregando = false;
    }

}
