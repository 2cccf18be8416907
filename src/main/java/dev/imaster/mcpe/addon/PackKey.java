/*
 * Identifies a pack by id and version text for map keys and list membership, and serializes
 * through Gson as the pack_id and version fields of world pack lists.
 */
package dev.imaster.mcpe.addon;

import com.google.gson.annotations.SerializedName;

public class PackKey {
    @SerializedName("pack_id")
    public String packId;
    public String version;

    public PackKey(String packId, String version) {
        this.packId = packId;
        this.version = version;
    }

    @Override
    public boolean equals(Object obj) {
        // A key with a null field equals nothing, not even itself.
        if (obj == null || obj.getClass() != getClass() || this.packId == null || this.version == null) {
            return false;
        }
        PackKey packKey = (PackKey) obj;
        return this.packId.equals(packKey.packId) && this.version.equals(packKey.version);
    }

    @Override
    public int hashCode() {
        return (this.packId != null ? this.packId.hashCode() : 0) + (this.version != null ? this.version.hashCode() : 0);
    }
}
