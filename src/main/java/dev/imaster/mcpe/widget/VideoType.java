package dev.imaster.mcpe.widget;

/**
 * A choice in a DropDownTextView list: the id it records as the selection and the name its row
 * shows.
 */
public class VideoType {
    private int id;
    private String name;

    public VideoType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
