/*
 * Checked exception that carries only a message.
 */
package dev.imaster.pesdk.launcher.exception;

/**
 * 启动器组件 (插件、引擎) 初始化失败.
 */
public class LauncherMgrInitException extends Exception {

	public LauncherMgrInitException(String message) {
		super(message);
	}
}
