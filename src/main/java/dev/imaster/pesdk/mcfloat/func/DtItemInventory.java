/*
 * Queues requests to give items or spawn mobs as {type, id, count, damage} arrays and carries them
 * out later in flush. flush copies and empties the queue under its lock, then makes the native
 * calls outside it. An item node becomes one native add call. A mob node spawns count mobs at the
 * player position, which is read once per node.
 */
package dev.imaster.pesdk.mcfloat.func;

import dev.imaster.mcpe.launcher.ScriptManager;
import dev.imaster.mcpe.launcher.ScriptManagerExt;

import java.util.ArrayList;
import java.util.List;

/**
 * 待添加的物品与生物队列: 浮窗排队, 游戏线程在 tick 中执行.
 */
public class DtItemInventory {
    /** 物品 */
    public static final int TYPE_ITEM = 0;
    /** 生物 (在玩家位置生成) */
    public static final int TYPE_MOB = 1;

    private static final List<int[]> nodes = new ArrayList<int[]>();

    public static void init() {
        synchronized (nodes) {
            nodes.clear();
        }
    }

    /**
     * 排队 n 次 {type, id, count, damage}; id 或数量不大于 0 时不排队.
     */
    public static boolean addItemNode(int type, int id, int count, int damage, int n) {
        // Example: addItemNode(TYPE_MOB, id, 3, 0, 2) queues two nodes, so the next flush spawns
        // six mobs; damage may be any value, including negative.
        if ((type != TYPE_ITEM && type != TYPE_MOB) || id <= 0 || count <= 0 || n <= 0) {
            return false;
        }
        synchronized (nodes) {
            for (int i = 0; i < n; i++) {
                nodes.add(new int[] { type, id, count, damage });
            }
        }
        return true;
    }

    public static void flush() {
        List<int[]> todo;
        synchronized (nodes) {
            if (nodes.isEmpty()) {
                return;
            }
            // Copying then clearing under the lock lets other threads keep queueing while the
            // native calls run; those nodes wait for the next flush.
            todo = new ArrayList<int[]>(nodes);
            nodes.clear();
        }
        for (int[] node : todo) {
            if (node[0] == TYPE_ITEM) {
                ScriptManagerExt.nativeAddItemInventory(node[1], node[2], node[3], null);
            } else {
                // For mob nodes the damage field is not used.
                float x = ScriptManager.nativeGetPlayerLoc(0);
                float y = ScriptManager.nativeGetPlayerLoc(1);
                float z = ScriptManager.nativeGetPlayerLoc(2);
                for (int i = 0; i < node[2]; i++) {
                    ScriptManagerExt.nativeSpawnEntityWithProperties(x, y, z, node[1], null, null, 0, null, null, 0, 0, 0);
                }
            }
        }
    }
}
