/*
 * Routes game hooks to building and world helpers. Placing an item starts either a music-box build
 * or a line, cuboid or ball build, depending on static flags in DtBuilding. Breaking a block can
 * start line destruction. The player's death stores a death position, and explosions are cancelled
 * while a static flag is set. Init enables the script, but none of these hooks check enabled. The
 * flags and the revoke request are static fields that other code sets and this script reads.
 */
package dev.imaster.pesdk.launcher.script.impl;

import android.util.Log;

import dev.imaster.mcpe.launcher.ScriptManager;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.script.ScriptTemplateSupport;
import dev.imaster.pesdk.mcfloat.func.DtBuilding;
import dev.imaster.pesdk.mcfloat.func.DtBuildingFunc;

public class McFloatFuncScript extends ScriptTemplateSupport {
    public static final String SCRIPT_NAME = "McFloatFuncScript";

    /**
     * Static, so every instance shares it and other code can switch it on. Each new level switches
     * it back off.
     */
    public static boolean enableExplodeForbidden = false;


    public String getName() {
        return SCRIPT_NAME;
    }

    @Override
    public void init() {
        super.init();

        enabled = true;
    }

    /**
     * The int victim is widened to long for the comparison, so no handle bits are lost.
     */
    public void deathHook(int attacker, int victim) {
        long playerId = ScriptManager.nativeGetPlayerEnt();
        if (victim == playerId) {
            LauncherManager.getInstance().getLauncherRuntime().saveDeathPosition();
        }
    }

    public void deathHook(long attacker, long victim) {
        long playerId = ScriptManager.nativeGetPlayerEnt();
        if (victim == playerId) {
            LauncherManager.getInstance().getLauncherRuntime().saveDeathPosition();
        }
    }


    public void newLevel(boolean hasLevel) {
        enableExplodeForbidden = false;
    }

    public void explodeHook(long entity, float x, float y, float z, float power, boolean onFire) {
        if (enableExplodeForbidden) {
            ScriptManager.nativePreventDefault();
        }
    }

    public void useItem(int x, int y, int z, int itemId, int blockId, int side, int itemDamage, int blockDamage) {
        // The music-box case is checked first. Placing the note block id while music is allowed
        // therefore never reaches the building branch.
        if (DtBuilding.allowMusic && itemId == DtBuildingFunc.NOTE_BLOCK_ID) { // enter building music box
            Log.d("Launcher", "[McFloatFuncScript] [useItem] enter building music box");
            DtBuildingFunc.buildMusicBox(x, y, z, itemId, blockId, side);
        } else if (DtBuilding.allowBuilding) { // enter building
            Log.d("Launcher", "[McFloatFuncScript] [useItem] enter building, buildType=" + DtBuilding.buildType);
            if (DtBuildingFunc.isAllowedItem(itemId)) {
                // build types: 1 = line, 2 = cuboid, 3 = ball
                if (DtBuilding.buildType == 1) {
                    DtBuildingFunc.buildLine(x, y, z, itemId, blockId, side, itemDamage);
                } else if (DtBuilding.buildType == 2) {
                    DtBuildingFunc.buildCuboid(x, y, z, itemId, blockId, side, itemDamage);
                } else if (DtBuilding.buildType == 3) {
                    DtBuildingFunc.buildBall(x, y, z, itemId, blockId, side, itemDamage);
                }
            }
        }

    }

    public void destroyBlock(int x, int y, int z, int side) {
        if (DtBuilding.allowBuilding) {
            Log.d("Launcher", "[McFloatFuncScript] [destroyBlock] enter building, buildType=" + DtBuilding.buildType);
            // Line destruction runs only while building is allowed and lineDestroy is nonzero.
            if (DtBuilding.lineDestroy != 0) {
                DtBuildingFunc.destroyLine(x, y, z, side);
            }
        }
    }

    public void mobTick() {
        // The flag is cleared before revoking, so one request triggers exactly one revoke on the
        // next tick.
        if (DtBuilding.requestRevokeBuildingOnce) {
            DtBuilding.requestRevokeBuildingOnce = false; // reset flag
            DtBuildingFunc.revokeBuilding();
        }
    }
}
