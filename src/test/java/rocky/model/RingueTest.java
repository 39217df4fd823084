/*
 * Two Ringue objects are built with the names swapped and only Ana having the first turn. The joga
 * helper makes each move on whichever ring has the turn and replays it on the other. One test
 * repeats a cycle of every kind of move, one follows energy costs, caps and button flags, and one
 * plays rounds until the match ends.
 */
package rocky.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.Function;

import org.junit.Test;

import rocky.netgames.AcaoRealizada;

/**
 * Two rings as the two players' programs hold them: each move is made on the mover's ring and
 * replayed on the other through the AcaoRealizada it returned. The rolls are random, so the asserts
 * hold whatever they give.
 */
public class RingueTest {

    /**
     * true gives Ana the first turn; Bia's ring gets false, so exactly one side starts.
     */
    Ringue ana = new Ringue(null, "Ana", "Bia", true);
    Ringue bia = new Ringue(null, "Bia", "Ana", false);

    /** Makes the move on whichever ring has the turn, replays it on the other, checks both agree. */
    void joga(Function<Ringue, AcaoRealizada> jogada) {
        // lutador1 is the ring's own fighter and lutador2 the opponent, so Ana's lutador1 tells
        // whose turn it is.
        Ringue daVez = ana.lutador1.isDaVez() ? ana : bia;
        Ringue outro = daVez == ana ? bia : ana;
        // The mover's ring rolls and returns the AcaoRealizada; the other ring applies it without
        // rolling again.
        outro.executaAcao(jogada.apply(daVez));
        ImagemRingue a = ana.getImagemRingue();
        ImagemRingue b = bia.getImagemRingue();
        assertEquals(a.getStringVida(), b.getStringVidaAdv());
        assertEquals(a.getStringVidaAdv(), b.getStringVida());
        assertEquals(a.getEnergia(), b.getEnergiaAdv());
        assertEquals(a.getEnergiaAdv(), b.getEnergia());
        // Exactly one ring may show its own turn.
        assertTrue(a.isVez() != b.isVez());
    }

    @Test
    public void everyMoveLeavesBothRingsAlike() {
        // Thirty repetitions let the random rolls give several outcomes. Each cycle is six moves,
        // so Ana starts every one.
        for (int i = 0; i < 30; i++) {
            int vidaBia = bia.lutador1.getVida();
            joga(Ringue::executaAtaqueRegular);
            int dano = vidaBia - bia.lutador1.getVida();
            // A regular attack takes 0, 20 or 30 life.
            assertTrue("dano " + dano, dano == 0 || dano == 20 || dano == 30);
            joga(Ringue::baixarGuarda);
            // Bia's lowered guard shows up on Ana's ring through the replay.
            assertTrue(ana.lutador2.isGuardaBaixa());
            joga(Ringue::recuperarEnergia);
            joga(Ringue::carregarAtaqueEspecial);
            // Charging the special attack clears the lowered guard.
            assertTrue(ana.lutador2.isCarregando() && !ana.lutador2.isGuardaBaixa());
            joga(Ringue::recuperarEnergia);
            joga(Ringue::recuperarEnergia);
            // Both copies of Bia's life are reset together, so the rings stay alike and thirty
            // cycles never end in a knockout.
            bia.lutador1.setVida(200);
            ana.lutador2.setVida(200);
        }
    }

    @Test
    public void costsCapAndButtons() {
        ImagemRingue vez = ana.getImagemRingue();
        // At the start Ana has full energy, so recovery is off while both attacks are on.
        assertTrue(vez.isVez() && vez.isAtaqueRegularHabilitado() && vez.isAtaqueEspecialHabilitado());
        assertFalse(vez.isRecuperarEnergiaHabilitado());
        ImagemRingue espera = bia.getImagemRingue();
        assertFalse(espera.isVez() || espera.isAtaqueRegularHabilitado() || espera.isAtaqueEspecialHabilitado() || espera.isRecuperarEnergiaHabilitado());

        joga(Ringue::carregarAtaqueEspecial);
        // Charging costs 30: 100 becomes 70. Ana's next recovery brings her back to 100, since the
        // attacks that follow start from 80.
        assertEquals(70, ana.lutador1.getEnergia());
        joga(Ringue::baixarGuarda);
        joga(Ringue::recuperarEnergia);
        joga(Ringue::baixarGuarda);
        // Each regular attack costs 20: 100 becomes 80, 60, 40 and 20.
        for (int energia = 80; energia >= 20; energia -= 20) {
            joga(Ringue::executaAtaqueRegular);
            assertEquals(energia, ana.lutador1.getEnergia());
            joga(Ringue::baixarGuarda);
        }
        ImagemRingue vinte = ana.getImagemRingue();
        // At 20 energy the special is off, yet it is on again at 30 below, so it needs more than
        // 20.
        assertTrue(vinte.isAtaqueRegularHabilitado() && vinte.isRecuperarEnergiaHabilitado());
        assertFalse(vinte.isAtaqueEspecialHabilitado());
        joga(Ringue::executaAtaqueRegular);
        joga(Ringue::baixarGuarda);
        ImagemRingue zero = ana.getImagemRingue();
        // At 0 energy neither attack is allowed.
        assertFalse(zero.isAtaqueRegularHabilitado() || zero.isAtaqueEspecialHabilitado());
        // Each recovery adds 30 and stops at 100: 0 becomes 30, 60, 90, and then 100 rather than
        // 120.
        for (int energia : new int[]{30, 60, 90, 100}) {
            joga(Ringue::recuperarEnergia);
            assertEquals(energia, ana.lutador1.getEnergia());
            joga(Ringue::baixarGuarda);
            assertTrue(ana.getImagemRingue().isAtaqueEspecialHabilitado());
        }
    }

    /** Ana attacks, Bia lowers her guard, until Bia is down. */
    void nocaute() {
        while (ana.getVencedor() == null) {
            // Ana recovers when below 20 energy, since a regular attack costs 20; otherwise she
            // attacks, and Bia only ever lowers her guard.
            joga(ana.lutador1.isDaVez() ? (ana.lutador1.getEnergia() < 20 ? Ringue::recuperarEnergia : Ringue::executaAtaqueRegular) : Ringue::baixarGuarda);
        }
    }

    @Test
    public void twoRoundWinsEndTheMatch() {
        ana.iniciarLuta();
        bia.iniciarLuta();
        assertNull(ana.getVencedor());
        nocaute();
        // Both rings name the same fighter object as the winner, seen as lutador1 on Ana's ring
        // and lutador2 on Bia's.
        assertSame(ana.lutador1, ana.getVencedor());
        assertSame(bia.lutador2, bia.getVencedor());
        // One round won does not end the match.
        assertFalse(ana.finalizarLuta());
        assertFalse(bia.finalizarLuta());
        // Ending the round restores 200 life and 100 energy on both sides and clears the winner.
        ana.finalizaRound();
        bia.finalizaRound();
        for (Ringue ringue : new Ringue[]{ana, bia}) {
            ImagemRingue imagem = ringue.getImagemRingue();
            assertEquals("200/200 200/200 100 100", imagem.getStringVida() + " " + imagem.getStringVidaAdv() + " " + imagem.getEnergia() + " " + imagem.getEnergiaAdv());
            assertNull(ringue.getVencedor());
        }
        nocaute();
        // Ana's second round win ends the match on both rings.
        assertTrue(ana.finalizarLuta());
        assertTrue(bia.finalizarLuta());
    }

}
