/*
 * Builds or destroys blocks relative to a clicked block and a face index, which dir turns into a
 * unit step. Each call stores the blocks it changed as the single undo record, which
 * revokeBuilding replays backwards. Placement goes through place, which skips any position that is
 * not air, so builds never overwrite existing blocks. destroyLine instead records each non-air
 * block with its data before clearing it. Sizes come from DtBuilding.buildSize, and every call
 * replaces the previous undo record, even one that changed nothing.
 */
package dev.imaster.pesdk.mcfloat.func;

import dev.imaster.mcpe.launcher.ScriptManager;
import dev.imaster.mcpe.launcher.ScriptManagerExt;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速建造: 在点击的方块面外侧建直线、立方体或球, 连续破坏一条直线, 撤销最近一次建造.
 * 只替换空气方块; 改动前的方块记入撤销列表.
 */
public class DtBuildingFunc {
    /** 音符盒方块 id */
    public static final int NOTE_BLOCK_ID = 25;

    /** 面 0..5 (下, 上, 北, 南, 西, 东) 的朝向 */
    private static final int[][] SIDE_DIRS = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };

    /** 最近一次建造改动的方块 {x, y, z, 原 id, 原数据值} */
    private static List<int[]> lastChanges = new ArrayList<int[]>();
    /**
     * Next note for buildMusicBox, cycling 0 to 24.
     */
    private static int note = 0;

    private static int[] dir(int side) {
        // A side outside 0..5, such as -1, falls back to the upward direction.
        return side >= 0 && side < SIDE_DIRS.length ? SIDE_DIRS[side] : SIDE_DIRS[1];
    }

    public static boolean isAllowedItem(int itemId) {
        // Accepts ids 1 to 255 only.
        return itemId > 0 && itemId < 256;
    }

    private static void place(List<int[]> changes, int x, int y, int z, int id, int damage) {
        // Only air (id 0) is replaced, so the recorded original is always id 0 with data 0, and
        // undo puts air back.
        if (ScriptManager.nativeGetTile(x, y, z) != 0) {
            return;
        }
        changes.add(new int[] { x, y, z, 0, 0 });
        ScriptManager.nativeSetTile(x, y, z, id, damage);
    }

    public static void buildMusicBox(int x, int y, int z, int itemId, int blockId, int side) {
        int[] d = dir(side);
        List<int[]> changes = new ArrayList<int[]>();
        // One block just outside the clicked face. If that spot is occupied, nothing is placed,
        // but the note still plays and advances.
        place(changes, x + d[0], y + d[1], z + d[2], NOTE_BLOCK_ID, 0);
        lastChanges = changes;
        ScriptManagerExt.nativePlayNoteBlock(note);
        note = (note + 1) % 25;
    }

    public static void buildLine(int x, int y, int z, int itemId, int blockId, int side, int itemDamage) {
        int[] d = dir(side);
        List<int[]> changes = new ArrayList<int[]>();
        // Starts one block outside the face. For example, side 1 at (10, 64, 10) with buildSize 5
        // fills y 65 to 69.
        for (int i = 1; i <= DtBuilding.buildSize; i++) {
            place(changes, x + d[0] * i, y + d[1] * i, z + d[2] * i, itemId, itemDamage);
        }
        lastChanges = changes;
    }

    /**
     * 边长 buildSize 的立方体, 沿面的方向长出, 其余两轴从点击的方块向正方向展开.
     */
    public static void buildCuboid(int x, int y, int z, int itemId, int blockId, int side, int itemDamage) {
        int[] d = dir(side);
        int n = DtBuilding.buildSize;
        // Along the face axis the cube starts just outside the clicked block. With n = 5, a
        // positive step spans x+1..x+5 and a negative step spans x-5..x-1. The other axes start at
        // the clicked coordinate and grow upward.
        int x0 = d[0] != 0 ? (d[0] > 0 ? x + 1 : x - n) : x;
        int y0 = d[1] != 0 ? (d[1] > 0 ? y + 1 : y - n) : y;
        int z0 = d[2] != 0 ? (d[2] > 0 ? z + 1 : z - n) : z;
        List<int[]> changes = new ArrayList<int[]>();
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                for (int k = 0; k < n; k++) {
                    place(changes, x0 + i, y0 + j, z0 + k, itemId, itemDamage);
                }
            }
        }
        lastChanges = changes;
    }

    /**
     * 直径 buildSize 的实心球, 球面贴着点击的面.
     */
    public static void buildBall(int x, int y, int z, int itemId, int blockId, int side, int itemDamage) {
        int[] d = dir(side);
        // Integer division gives an odd span: buildSize 4 or 5 gives r = 2, so offsets run from -2
        // to 2, five blocks; buildSize 1 gives a single block.
        int r = DtBuilding.buildSize / 2;
        // The centre is r+1 steps out, so the nearest sphere block touches the clicked face. With
        // r = 2, side 1 and y = 64, the centre is at y 67 and the lowest block at y 65.
        int cx = x + d[0] * (r + 1);
        int cy = y + d[1] * (r + 1);
        int cz = z + d[2] * (r + 1);
        List<int[]> changes = new ArrayList<int[]>();
        for (int i = -r; i <= r; i++) {
            for (int j = -r; j <= r; j++) {
                for (int k = -r; k <= r; k++) {
                    // Compares squared distances, so no square root is needed.
                    if (i * i + j * j + k * k <= r * r) {
                        place(changes, cx + i, cy + j, cz + k, itemId, itemDamage);
                    }
                }
            }
        }
        lastChanges = changes;
    }

    /**
     * 从破坏的方块向面的反方向 (向里) 再破坏 buildSize 个方块.
     */
    public static void destroyLine(int x, int y, int z, int side) {
        int[] d = dir(side);
        List<int[]> changes = new ArrayList<int[]>();
        for (int i = 1; i <= DtBuilding.buildSize; i++) {
            // Subtracting the face direction walks into the block, and the broken block itself is
            // not included. Hitting the top face (side 1) at y = 64 with buildSize 5 clears y 63
            // down to 59.
            int bx = x - d[0] * i;
            int by = y - d[1] * i;
            int bz = z - d[2] * i;
            int id = ScriptManager.nativeGetTile(bx, by, bz);
            // Air is neither recorded nor touched, so undo restores only blocks that were actually
            // removed, with their original data.
            if (id != 0) {
                changes.add(new int[] { bx, by, bz, id, ScriptManager.nativeGetData(bx, by, bz) });
                ScriptManager.nativeSetTile(bx, by, bz, 0, 0);
            }
        }
        lastChanges = changes;
    }

    /**
     * 把最近一次建造改动的方块恢复原样 (只撤销一次).
     */
    public static void revokeBuilding() {
        List<int[]> changes = lastChanges;
        // The record is swapped for an empty list before replay, so a second call restores
        // nothing.
        lastChanges = new ArrayList<int[]>();
        // Walks the record backwards, the reverse of the order the changes were made.
        for (int i = changes.size() - 1; i >= 0; i--) {
            int[] c = changes.get(i);
            ScriptManager.nativeSetTile(c[0], c[1], c[2], c[3], c[4]);
        }
    }
}
