package dev.imaster.pesdk.archive.material;

/**
 * A category of the item catalogue (one goods page): its id and the title shown on its tab.
 */
public class MaterialType {
    private int id;
    private String name;

    public MaterialType(int id, String name) {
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
