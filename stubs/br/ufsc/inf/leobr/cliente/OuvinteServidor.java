// Stand-in for the match server's client library, which no registry serves: what the client hears
// from the server, told from the client's own thread.
package br.ufsc.inf.leobr.cliente;

public interface OuvinteServidor {

    /** posicao 1 moves first. */
    void partidaIniciada(Integer posicao);

    void jogadaRecebida(Jogada jogada);

    void partidaNaoIniciada(String motivo);

    void adversarioSaiu();

    void conexaoPerdida();

}
