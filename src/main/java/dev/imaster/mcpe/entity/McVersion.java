package dev.imaster.mcpe.entity;

import dev.imaster.base.util.LauncherMcVersion;

/**
 * The installed game's version as the texture and skin code reads it: LauncherMcVersion with the
 * parse and compare helpers those callers name.
 */
public class McVersion extends LauncherMcVersion {

    public McVersion() {
    }

    public McVersion(Integer major, Integer minor, Integer patch, Integer beta) {
        super(major, minor, patch, beta);
    }

    /**
     * "1.0.4.1" gives 1, 0, 4, 1; missing or unparsable parts are 0, and a null or empty string
     * gives 0.0.0.0.
     */
    public static McVersion fromVersionString(String version) {
        LauncherMcVersion v = LauncherMcVersion.parse(version);
        McVersion result = new McVersion(v.getMajor(), v.getMinor(), v.getPatch(), v.getBeta());
        result.setPartCount(v.getPartCount());
        return result;
    }

    /**
     * True when other is the same four-part version, so everything chosen by version for this one
     * still holds for it.
     */
    public boolean isCompatibleVersion(McVersion other) {
        return other != null && getMajor().equals(other.getMajor()) && getMinor().equals(other.getMinor())
                && getPatch().equals(other.getPatch()) && getBeta().equals(other.getBeta());
    }
}
