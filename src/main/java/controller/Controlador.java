/*
 * Drives a networked two-player boxing match between the Swing frames, the Rede network layer and
 * the Ringue model. Local button handlers ask Ringue for an action, send it through Rede and
 * redraw FrameRingue from a fresh ImagemRingue. Moves from the opponent arrive in executaAcao and
 * take the same path. After each damaging move, verificaFimDeJogo either ends the round or ends
 * the program. Ringue and frameRingue exist only after iniciarPartida, so every in-match handler
 * assumes it has already run.
 */
package controller;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import rocky.model.Lutador;
import rocky.model.Ringue;
import rocky.netgames.AcaoRealizada;
import rocky.netgames.Rede;
import rocky.view.FrameInicial;
import rocky.view.FrameRingue;

public class Controlador {

    /**
     * Field initializers run before the constructor body, so the network object and the start
     * frame already exist when the frame is made visible.
     */
    Rede rede = new Rede(this);
    FrameInicial frameInicial = new FrameInicial(this);
    FrameRingue frameRingue;
    Ringue ringue;
    String lutador;

    public Controlador() {
        frameInicial.setVisible(true);
    }

    public void conectar() {
        String nome = JOptionPane.showInputDialog("Qual o seu nome?");
        // A cancelled dialog returns null and a blank entry is rejected; both fall back to a fixed
        // default name.
        lutador = nome != null && !nome.trim().equals("") ? nome : "Joseph";
        rede.conectar(lutador, "localhost");
    }

    public void iniciar() {
        rede.iniciarPartidaRede();
    }

    public void tratarPartidaNaoIniciada(String mensagem) {
        showMessage(mensagem, frameInicial);
        frameInicial.showIniciarPartida();
    }

    public void showMessage(String mensagem, JFrame frame) {
        JOptionPane.showMessageDialog(frame, mensagem);
    }

    public void iniciarPartida(Integer posicao, String adv) {
        frameRingue = new FrameRingue(this);
        frameInicial.setVisible(false);
        frameRingue.setVisible(true);
        // Position 1 reported by the network means the local fighter moves first.
        ringue = new Ringue(this, lutador, adv, posicao == 1);
        // The null second argument means no log line is shown for the opening view.
        frameRingue.atualizaRingue(ringue.getImagemRingue(), null);
        ringue.iniciarLuta();
    }

    public void verificaFimDeJogo() {
        Lutador vencedor = ringue.getVencedor();
        if (vencedor != null) {
            // finalizarLuta stores the round winner and returns true only once that fighter holds
            // two rounds.
            boolean finalizado = ringue.finalizarLuta();
            if (finalizado) {
                showMessage(vencedor.getNome() + " venceu a partida.", frameRingue);
                // The message dialog is modal, so the program exits only after the player
                // dismisses it.
                System.exit(0);
            } else {
                showMessage(vencedor.getNome() + " venceu o round.", frameRingue);
                // Opens a new round with life and energy reset for both fighters; the turn order
                // carries over.
                ringue.finalizaRound();
                frameRingue.atualizaRingue(ringue.getImagemRingue(), null);
            }
        }
    }

    public void ataqueRegular() {
        AcaoRealizada acao = ringue.executaAtaqueRegular();
        rede.enviaJogada(acao);
        frameRingue.atualizaRingue(ringue.getImagemRingue(), acao.getLog().getMensagem());
        verificaFimDeJogo();
    }

    public void executaAcao(AcaoRealizada acao) {
        ringue.executaAcao(acao);
        frameRingue.atualizaRingue(ringue.getImagemRingue(), acao.getLog().getMensagem());
        // The end check runs before verificaAtaqueEspecial; a finished round resets the charge
        // flag, so a stored special cannot fire into the new round.
        verificaFimDeJogo();
        // If the local fighter was charging, this fires the special automatically and comes back
        // through enviaJogada.
        ringue.verificaAtaqueEspecial();
    }

    public void baixarGuarda() {
        AcaoRealizada acao = ringue.baixarGuarda();
        rede.enviaJogada(acao);
        // Lowering guard, recovering energy and charging deal no damage, so these handlers skip
        // the end check.
        frameRingue.atualizaRingue(ringue.getImagemRingue(), acao.getLog().getMensagem());
    }

    public void recuperarEnergia() {
        AcaoRealizada acao = ringue.recuperarEnergia();
        rede.enviaJogada(acao);
        frameRingue.atualizaRingue(ringue.getImagemRingue(), acao.getLog().getMensagem());
    }

    public void enviaJogada(AcaoRealizada acao) {
        rede.enviaJogada(acao);
        frameRingue.atualizaRingue(ringue.getImagemRingue(), acao.getLog().getMensagem());
        verificaFimDeJogo();
    }

    public void carregarAtaque() {
        AcaoRealizada acao = ringue.carregarAtaqueEspecial();
        rede.enviaJogada(acao);
        frameRingue.atualizaRingue(ringue.getImagemRingue(), acao.getLog().getMensagem());
    }

    public void tratarConexaoPerdida() {
        // The dialog is parented to whichever frame is on screen when the connection drops.
        showMessage("Sua conexão com o servidor foi perdida. O jogo será encerrado.", (frameInicial.isVisible() ? frameInicial : frameRingue));
        System.exit(0);
    }

    public void finalizarPartidaComErro() {
        showMessage("O adversário saiu. Você venceu.", frameRingue);
        System.exit(0);
    }

}
