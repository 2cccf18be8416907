/*
 * Holds a pack manifest as a Serializable bean that Gson fills from JSON. It carries a
 * description, a pack id, a name, a version string and lists of module and dependency entries,
 * whose element types are the two nested classes. Each entry holds uuid, version, type and
 * description strings. Equality rests only on the pack id and the version, so manifests that
 * differ only in name, description, modules or dependencies compare equal.
 */
package dev.imaster.mcpe.addon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PackManifest implements Serializable {

    /**
     * A fixed serial id means Java serialization does not derive one from the class shape;
     * changing it breaks reading of forms serialized earlier.
     */
    private static final long serialVersionUID = 8937197990012718934L;
    private String description;

    /**
     * Gson maps the JSON key pack_id to this field; without the annotation it would look for
     * packId.
     */
    @SerializedName("pack_id")
    private String packId;
    private String name;
    /**
     * Likewise maps the JSON key packs_version.
     */
    @SerializedName("packs_version")
    private String packsVersion;

    /**
     * Stays null when the JSON has no modules key, because Gson leaves absent fields at their
     * default.
     */
    private List<ModulesBean> modules;
    private List<DependenciesBean> dependencies;

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPacksVersion() {
        return packsVersion;
    }

    public void setPacksVersion(String packsVersion) {
        this.packsVersion = packsVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    public void setModules(List<ModulesBean> modules) {
        this.modules = modules;
    }

    public List<DependenciesBean> getDependencies() {
        return dependencies;
    }

    public void setDependencies(List<DependenciesBean> dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public boolean equals(Object obj) {
        // Uses getClass equality rather than instanceof, so a subclass instance never equals a
        // plain PackManifest.
        if (obj != null && obj.getClass() == getClass()) {
            PackManifest other = (PackManifest) obj;
            // This manifest's packId and packsVersion must be non-null, or this throws
            // NullPointerException; nulls on the other manifest just give false.
            return packId.equals(other.getPackId()) && packsVersion.equals(other.getPacksVersion());
        }
        return false;
    }

    /**
     * Gson fills the fields of each dependency entry by their names uuid, version, type and
     * description.
     */
    public static class DependenciesBean {

        private String uuid;
        private String version;
        private String type;
        private String description;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Gson reads and writes the field directly, so this accessor's name does not change the
         * JSON key, which stays description.
         */
        public String getDescription2() {
            return description;
        }

        public void setDescription2(String description) {
            this.description = description;
        }
    }

    public static class ModulesBean {

        private String type;
        private String uuid;
        private String version;
        private String description;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * As with the dependency entry, the JSON key is description whatever this accessor is
         * called.
         */
        public String getDescription3() {
            return description;
        }

        public void setDescription3(String description) {
            this.description = description;
        }
    }
}
