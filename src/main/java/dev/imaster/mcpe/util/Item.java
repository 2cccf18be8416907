package dev.imaster.mcpe.util;

/**
 * One entry of a PopupWindowUtil menu: an id for the click handler and the text the row shows
 * (ArrayAdapter rows show toString()).
 */
public class Item {
    private int id;
    private String title;

    public Item(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }
}
