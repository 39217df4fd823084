/*
 * Two Jogador subclasses of Controlador replace the modal messages and the program-ending handlers
 * with entries in a queue, so the test thread can wait for each message with a timeout. The test
 * first connects with no server running, then starts the server on a daemon thread. It then checks
 * the refusal given to a lone player, the pairing of two players, that each move is mirrored on
 * both sides, and what happens when one connection breaks.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.ufsc.inf.leobr.cliente.Servidor;

import java.awt.Window;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import rocky.model.ImagemRingue;
import rocky.netgames.Rede;

/**
 * Two players in one JVM, each a Controlador with its own Rede, against the stand-in server. The
 * handlers that end the program are caught, like the modal messages.
 */
public class ControladorTest {

    static class Jogador extends Controlador {

        /**
         * Messages arrive on the network and Swing threads but are read by the test thread, so a
         * blocking queue carries them across.
         */
        BlockingQueue<String> mensagens = new LinkedBlockingQueue<>();

        @Override
        public void showMessage(String mensagem, JFrame frame) {
            mensagens.add(mensagem);
        }

        @Override
        public void finalizarPartidaComErro() {
            mensagens.add("adversário saiu");
        }

        @Override
        public void tratarConexaoPerdida() {
            mensagens.add("conexão perdida");
        }

        /** Answers the name dialog of conectar() as the player would, until it is gone. */
        void conectar(String nome) {
            // Every 50 ms this thread looks for any showing dialog and answers it on the event
            // thread. It takes the dialog's first content component to be the JOptionPane, and
            // setting the value closes the dialog.
            Thread resposta = new Thread(() -> {
                try {
                    while (true) {
                        for (Window janela : Window.getWindows()) {
                            if (janela instanceof JDialog && janela.isShowing()) {
                                JOptionPane pergunta = (JOptionPane) ((JDialog) janela).getContentPane().getComponent(0);
                                SwingUtilities.invokeLater(() -> {
                                    pergunta.setInputValue(nome);
                                    pergunta.setValue(JOptionPane.OK_OPTION);
                                });
                            }
                        }
                        Thread.sleep(50);
                    }
                } catch (InterruptedException e) {
                    // conectar() has returned
                }
            });
            resposta.start();
            // conectar() blocks while its modal dialog is open, so the answering thread has to run
            // at the same time.
            conectar();
            // Interrupting the thread breaks its sleep and ends the loop.
            resposta.interrupt();
        }

        String mensagem() throws InterruptedException {
            // This waits up to 10 s, and a null result means nothing arrived.
            String mensagem = mensagens.poll(10, TimeUnit.SECONDS);
            assertNotNull("no message came", mensagem);
            return mensagem;
        }
    }

    static void espera(BooleanSupplier condicao) throws InterruptedException {
        // The check is tried up to 1000 times at 10 ms each, about 10 s, and then asserted once
        // more.
        for (int i = 0; i < 1000 && !condicao.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condicao.getAsBoolean());
    }

    static void assertMesmoRingue(ImagemRingue a, ImagemRingue b) {
        // Each side's own life and energy must equal the other side's opponent values, in both
        // directions.
        assertEquals(a.getStringVida() + " " + a.getEnergia(), b.getStringVidaAdv() + " " + b.getEnergiaAdv());
        assertEquals(a.getStringVidaAdv() + " " + a.getEnergiaAdv(), b.getStringVida() + " " + b.getEnergia());
    }

    @Test
    public void twoPlayersPlayThroughTheServer() throws Exception {
        Jogador ana = new Jogador();
        ana.conectar("Ana");
        // No server is listening yet, so the first connection fails through Rede's IOException
        // path.
        assertTrue(ana.mensagem().startsWith("Não foi possível conectar ao servidor"));

        Thread servidor = new Thread(() -> {
            try {
                Servidor.main(new String[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // As a daemon, the server thread does not keep the JVM alive after the test.
        servidor.setDaemon(true);
        servidor.start();
        // The server counts as ready once a plain socket can connect to its port.
        espera(() -> {
            try (Socket teste = new Socket("localhost", Servidor.PORTA)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });

        ana.conectar("Ana");
        ana.iniciar();
        // With only Ana connected, there is no free opponent.
        assertEquals("Nenhum adversário livre está conectado ao servidor.", ana.mensagem());
        assertTrue(ana.frameInicial.isVisible());

        Jogador joseph = new Jogador();
        // Joseph gives a blank name, which the later assertions expect Ana to see as Joseph.
        joseph.conectar(" ");
        // Joseph's name may reach the server just after Ana's request: she asks again.
        do {
            // A refusal that arrives within 1 s means Ana must ask again; a second with no message
            // ends the loop.
            ana.iniciar();
        } while (ana.mensagens.poll(1, TimeUnit.SECONDS) != null);
        espera(() -> ana.ringue != null && joseph.ringue != null);
        assertEquals("Joseph", ana.ringue.getImagemRingue().getNomeAdv());
        assertEquals("Ana", joseph.ringue.getImagemRingue().getNomeAdv());
        // Ana made the request, so the server gives her position 1 and she moves first.
        assertTrue(ana.ringue.getImagemRingue().isVez());
        assertFalse(joseph.ringue.getImagemRingue().isVez());

        ana.ataqueRegular();
        // Joseph getting the turn shows that Ana's move has reached him and been replayed.
        espera(() -> joseph.ringue.getImagemRingue().isVez());
        assertMesmoRingue(ana.ringue.getImagemRingue(), joseph.ringue.getImagemRingue());
        String vidaJoseph = ana.ringue.getImagemRingue().getStringVidaAdv();
        // The three strings mean a loss of 0, 20 or 30 life.
        assertTrue(vidaJoseph, vidaJoseph.matches("200/200|180/200|170/200"));

        // Joseph's charge fires by itself when Ana's next move hands him the turn.
        joseph.carregarAtaque();
        espera(() -> ana.ringue.getImagemRingue().isVez());
        // Lowering the guard passes the turn to Joseph, his charged special fires, and the turn
        // comes back to Ana.
        ana.baixarGuarda();
        espera(() -> ana.ringue.getImagemRingue().isVez());
        assertFalse(joseph.ringue.getImagemRingue().isVez());
        assertMesmoRingue(ana.ringue.getImagemRingue(), joseph.ringue.getImagemRingue());
        String vidaAna = ana.ringue.getImagemRingue().getStringVida();
        // The three strings mean a loss of 0, 45 or 67 life.
        assertTrue(vidaAna, vidaAna.matches("200/200|155/200|133/200"));
        // Charging cost Joseph 30 of his 100 energy.
        assertEquals(70, ana.ringue.getImagemRingue().getEnergiaAdv());

        // Joseph's connection breaks: he is told it is lost, and Ana that he left.
        Field cliente = Rede.class.getDeclaredField("cliente");
        // Reflection reaches Rede's cliente and its socket. Closing that socket makes Joseph's
        // reading thread fail, which reports a lost connection, and makes the server's thread for
        // Joseph send ADVERSARIO_SAIU to Ana.
        Field socket = cliente.getType().getDeclaredField("socket");
        cliente.setAccessible(true);
        socket.setAccessible(true);
        ((Socket) socket.get(cliente.get(joseph.rede))).close();
        assertEquals("conexão perdida", joseph.mensagem());
        assertEquals("adversário saiu", ana.mensagem());
    }

}
