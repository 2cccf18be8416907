package dev.imaster.mcpe.persistence.model;

import java.io.Serializable;

/**
 * A version range a resource supports; a null end means "and above".
 */
public class VersionSession implements Serializable {
    private Integer startVersion;
    private Integer endVersion;

    public Integer getStartVersion() {
        return startVersion;
    }

    public void setStartVersion(Integer startVersion) {
        this.startVersion = startVersion;
    }

    public Integer getEndVersion() {
        return endVersion;
    }

    public void setEndVersion(Integer endVersion) {
        this.endVersion = endVersion;
    }
}
