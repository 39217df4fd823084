// Stand-in for the match server's client library, which no registry serves: one player's
// connection to the stand-in Servidor of this package.
package br.ufsc.inf.leobr.cliente;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import br.ufsc.inf.leobr.cliente.Servidor.Mensagem;

public class Cliente {

    final OuvinteServidor ouvinte;
    Socket socket;
    ObjectOutputStream saida;
    String nomeAdversario;

    public Cliente(OuvinteServidor ouvinte) {
        this.ouvinte = ouvinte;
    }

    public void conectar(String servidor, String nome) throws IOException {
        socket = new Socket(servidor, Servidor.PORTA);
        saida = new ObjectOutputStream(socket.getOutputStream());
        ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
        envia(new Mensagem(Servidor.CONECTAR, 0, nome, null));
        new Thread(() -> escuta(entrada)).start();
    }

    /** Asks for a two-player match; the answer comes to the listener. */
    public void iniciarPartida() throws IOException {
        envia(new Mensagem(Servidor.INICIAR, 0, null, null));
    }

    public void enviarJogada(Jogada jogada) throws IOException {
        envia(new Mensagem(Servidor.JOGADA, 0, null, jogada));
    }

    public String getNomeAdversario() {
        return nomeAdversario;
    }

    private void envia(Mensagem mensagem) throws IOException {
        if (saida == null) {
            throw new IOException("Não conectado ao servidor.");
        }
        saida.writeObject(mensagem);
        saida.flush();
    }

    private void escuta(ObjectInputStream entrada) {
        try {
            while (true) {
                Mensagem mensagem = (Mensagem) entrada.readObject();
                switch (mensagem.tipo()) {
                    case Servidor.INICIADA -> {
                        nomeAdversario = mensagem.texto();
                        ouvinte.partidaIniciada(mensagem.posicao());
                    }
                    case Servidor.JOGADA -> ouvinte.jogadaRecebida(mensagem.jogada());
                    case Servidor.NAO_INICIADA -> ouvinte.partidaNaoIniciada(mensagem.texto());
                    case Servidor.ADVERSARIO_SAIU -> ouvinte.adversarioSaiu();
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            ouvinte.conexaoPerdida();
        }
    }

}
