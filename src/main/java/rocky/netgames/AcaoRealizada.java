package rocky.netgames;

import br.ufsc.inf.leobr.cliente.Jogada;

import rocky.model.Log;

/**
 * A move sent to the opponent: Lutador's action code with the rolled outcome, so the receiver
 * replays it without rolling again, and its log line.
 */
public class AcaoRealizada implements Jogada {

    int acao;
    boolean critico;
    boolean esquivou;
    Log log;

    public AcaoRealizada(int acao, boolean critico, boolean esquivou, Log log) {
        this.acao = acao;
        this.critico = critico;
        this.esquivou = esquivou;
        this.log = log;
    }

    /**
     * For moves with no roll: critico and esquivou are false, so the receiver replays neither a
     * critical hit nor a dodge.
     */
    public AcaoRealizada(int acao, Log log) {
        this(acao, false, false, log);
    }

    public int getAcao() {
        return acao;
    }

    public boolean isCritico() {
        return critico;
    }

    public boolean isEsquivou() {
        return esquivou;
    }

    public Log getLog() {
        return log;
    }

}
