/*
 * Keeps the two fighters and the list of rounds, with lutador1 always the local player and
 * lutador2 the opponent. Each local action method runs the move on lutador1, flips the turn, and
 * returns the AcaoRealizada to be sent. executaAcao replays a received move on lutador2 and flips
 * the turn back. A round ends when a fighter reaches zero life, and the match ends when one
 * fighter has won two rounds. iniciarLuta must run before any round method, since they all read
 * the last round in the list.
 */
package rocky.model;

import controller.Controlador;

import java.util.ArrayList;
import java.util.List;

import rocky.netgames.AcaoRealizada;

public class Ringue {

    Lutador lutador1, lutador2;
    List<Round> rounds;
    Controlador controlador;

    public Ringue(Controlador controlador, String lutador1, String lutador2, boolean comeca) {
        this.lutador1 = new Lutador(lutador1, true, comeca);
        this.lutador2 = new Lutador(lutador2, false, !comeca);
        rounds = new ArrayList<Round>();
        this.controlador = controlador;
    }

    private Round getRoundAtual() {
        // With an empty list this asks for index -1, and ArrayList throws
        // IndexOutOfBoundsException.
        return rounds.get(rounds.size() - 1);
    }

    public void iniciarLuta() {
        rounds.add(new Round());
    }

    public Lutador daVez() {
        return lutador1.isDaVez() ? lutador1 : lutador2;
    }

    public void trocaVez() {
        // Both flags flip together, so exactly one fighter holds the turn as long as they start
        // opposite, as the constructor sets them.
        lutador1.setDaVez(!lutador1.isDaVez());
        lutador2.setDaVez(!lutador2.isDaVez());
    }

    public void verificaAtaqueEspecial() {
        // Runs after a received move has handed the turn back; a charge started on the previous
        // local turn is spent here without player input.
        if (lutador1.isDaVez() && lutador1.isCarregando()) {
            AcaoRealizada acao = lutador1.executaAcao(Lutador.ATAQUE_ESPECIAL, lutador2);
            trocaVez();
            controlador.enviaJogada(acao);
        }
    }

    public AcaoRealizada executaAtaqueRegular() {
        AcaoRealizada acao = lutador1.executaAcao(Lutador.ATAQUE_REGULAR, lutador2);
        trocaVez();
        return acao;
    }

    public AcaoRealizada carregarAtaqueEspecial() {
        AcaoRealizada acao = lutador1.executaAcao(Lutador.CARREGAR_ATAQUE_ESPECIAL, lutador2);
        trocaVez();
        return acao;
    }

    public AcaoRealizada recuperarEnergia() {
        AcaoRealizada acao = lutador1.executaAcao(Lutador.RECUPERAR, lutador2);
        trocaVez();
        return acao;
    }

    public AcaoRealizada baixarGuarda() {
        AcaoRealizada acao = lutador1.executaAcao(Lutador.BAIXAR_GUARDA, lutador2);
        trocaVez();
        return acao;
    }

    public ImagemRingue getImagemRingue() {
        boolean ataqueRegularHabilitado = lutador1.isDaVez() && lutador1.getEnergia() >= Lutador.CUSTO_REGULAR;
        boolean ataqueEspecialHabilitado = lutador1.isDaVez() && lutador1.getEnergia() >= Lutador.CUSTO_ESPECIAL;
        // With energy 25, the regular attack (25 ≥ 20) and recovery are enabled but not the
        // special (25 < 30); all three are off when it is not the local turn.
        boolean recuperarEnergiaHabilitado = lutador1.isDaVez() && lutador1.getEnergia() < 100;
        return new ImagemRingue(lutador1.isDaVez(), lutador1.getNome(), lutador2.getNome(), lutador1.getVida(), lutador2.getVida(), lutador1.getEnergia(), lutador2.getEnergia(), ataqueRegularHabilitado, ataqueEspecialHabilitado, recuperarEnergiaHabilitado);
    }

    public Lutador getVencedor() {
        // Checked in this order, so if both fighters reached 0, lutador2 would be reported as the
        // winner.
        if (lutador1.getVida() == 0) {
            return lutador2;
        } else if (lutador2.getVida() == 0) {
            return lutador1;
        } else {
            return null;
        }
    }

    /**
     *
     * @return true, se a luta acabou e false, se acabou o round
     */
    public boolean finalizarLuta() {
        Lutador vencedor = getVencedor();
        getRoundAtual().setVencedor(vencedor);
        int roundsVencidos = 0;
        for (Round r : rounds) {
            // Reference comparison counting rounds won by the same Lutador object, so winners A,
            // B, A give 2 for A.
            if (r.getVencedor() == vencedor) {
                roundsVencidos++;
            }
        }
        return roundsVencidos == 2;
    }

    public void executaAcao(AcaoRealizada acao) {
        lutador2.executaAcao(acao, lutador1);
        trocaVez();
    }

    public void finalizaRound() {
        Lutador vencedor = getVencedor();
        // Sets the same winner that finalizarLuta just stored, then opens the next round.
        getRoundAtual().setVencedor(vencedor);
        rounds.add(new Round());
        lutador1.retornarEstadoInicial();
        lutador2.retornarEstadoInicial();
    }

}
