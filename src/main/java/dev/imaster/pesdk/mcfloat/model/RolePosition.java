package dev.imaster.pesdk.mcfloat.model;

/**
 * 待执行的传送目标; updateFlag 为 true 时由下一个游戏 tick 移动玩家并清除.
 */
public class RolePosition {
    public float dest_x;
    public float dest_y;
    public float dest_z;
    public boolean updateFlag;

    public RolePosition() {
    }
}
