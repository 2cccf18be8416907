/*
 * Fixed palette behind ColorAdapter: an ArrayList subclass whose constructor adds sixteen
 * ColorItem entries, each pairing a code string with a circular-button drawable and a hex colour
 * string. The adapter creates it from its own field initializer and passes itself in, so each list
 * instance is tied to one adapter. The adapter shows the items in the order they are added here,
 * so reordering these lines changes the swatch layout.
 */
package dev.imaster.mcpe.mcfloat;

import dev.imaster.mcpe.R;

import java.util.ArrayList;

class ColorItemList extends ArrayList<ColorAdapter.ColorItem> {
    final ColorAdapter adapter;

    ColorItemList(ColorAdapter adapter) {
        this.adapter = adapter;
        // ColorItem is a non-static inner class, so each instance has to be created through the
        // adapter as its enclosing instance.
        add(adapter.new ColorItem("§4", R.drawable.dark_red_circular_button, "#BE0000"));
        add(adapter.new ColorItem("§c", R.drawable.red_circular_button, "#FE3F3F"));
        add(adapter.new ColorItem("§6", R.drawable.gold_circular_button, "#D9A334"));
        add(adapter.new ColorItem("§e", R.drawable.yellow_circular_button, "#FEFE3F"));
        add(adapter.new ColorItem("§2", R.drawable.dark_green_circular_button, "#00BE00"));
        add(adapter.new ColorItem("§a", R.drawable.green_circular_button, "#3FFE3F"));
        add(adapter.new ColorItem("§b", R.drawable.aqua_circular_button, "#3FFEFE"));
        add(adapter.new ColorItem("§3", R.drawable.dark_aqua_circular_button, "#00BEBE"));
        add(adapter.new ColorItem("§1", R.drawable.dark_blue_circular_button, "#0000BE"));
        add(adapter.new ColorItem("§9", R.drawable.blue_circular_button, "#3F3FFE"));
        add(adapter.new ColorItem("§d", R.drawable.light_purple_circular_button, "#FE3FFE"));
        add(adapter.new ColorItem("§5", R.drawable.dark_purple_circular_button, "#BE00BE"));
        add(adapter.new ColorItem("§f", R.drawable.white_circular_button, "#FFFFFF"));
        add(adapter.new ColorItem("§7", R.drawable.gray_circular_button, "#BEBEBE"));
        add(adapter.new ColorItem("§8", R.drawable.dark_gray_circular_button, "#3F3F3F"));
        add(adapter.new ColorItem("§0", R.drawable.black_circular_button, "#000000"));
    }
}
