/*
 * Declares what callers can do with addons: register, look up by fingerprint and remove addon
 * items, list them all or per world keyed by PackKey, split a world's addons into behavior and
 * resource sets, import archives, toggle an addon on a world, and name the folders involved.
 * AddonManager returns one of two implementations, chosen by game version.
 */
package dev.imaster.mcpe.addon;

import dev.imaster.mcpe.persistence.model.AddonItem;
import dev.imaster.pesdk.archive.WorldItem;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface AddonOperation {

    void applyAddon(AddonItem addon, WorldItem world, boolean apply);

    boolean isAddonActive(AddonItem addon, WorldItem world);

    void addAddons(List<AddonItem> addons);

    void addAddon(AddonItem addon);

    void removeAddon(AddonItem addon);

    AddonItem findAddon(String addonFingerprint);

    Map<PackKey, AddonItem> getAddons();

    Map<PackKey, AddonItem> getAddonsByWorld(WorldItem world);

    void importAddon(File archive, boolean apply);

    String getTypeName();

    String getFolderName();

    String getWorldAddonName(WorldItem world);

    String getWorldAddonPath(WorldItem world);

    Map<PackKey, AddonItem> getBehaviorAddons(WorldItem world);

    Map<PackKey, AddonItem> getResourceAddons(WorldItem world);
}
