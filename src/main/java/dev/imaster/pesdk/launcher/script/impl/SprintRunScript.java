/*
 * Pushes the player further in the direction they are moving. Once the script is enabled, it waits
 * 40 ticks, then on one tick samples x and z. On the next tick it moves the player by twice the
 * distance covered since that sample, then samples again on the tick after. Enabling or disabling
 * restarts the wait and the cycle.
 */
package dev.imaster.pesdk.launcher.script.impl;

import dev.imaster.mcpe.launcher.ScriptManager;
import dev.imaster.pesdk.launcher.script.ScriptTemplateSupport;

public class SprintRunScript extends ScriptTemplateSupport {
    public static final String SCRIPT_NAME = "SprintRunScript";

    private static final int DELAY_TIME = 40;

    private boolean die = false;
    private int delay = DELAY_TIME;
    /**
     * Cycle phase. Only the values 1 and 3 are acted on; see the trace in mobTick.
     */
    private int pyramid = 1;

    private float x = 0f;
    private float xz = 0f;
    private float z = 0f;
    private float zz = 0f;

    @Override
    public void init() {
        super.init();
    }

    public String getName() {
        return SCRIPT_NAME;
    }

    public void deathHook(int attacker, int entity) {
        long player = ScriptManager.nativeGetPlayerEnt();
        if (entity == player) {
            die = true;
        }
    }

    public void deathHook(long attacker, long entity) {
        long player = ScriptManager.nativeGetPlayerEnt();
        if (entity == player) {
            die = true;
        }

    }


    public void mobTick() {
        if (enabled) {
            if (delay > 0) {
                delay--;
            } else {
                // Sample the position, then push the player by twice the distance moved since.
                if (pyramid == 1) {
                    xz = ScriptManager.nativeGetPlayerLoc(0);
                    zz = ScriptManager.nativeGetPlayerLoc(2);
                    // The increment here and the one below take pyramid from 1 to 3 in a single
                    // tick. The next tick therefore pushes and sets it back to 1, so sampling and
                    // pushing alternate tick by tick.
                    pyramid++;
                } else if (pyramid == 3) {
                    pyramid = 1;
                    // Movement over one tick, doubled. For example, 0.1 moved in x gives an extra
                    // relative push of 0.2, with y unchanged.
                    x = ScriptManager.nativeGetPlayerLoc(0) - xz;
                    z = ScriptManager.nativeGetPlayerLoc(2) - zz;
                    x = x * 2;
                    z = z * 2;
                    long playerId = ScriptManager.nativeGetPlayerEnt();
                    ScriptManager.nativeSetPositionRelative(playerId, x, 0f, z);
                    x = 0f;
                    z = 0f;
                }
                if (pyramid != 1) {
                    pyramid++;
                }
            }
        }
    }


    public void reset() {
        delay = DELAY_TIME;
        pyramid = 1;
    }


    @Override
    public void setEnabled(boolean state) {
        // Reset runs before the state change, so both enabling and disabling restart from a full
        // delay.
        reset();
        super.setEnabled(state);
    }
}
