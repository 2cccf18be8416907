/*
 * Passes each resource entity's versions value back through its own setter, either for a flat list
 * or for every group in a map refresh response.
 */
package dev.imaster.mcpe.util;

import dev.imaster.mcpe.entity.MapRefreshResource;
import dev.imaster.mcpe.entity.MapRefreshResourceResponses;
import dev.imaster.mcpe.entity.ResourceDetailEntity;

import java.util.List;

public class EntityUtil {

	public static void processMcVersions(List<ResourceDetailEntity> itemList) {
		for(ResourceDetailEntity entity : itemList) {
			// Reassigning the same value lets whatever setVersions does with its input act on the
			// stored versions.
			entity.setVersions(entity.getVersions());
		}
	}
	
	public static void processMcVersions(MapRefreshResourceResponses response) {
		for (MapRefreshResource mapRefreshResource : response.getAllData()) {
			for (ResourceDetailEntity entity : mapRefreshResource.getDataItems()) {
				entity.setVersions(entity.getVersions());
			}
		}
	}
	
}
