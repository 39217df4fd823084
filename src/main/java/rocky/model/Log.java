/*
 * Timestamped message describing one fighter's action. Each AcaoRealizada carries one, and
 * Controlador passes its formatted text to the ring view. It is declared as a Jogada of the
 * network client library.
 */
package rocky.model;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Log implements Jogada {

    String log;
    String lutador;
    Date data;

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getLutador() {
        return lutador;
    }

    public void setLutador(String lutador) {
        this.lutador = lutador;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Log(String log, String lutador) {
        this.log = log;
        this.lutador = lutador;
        // The time is taken when the Log object is constructed.
        this.data = new Date();
    }

    public String getMensagem() {
        // A Log created at 9:07 for fighter F with text "Baixou a guarda." gives "09:07 F: Baixou
        // a guarda."; the time uses the default time zone.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(data) + " " + lutador + ": " + log;
    }

}
