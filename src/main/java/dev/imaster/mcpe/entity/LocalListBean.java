/*
 * Holds a list of McServerVersion entries; unlike the response wrappers here, it is not
 * Serializable.
 */
package dev.imaster.mcpe.entity;

import java.util.List;

public class LocalListBean {
    private List<McServerVersion> versions;

    public List<McServerVersion> getVersions() {
        return versions;
    }

    public void setVersions(List<McServerVersion> versions) {
        this.versions = versions;
    }
}
