/*
 * Holds the world clock at the time it had when the script was enabled. Enabling records the
 * current time. While the script is enabled, mob ticks count the delay down from 20 and, when it
 * reaches 0, write the recorded time back and restart the count, so the time is reapplied every 21
 * ticks. The delay is not reset on enabling, so the first write may come sooner.
 */
package dev.imaster.pesdk.launcher.script.impl;

import dev.imaster.mcpe.launcher.ScriptManager;
import dev.imaster.pesdk.launcher.script.ScriptTemplateSupport;

public class TimeLockScript extends ScriptTemplateSupport {
    public static final String SCRIPT_NAME = "TimeLockScript";

    private static final short RECYCLE_COUNT = 20;

    /**
     * -1 means no time has been recorded, and mobTick does nothing while it holds.
     */
    private long gameTime = -1;
    private short delay = RECYCLE_COUNT;

    @Override
    public void init() {
        super.init();

        // The script starts disabled, so the clock is only locked after setEnabled(true).
        enabled = false;
    }

    public String getName() {
        return SCRIPT_NAME;
    }

    @Override
    public void setEnabled(boolean state) {
        super.setEnabled(state);
        if (state) {
            // Read after super.setEnabled. Enabling again re-records the current time.
            gameTime = ScriptManager.nativeGetTime();
        } else {
            gameTime = -1;
        }
    }

    public void mobTick() {
        if (enabled && gameTime >= 0) {
            if (delay > 0) {
                delay--;
            } else {
                ScriptManager.nativeSetTime(gameTime);
                delay = RECYCLE_COUNT;
            }
        }
    }

}
