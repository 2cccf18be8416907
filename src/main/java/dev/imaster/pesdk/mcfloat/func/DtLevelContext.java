/*
 * Holds the current player id, using zero as the empty value, which reset restores.
 */
package dev.imaster.pesdk.mcfloat.func;

public class DtLevelContext {
    public long playerId = 0;

    public void reset() {
        this.playerId = 0;
    }
}
