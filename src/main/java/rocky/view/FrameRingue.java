/*
 * The window is built once: its four move buttons only forward to the Controlador, and
 * atualizaRingue redraws names, bars, turn text and button states from an ImagemRingue snapshot.
 * The local player always sits in the left column and the opponent in the right.
 */
package rocky.view;

import controller.Controlador;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import rocky.model.ImagemRingue;

/**
 * The ring: both fighters' life and energy, whose turn it is, the move buttons and the move log.
 */
public class FrameRingue extends JFrame {

    JLabel nome = new JLabel();
    JLabel nomeAdv = new JLabel();
    JProgressBar vida = new JProgressBar();
    JProgressBar vidaAdv = new JProgressBar();
    JProgressBar energia = new JProgressBar();
    JProgressBar energiaAdv = new JProgressBar();
    JLabel vez = new JLabel();
    JButton ataqueRegular = new JButton("Ataque regular");
    JButton ataqueEspecial = new JButton("Carregar ataque especial");
    JButton baixarGuarda = new JButton("Baixar guarda");
    JButton recuperarEnergia = new JButton("Recuperar energia");
    JTextArea log = new JTextArea(10, 40);

    public FrameRingue(Controlador controlador) {
        super("Rocky");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // Swing buttons start enabled, so these four stay clickable until the first atualizaRingue
        // call sets them from the snapshot.
        ataqueRegular.addActionListener(e -> controlador.ataqueRegular());
        ataqueEspecial.addActionListener(e -> controlador.carregarAtaque());
        baixarGuarda.addActionListener(e -> controlador.baixarGuarda());
        recuperarEnergia.addActionListener(e -> controlador.recuperarEnergia());

        // A grid of 3 rows by 2 columns is filled row by row, so the components added below pair
        // up as name, life and energy, each with the local player on the left and the opponent on
        // the right.
        JPanel lutadores = new JPanel(new GridLayout(3, 2, 10, 5));
        lutadores.add(nome);
        lutadores.add(nomeAdv);
        lutadores.add(vida);
        lutadores.add(vidaAdv);
        lutadores.add(energia);
        lutadores.add(energiaAdv);
        // Painted strings are needed for the texts that atualizaRingue sets on these bars to show
        // at all.
        for (JProgressBar barra : new JProgressBar[]{vida, vidaAdv, energia, energiaAdv}) {
            barra.setStringPainted(true);
        }
        JPanel botoes = new JPanel();
        botoes.add(ataqueRegular);
        botoes.add(ataqueEspecial);
        botoes.add(baixarGuarda);
        botoes.add(recuperarEnergia);
        JPanel jogadas = new JPanel(new BorderLayout());
        jogadas.add(vez, BorderLayout.NORTH);
        jogadas.add(botoes, BorderLayout.CENTER);
        log.setEditable(false);

        // The content pane of a JFrame uses BorderLayout by default, so the log takes the centre
        // and grows with the window.
        add(lutadores, BorderLayout.NORTH);
        add(new JScrollPane(log), BorderLayout.CENTER);
        add(jogadas, BorderLayout.SOUTH);
        // pack sizes the window from the preferred sizes, and the log's 10 rows by 40 columns set
        // most of its height.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Draws the snapshot; a non-null mensagem is added to the log as a new line.
     */
    public void atualizaRingue(ImagemRingue imagem, String mensagem) {
        nome.setText(imagem.getNome());
        nomeAdv.setText(imagem.getNomeAdv());
        // No range is set on any bar, so each keeps Swing's default of 0 to 100; the text set
        // beside it shows the snapshot's own string.
        vida.setValue(imagem.getVida());
        vida.setString("Vida " + imagem.getStringVida());
        vidaAdv.setValue(imagem.getVidaAdv());
        vidaAdv.setString("Vida " + imagem.getStringVidaAdv());
        energia.setValue(imagem.getEnergia());
        energia.setString("Energia " + imagem.getStringEnergia());
        energiaAdv.setValue(imagem.getEnergiaAdv());
        energiaAdv.setString("Energia " + imagem.getStringEnergiaAdv());
        vez.setText(imagem.isVez() ? "Sua vez" : "Vez de " + imagem.getNomeAdv());
        ataqueRegular.setEnabled(imagem.isAtaqueRegularHabilitado());
        ataqueEspecial.setEnabled(imagem.isAtaqueEspecialHabilitado());
        // Lowering the guard depends only on whose turn it is, while the other three buttons use
        // their own flags from the snapshot.
        baixarGuarda.setEnabled(imagem.isVez());
        recuperarEnergia.setEnabled(imagem.isRecuperarEnergiaHabilitado());
        if (mensagem != null) {
            log.append(mensagem + "\n");
            // Moving the caret to the end scrolls the text area to the newest line.
            log.setCaretPosition(log.getDocument().getLength());
        }
    }

}
