// Stand-in for the match server that the client library of this package talks to, which no
// registry serves: it listens on this machine only, keeps the connected players, pairs two of them
// for a match and relays their moves.
package br.ufsc.inf.leobr.cliente;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class Servidor {

    public static final int PORTA = 7001;

    static final String CONECTAR = "CONECTAR";
    static final String INICIAR = "INICIAR";
    static final String JOGADA = "JOGADA";
    static final String INICIADA = "INICIADA";
    static final String NAO_INICIADA = "NAO_INICIADA";
    static final String ADVERSARIO_SAIU = "ADVERSARIO_SAIU";

    /** What crosses the connection either way; texto is a name or a reason. */
    record Mensagem(String tipo, int posicao, String texto, Jogada jogada) implements Serializable {
    }

    /** The connected players; every change and every send holds its lock. */
    static final List<Conexao> conectados = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        ServerSocket servidor = new ServerSocket(PORTA, 50, InetAddress.getLoopbackAddress());
        System.out.println("Servidor de partidas em localhost:" + PORTA);
        while (true) {
            new Conexao(servidor.accept()).start();
        }
    }

    static class Conexao extends Thread {

        final Socket socket;
        ObjectOutputStream saida;
        String nome;
        Conexao adversario;

        Conexao(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                saida = new ObjectOutputStream(socket.getOutputStream());
                ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
                while (true) {
                    trata((Mensagem) entrada.readObject());
                }
            } catch (IOException | ClassNotFoundException e) {
                sai();
            }
        }

        void trata(Mensagem mensagem) {
            synchronized (conectados) {
                switch (mensagem.tipo()) {
                    case CONECTAR -> {
                        nome = mensagem.texto();
                        conectados.add(this);
                    }
                    case INICIAR -> iniciaPartida();
                    case JOGADA -> adversario.envia(mensagem);
                }
            }
        }

        /** Pairs the asker, who moves first, with the first free player. */
        void iniciaPartida() {
            for (Conexao outro : conectados) {
                if (outro != this && outro.adversario == null) {
                    adversario = outro;
                    outro.adversario = this;
                    envia(new Mensagem(INICIADA, 1, outro.nome, null));
                    outro.envia(new Mensagem(INICIADA, 2, nome, null));
                    return;
                }
            }
            envia(new Mensagem(NAO_INICIADA, 0, "Nenhum adversário livre está conectado ao servidor.", null));
        }

        void sai() {
            synchronized (conectados) {
                conectados.remove(this);
                if (adversario != null) {
                    adversario.envia(new Mensagem(ADVERSARIO_SAIU, 0, null, null));
                }
            }
        }

        void envia(Mensagem mensagem) {
            try {
                saida.writeObject(mensagem);
                saida.flush();
            } catch (IOException e) {
                // The receiver's own thread sees the broken connection and takes it out.
            }
        }

    }

}
