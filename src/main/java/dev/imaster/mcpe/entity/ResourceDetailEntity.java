/*
 * Extends McResources with images, two ResourceStatModel stats and two version lists. setVersions
 * is the only code that writes either version field. It keeps the full input in allVersions and a
 * filtered list in versions, so getVersions and getAllVersions differ whenever some entry's parent
 * is also in the input. getVersion and getChildVersion both read the full list.
 */
package dev.imaster.mcpe.entity;

import android.text.TextUtils;

import dev.imaster.mcpe.persistence.model.McResources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ResourceDetailEntity extends McResources implements Serializable {


    private List<ResourcesImages> resourcesImages;
    private ResourceStatModel statDl;

    private ResourceStatModel statLight;
    private List<McServerVersion> allVersions;


    private List<McServerVersion> versions;

    public List<ResourcesImages> getResourcesImages() {
        return resourcesImages;
    }

    public void setResourcesImages(List<ResourcesImages> resourcesImages) {
        this.resourcesImages = resourcesImages;
    }

    public void setStatDl(ResourceStatModel statDl) {
        this.statDl = statDl;
    }

    public ResourceStatModel getStatDl() {
        return statDl;
    }

    public void setStatLight(ResourceStatModel statLight) {
        this.statLight = statLight;
    }

    public ResourceStatModel getStatLight() {
        return statLight;
    }

    public List<McServerVersion> getVersions() {
        return versions;
    }

    public List<McServerVersion> getAllVersions() {
        return allVersions;
    }

    public void setVersions(List<McServerVersion> versions) {
        // The original list is stored by reference, and the filtered result is always a new list.
        this.allVersions = versions;
        this.versions = filterVersion(versions);
    }

    // Keeps only versions whose parent is not itself in the list.
    private List<McServerVersion> filterVersion(List<McServerVersion> originVersionList) {
        // A null input leaves both fields null, not empty.
        if (originVersionList == null) {
            return null;
        }
        // Every attributeId is collected first, so a child is dropped even when its parent appears
        // later in the list.
        List<Integer> parentVersionIdList = new ArrayList<>();
        for (McServerVersion v : originVersionList) {
            parentVersionIdList.add(v.getAttributeId());
        }

        List<McServerVersion> childVersionList = new ArrayList<>();

        for (McServerVersion v : originVersionList) {
            // For example, with ids 1, 2 and 3 and parents 0, 1 and 9, only id 2 has its parent
            // present, so ids 1 and 3 are kept.
            if (parentVersionIdList.contains(v.getParentId())) {
                continue;
            }
            childVersionList.add(v);
        }


        return childVersionList;

    }

    /**
     * Returns the first entry in allVersions with an equal id, including entries that
     * filterVersion dropped. Returns null if nothing matches or no list was set.
     */
    public McServerVersion getVersion(Integer attributeId) {

        if (allVersions != null) {
            for (McServerVersion v : allVersions) {
                if (v.getAttributeId().equals(attributeId)) {
                    return v;
                }
            }
        }

        return null;
    }


    /**
     * Returns null when allVersions was never set, and an empty list when no name matches.
     */
    public List<String> getChildVersion(){
        if(allVersions==null){
            return null;
        }
        List<String> versionList = new ArrayList<>();
        // Matches names of exactly two characters, a letter and then a digit: "v1" passes, but
        // "v12" and "1.2" do not.
        Pattern pattern= Pattern.compile("^[a-zA-Z][0-9]$",Pattern.CASE_INSENSITIVE);
        for(McServerVersion v:allVersions){
            // TextUtils.isEmpty rejects both null and empty names before the matcher runs.
            if(!TextUtils.isEmpty(v.getAttributeName())){
                if(pattern.matcher(v.getAttributeName()).matches()){
                    versionList.add(v.getAttributeName().trim());
                }
            }
        }
        return versionList;

    }
}
