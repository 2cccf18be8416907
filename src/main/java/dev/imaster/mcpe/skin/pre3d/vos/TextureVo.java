package dev.imaster.mcpe.skin.pre3d.vos;

import java.util.ArrayList;

/**
 * A texture used by an object: its id, its environment(s) and whether it is drawn.
 */
public class TextureVo {
	public String textureId;
	public ArrayList<TexEnvVo> texEnvs = new ArrayList<TexEnvVo>();
	public boolean enabled = true;
	public boolean visible = true;

	public TextureVo(String textureId) {
		this.textureId = textureId;
		texEnvs.add(new TexEnvVo());
	}
}
