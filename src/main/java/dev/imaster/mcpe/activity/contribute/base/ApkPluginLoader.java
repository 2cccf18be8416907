/*
 * Creates the skin preview by loading a fixed class name through the static class loader and
 * calling its no-argument constructor.
 */
package dev.imaster.mcpe.activity.contribute.base;

import android.annotation.SuppressLint;

import dev.imaster.pesdk.launcher.exception.LauncherMgrInitException;

/**
 * Apk插件工厂
 */
public class ApkPluginLoader {
	
	private static ClassLoader classLoader = null;

	@SuppressLint("NewApi")
	public static SkinPreview getSkinPreview() throws LauncherMgrInitException{
		try{
			return (SkinPreview) classLoader
					.loadClass("com.mcbox.apkplugin.impl.SkinPreviewImpl")
					.newInstance();	
		}catch(Exception e){
			// Any failure, including a null classLoader or a wrong class type, is reported this
			// way.
			throw new LauncherMgrInitException("Fail to load SkinPreviewImpl!");
		}
	}
}
