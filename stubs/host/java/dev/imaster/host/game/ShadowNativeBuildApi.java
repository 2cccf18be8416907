package dev.imaster.host.game;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import dev.imaster.pesdkb.mcpelauncher.jsapi.NativeBuildApi;

/**
 * STAND-IN for the game engine's structure-building api (NativeBuildApi) over the GameWorld.
 */
@Implements(value = NativeBuildApi.class, isInAndroidSdk = false)
public class ShadowNativeBuildApi {
	@Implementation
	protected static void setBuildingState(boolean enable) {
		GameWorld.get().buildingState = enable;
	}

	@Implementation
	protected static void setRevokeBuildingState(boolean enable) {
		GameWorld.get().revokeBuildingState = enable;
	}

	@Implementation
	protected static void setStructureIndex(int index) {
		GameWorld.get().structureIndex = index;
	}
}
