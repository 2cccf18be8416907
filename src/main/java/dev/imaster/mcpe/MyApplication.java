package dev.imaster.mcpe;

import android.app.Application;
import android.content.Context;

import dev.imaster.base.util.McInstallInfoUtil;

/**
 * The app's process. It keeps the game version that was installed when the process started, so that
 * MainActivity can tell when the game was updated while the app ran. Sign-in is not part of this app:
 * the user answers "not signed in" and "not a club member".
 */
public class MyApplication extends Application {
	private static MyApplication mApplication;

	private String mcVersion;

	@Override
	public void onCreate() {
		super.onCreate();
		mApplication = this;
		mcVersion = McInstallInfoUtil.getMinecraftVersionName(this);
		McInstallInfoUtil.loadVersion(this);
	}

	public static MyApplication getApplication() {
		return mApplication;
	}

	public static Context getmContext() {
		return mApplication.getApplicationContext();
	}

	public String getMcVersion() {
		return mcVersion;
	}

	public boolean isUserLogin() {
		return false;
	}

	public boolean isUserClubMember() {
		return false;
	}

	/** The signed-in user's id; 0 while nobody is signed in. */
	public long getUserId_2() {
		return 0;
	}

	/** The key that per-user preferences are stored under; empty while nobody is signed in. */
	public String getUserIdNum() {
		return "";
	}
}
