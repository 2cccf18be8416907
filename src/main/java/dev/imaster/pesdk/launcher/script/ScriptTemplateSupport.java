package dev.imaster.pesdk.launcher.script;

/**
 * 内部 Java 脚本的基类. 引擎按方法名把游戏钩子 (mobTick, useItem, destroyBlock, attackHook,
 * deathHook, explodeHook, newLevel, leaveGame) 分发给已启用的脚本.
 */
public abstract class ScriptTemplateSupport {

	protected boolean enabled = false;

	public abstract String getName();

	public void init() {
	}

	public void setEnabled(boolean state) {
		enabled = state;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
