package rocky.view;

import controller.Controlador;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Start window: connects to the server, then asks it for a match.
 */
public class FrameInicial extends JFrame {

    JButton conectar = new JButton("Conectar");
    JButton iniciarPartida = new JButton("Iniciar partida");

    public FrameInicial(Controlador controlador) {
        super("Rocky");
        // Closing the start window ends the program.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setLayout(new FlowLayout());
        // Stays off until the first connection attempt.
        iniciarPartida.setEnabled(false);
        conectar.addActionListener(e -> {
            controlador.conectar();
            // Enabled after any attempt; a failed connection has already been reported by then.
            showIniciarPartida();
        });
        // Disabled before asking, since the server's refusal may come back at once.
        iniciarPartida.addActionListener(e -> {
            iniciarPartida.setEnabled(false);
            controlador.iniciar();
        });
        add(conectar);
        add(iniciarPartida);
        pack();
        setLocationRelativeTo(null);
    }

    public void showIniciarPartida() {
        iniciarPartida.setEnabled(true);
    }

}
