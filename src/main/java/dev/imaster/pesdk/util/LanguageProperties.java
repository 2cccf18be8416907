/*
 * Gives the app's current locale in two ways. getLocale reads the application configuration,
 * falling back to the JVM default when there is no application or no locale. getLanguageSetting
 * does the same for a given context and returns Locale.toString, such as "en_US".
 */
package dev.imaster.pesdk.util;

import android.content.Context;
import android.content.res.Configuration;

import dev.imaster.mcpe.MyApplication;

import java.util.Locale;

/**
 * 启动器的语言设置 (跟随应用的语言, 如 "zh_TW", "en_US").
 */
public class LanguageProperties {

	public static Locale getLocale() {
		Context context = MyApplication.getApplication();
		// Without an application instance there is no configuration to read, so the JVM default
		// locale is used.
		if (context == null) {
			return Locale.getDefault();
		}
		Configuration conf = context.getApplicationContext().getResources().getConfiguration();
		return conf.locale != null ? conf.locale : Locale.getDefault();
	}

	public static String getLanguageSetting(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		if (locale == null) {
			locale = Locale.getDefault();
		}
		return locale.toString();
	}
}
