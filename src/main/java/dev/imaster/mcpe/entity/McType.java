package dev.imaster.mcpe.entity;

import java.io.Serializable;

/**
 * The resource type the server sends with a resource or server entry.
 */
public class McType implements Serializable {
    private Integer id;
    private String typeName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
