package dev.imaster.mcpe.skin.pre3d.core;

import java.util.ArrayList;

import dev.imaster.mcpe.skin.pre3d.vos.TextureVo;

/**
 * The textures an object is drawn with.
 */
public class TextureList extends ArrayList<TextureVo> {

	/**
	 * Adds the texture; replace=true drops the ones set before.
	 */
	public boolean add(TextureVo texture, boolean replace) {
		if (replace) {
			clear();
		}
		return add(texture);
	}
}
