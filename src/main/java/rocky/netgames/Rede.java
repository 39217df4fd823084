/*
 * Rede builds its Cliente with itself as the listener, so requests and moves go out through
 * cliente while the server's callbacks come back here and are forwarded to the Controlador. Each
 * IOException is reported to the controller on the matching path: a failed connect as a message, a
 * failed start request as an unstarted match, and a failed send as a lost connection.
 */
package rocky.netgames;

import br.ufsc.inf.leobr.cliente.Cliente;
import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvinteServidor;
import controller.Controlador;

import java.io.IOException;

/**
 * The link to the match server: sends the local player's requests and moves, and hands what the
 * server tells to the controller.
 */
public class Rede implements OuvinteServidor {

    Controlador controlador;
    Cliente cliente = new Cliente(this);

    public Rede(Controlador controlador) {
        this.controlador = controlador;
    }

    public void conectar(String nome, String servidor) {
        try {
            // The Cliente takes the server first and the name second, the reverse of this method's
            // own parameters.
            cliente.conectar(servidor, nome);
        } catch (IOException e) {
            controlador.showMessage("Não foi possível conectar ao servidor em " + servidor + ": " + e.getMessage(), null);
        }
    }

    public void iniciarPartidaRede() {
        try {
            cliente.iniciarPartida();
        } catch (IOException e) {
            // A start request that cannot be sent is reported the same way as a refusal from the
            // server.
            controlador.tratarPartidaNaoIniciada(e.getMessage());
        }
    }

    public void enviaJogada(AcaoRealizada acao) {
        try {
            cliente.enviarJogada(acao);
        } catch (IOException e) {
            // A move that cannot be sent is treated as a lost connection.
            controlador.tratarConexaoPerdida();
        }
    }

    @Override
    public void partidaIniciada(Integer posicao) {
        // The opponent's name is read from the client when the match starts.
        controlador.iniciarPartida(posicao, cliente.getNomeAdversario());
    }

    @Override
    public void jogadaRecebida(Jogada jogada) {
        // Every received move is cast to AcaoRealizada, so any other kind of Jogada would throw
        // ClassCastException here.
        controlador.executaAcao((AcaoRealizada) jogada);
    }

    @Override
    public void partidaNaoIniciada(String motivo) {
        controlador.tratarPartidaNaoIniciada(motivo);
    }

    @Override
    public void adversarioSaiu() {
        // An opponent leaving ends the match through the controller's error path.
        controlador.finalizarPartidaComErro();
    }

    @Override
    public void conexaoPerdida() {
        controlador.tratarConexaoPerdida();
    }

}
