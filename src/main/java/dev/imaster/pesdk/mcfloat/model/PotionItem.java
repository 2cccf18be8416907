package dev.imaster.pesdk.mcfloat.model;

import android.graphics.drawable.Drawable;

/**
 * 药水效果: 效果 id, 等级, 效果键名 (MobEffect 名), 显示名与图标.
 */
public class PotionItem {
    public short id;
    public short level;
    public String key;
    public String name;
    public Drawable drw;

    public PotionItem() {
    }
}
