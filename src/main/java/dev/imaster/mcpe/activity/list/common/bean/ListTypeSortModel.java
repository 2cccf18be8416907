/*
 * Plain mutable holder pairing an int position with a sort-or-type name string; fields start at 0
 * and null, and setters overwrite them without checks.
 */
package dev.imaster.mcpe.activity.list.common.bean;

public class ListTypeSortModel {

    private int position;

    private String sortOrTypeName;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSortOrTypeName() {
        return sortOrTypeName;
    }

    public void setSortOrTypeName(String sortOrTypeName) {
        this.sortOrTypeName = sortOrTypeName;
    }
}
