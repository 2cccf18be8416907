/*
 * Callback that receives entity data once it has been loaded.
 */
package dev.imaster.pesdk.archive;

import dev.imaster.pesdk.archive.io.EntityDataConverter;

public interface EntityDataLoadListener {

    public void onEntitiesLoaded(EntityDataConverter.EntityData entityData);

}
