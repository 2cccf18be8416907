package dev.imaster.host.game;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import dev.imaster.pesdkd.McFuncManager;

/**
 * STAND-IN for the launcher's native helper library behind McFuncManager (double-click sprint,
 * no fall damage) over the GameWorld.
 */
@Implements(value = McFuncManager.class, isInAndroidSdk = false)
public class ShadowMcFuncManager {
	public static int initVersion = -1;

	@Implementation
	protected static void init(int version) {
		initVersion = version;
	}

	@Implementation
	protected static void setFallWithNoDamage(boolean enabled) {
		GameWorld.get().fallWithNoDamage = enabled;
	}

	@Implementation
	protected static void setSprintRun(boolean enabled) {
		GameWorld.get().sprintRun = enabled;
	}
}
