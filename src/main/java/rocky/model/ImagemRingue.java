/*
 * Snapshot of the ring that the view draws: whose turn it is, both names, both life and energy
 * values, and which local actions are enabled. Ringue builds a new one after every move using the
 * full constructor. Life is reported scaled to 0–100 by the int getters, while the string getters
 * show raw values.
 */
package rocky.model;

public class ImagemRingue {

    /**
     * True when the local fighter may act.
     */
    boolean vez;
    boolean ataqueRegularHabilitado;
    boolean ataqueEspecialHabilitado;
    boolean recuperarEnergiaHabilitado;
    String nome;
    String nomeAdv;
    /**
     * Raw life points; Ringue's fighters keep them between 0 and 200.
     */
    int vida;
    int vidaAdv;
    int energia;
    int energiaAdv;

    public ImagemRingue(boolean vez, String nome, String nomeadv, int vida, int vidaadv, int energia, int energiaadv, boolean ataqueRegularHabilitado, boolean ataqueEspecialHabilitado, boolean recuperarEnergiaHabilitado) {
        this.vez = vez;
        this.nome = nome;
        this.nomeAdv = nomeadv;
        this.vida = vida;
        this.vidaAdv = vidaadv;
        this.energia = energia;
        this.energiaAdv = energiaadv;

        this.ataqueRegularHabilitado = ataqueRegularHabilitado;
        this.ataqueEspecialHabilitado = ataqueEspecialHabilitado;
        this.recuperarEnergiaHabilitado = recuperarEnergiaHabilitado;
    }

    /**
     * The three-argument form fills life and energy with 200 and leaves all three action flags
     * false.
     */
    public ImagemRingue(boolean vez, String nome, String nomeadv) {
        this.vez = vez;
        this.nome = nome;
        this.nomeAdv = nomeadv;
        vida = 200;
        vidaAdv = 200;
        energia = 200;
        energiaAdv = 200;
    }

    public boolean isVez() {
        return vez;
    }

    public String getNome() {
        return nome;
    }

    public String getNomeAdv() {
        return nomeAdv;
    }

    // vida vai de 0 a 200; devolvida na escala de 0 a 100
    public int getVida() {
        // Integer division, so 135 life gives 67.
        return vida / 2;
    }

    public int getVidaAdv() {
        return vidaAdv / 2;
    }

    public int getEnergia() {
        return energia;
    }

    public int getEnergiaAdv() {
        return energiaAdv;
    }

    public boolean isAtaqueRegularHabilitado() {
        return ataqueRegularHabilitado;
    }

    public void setAtaqueRegularHabilitado(boolean ataqueRegularHabilitado) {
        this.ataqueRegularHabilitado = ataqueRegularHabilitado;
    }

    public boolean isAtaqueEspecialHabilitado() {
        return ataqueEspecialHabilitado;
    }

    public void setAtaqueEspecialHabilitado(boolean ataqueEspecialHabilitado) {
        this.ataqueEspecialHabilitado = ataqueEspecialHabilitado;
    }

    public boolean isRecuperarEnergiaHabilitado() {
        return recuperarEnergiaHabilitado;
    }

    public void setRecuperarEnergiaHabilitado(boolean recuperarEnergiaHabilitado) {
        this.recuperarEnergiaHabilitado = recuperarEnergiaHabilitado;

    }

    public String getStringVida() {
        // Uses the raw value, not the halved one: 135 life reads "135/200" while getVida gives 67.
        return vida + "/200";

    }

    /**
     * Energy is not scaled, so 80 reads "80/100".
     */
    public String getStringEnergia() {
        return energia + "/100";

    }

    public String getStringVidaAdv() {
        return vidaAdv + "/200";

    }

    public String getStringEnergiaAdv() {
        return energiaAdv + "/100";

    }
}
