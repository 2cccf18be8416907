/*
 * Fixed integer sizes and texture offsets for the head, hat, body, arm, leg and armor regions of a
 * skin, plus a helper that builds a skin image URL from a bare skin name. The class only holds
 * static members and cannot be instantiated.
 */
package dev.imaster.mcpe.skin;

import java.net.MalformedURLException;
import java.net.URL;

public final class Constants {
	
	public final static int ARMOR_ARM_WIDTH = 4;
	public final static int HEAD_WIDTH = 8;
	public final static int HEAD_HEIGHT = 8;
	public final static int HEAD_DEPTH = 8;
	public final static int HAT_WIDTH = 8;
	public final static int HAT_V = 40;
	public final static int HAT_HEIGHT = 8;
	public final static int HAT_DEPTH = 8;
	public final static int BODY_WIDTH = 8;
	public final static int BODY_HEIGHT = 20;
	public final static int BODY_V = 20;
	public final static int BODY_DEPTH = 8;
	public final static int ARM_HEIGHT = 12;
	public final static int ARM_U = 44;
	public final static int ARM_V = 20;
	public final static int ARM_WIDTH = 4;
	public final static int LEG_HEIGHT = 12;
	public final static int LEG_WIDTH = 4;
	public final static int LEG_V = 20;
	public final static int ARM_DEPTH = 4;
	public final static int LEG_DEPTH = 12;
	public final static int HELMET_U = 16;
	public final static int HELMET_V = 32;
	public final static int OVERLAY_WIDTH = 4;
	public final static int ORIGIN_U = 0;
	public final static int OVERLAY_DEPTH = 4;
	public final static int ORIGIN_V = 0;
	public final static int ARMOR_ARM_HEIGHT = 12;
	public final static int ARMOR_BODY_WIDTH = 8;
	public final static int ARMOR_ARM_DEPTH = 4;
	public final static int ARMOR_LEG_V = 20;
	public final static int ARMOR_HEAD_SIZE = 8;
	public final static int ARMOR_LEG_WIDTH = 8;
	public final static int ARMOR_ORIGIN_U = 0;
	public final static int ARMOR_ORIGIN_V = 0;
	public final static int ARMOR_BODY_V = 20;
	public final static int ARMOR_BODY_DEPTH = 8;
	public final static int ARMOR_BODY_HEIGHT = 8;
	public final static int ARMOR_SPARE_U = 0;
	public final static int ARMOR_SPARE_V = 0;
	public final static int ARMOR_U = 0;
	public final static int ARMOR_V = 8;
	
	/**
	 * 皮肤文件基地址
	 */
	private final static String skinBaseUrl = "http://s3.amazonaws.com/MinecraftSkins/";
	/**
	 * Always appended, so callers pass the name without an extension; a name already ending in
	 * ".png" would end in ".png.png".
	 */
	private final static String skinFileSuffix = ".png";
	
	/**
	 * 取得皮肤文件的URL
	 * @param skinName 皮肤名称
	 * @throws MalformedURLException 
	 */
	public static URL getSkinUrl(String skinName) throws MalformedURLException{
		// Plain concatenation with no encoding, so the name goes into the path exactly as given;
		// for example, "steve" yields the base address followed by "steve.png".
		return new URL(skinBaseUrl + skinName + skinFileSuffix);
	}
	

	/**
	 * Private so the class serves only as a holder of static values.
	 */
	private Constants() {
		
	}
	
}
