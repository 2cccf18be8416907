package dev.imaster.pesdk.launcher;

/**
 * 启动器版本的功能配置.
 */
public interface LauncherFuncSpec {

	/**
	 * 是否启用插件功能.
	 */
	public boolean supportPlugin();

	/**
	 * 是否支持内部插件模式.
	 */
	public boolean supportPluginInternal();

	/**
	 * 是否支持外部插件模式.
	 */
	public boolean supportPluginExternal();

	/**
	 * 是否支持浮窗功能.
	 */
	public boolean supportFloatWindow();

	/**
	 * 是否支持贴图功能.
	 */
	public boolean supportTexture();

	/**
	 * 是否支持 dwpkg 功能.
	 */
	public boolean supportDwpkg();

	/**
	 * 是否支持MOD包.
	 */
	public boolean supportModpkg();

	/**
	 * 是否支持皮肤功能.
	 */
	public boolean supportSkin();

}
