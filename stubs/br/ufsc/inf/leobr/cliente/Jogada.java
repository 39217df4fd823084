// Stand-in for the match server's client library, which no registry serves: what a move sent over
// the network is.
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

public interface Jogada extends Serializable {
}
