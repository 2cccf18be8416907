package dev.imaster.mcpe.skin.pre3d.vos;

/**
 * How a texture is combined with the face colour (a GL10 texture environment mode).
 */
public class TexEnvVo {
	public int mode = 0x2100; // GL10.GL_MODULATE
}
