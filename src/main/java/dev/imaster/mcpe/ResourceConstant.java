package dev.imaster.mcpe;

import java.io.File;

/**
 * The game's global pack folders under external storage.
 */
public class ResourceConstant {
	/**
	 * <root>/games/com.mojang/resource_packs (the same folder as Constant.GAME_TEXTURE_PATH).
	 */
	public static final String RESOURCE_PACKS_PATH = Constant.GAME_TEXTURE_PATH;

	/**
	 * <root>/games/com.mojang/behavior_packs, beside the resource packs.
	 */
	public static final String BEHAVIOR_PACKS_PATH = new File(RESOURCE_PACKS_PATH).getParent() + File.separator
			+ "behavior_packs";
}
