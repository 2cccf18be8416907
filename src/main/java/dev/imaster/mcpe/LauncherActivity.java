/*
 * Hosts the game activity and lets an optional launcher extension hook each lifecycle step,
 * activity results and screenshots. The extension is fetched from the LauncherManager singleton at
 * every call and skipped when null. The activity also keeps the game in immersive fullscreen and
 * can override the resource locale with the launcher's chosen language.
 */
package dev.imaster.mcpe;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.mojang.minecraftpe.MainActivity;

import dev.imaster.pesdk.launcher.LauncherEventDispatcher;
import dev.imaster.pesdk.launcher.LauncherExtend;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.util.LanguageProperties;
import dev.imaster.pesdkb.mcpelauncher.Utils;

import java.io.File;

public class LauncherActivity extends MainActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {  
		// The context and launcher runtime are set up before the base activity's creation, and the
		// extension's before/after hooks bracket super.onCreate.
		Utils.setContext(this);
		LauncherManager.getInstance().getLauncherRuntime().init(this);
		
		LauncherExtend launcherExtend = LauncherManager.getInstance().getLauncherExtend();
		if (launcherExtend != null) {
			launcherExtend.beforeCreateActivity(this);
		}

		super.onCreate(savedInstanceState);

		if (launcherExtend != null) {
			launcherExtend.afterCreateActivity(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Fullscreen is reapplied on every resume, not only at creation.
		hideSystemUI();
		
		LauncherExtend launcherExtend = LauncherManager.getInstance().getLauncherExtend();
		if (launcherExtend != null) {
			launcherExtend.onResume(this);
			
			// Each resume also sends a tracking event through the extension.
			launcherExtend.reportEvent(this, "hdevent", "McLauncherActivity.onResume is called", true);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		LauncherExtend launcherExtend = LauncherManager.getInstance().getLauncherExtend();
		if (launcherExtend != null) {
			launcherExtend.onPause(this);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		LauncherExtend launcherExtend = LauncherManager.getInstance().getLauncherExtend();
		if (launcherExtend != null) {
			launcherExtend.afterDestroyActivity(this);
		}
	}

	
	//游戏界面全屏显示
	@TargetApi(11)
	public void hideSystemUI() {
		// The immersive sticky flag exists from KitKat on, so older devices keep the default
		// system bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View rootView = getWindow().getDecorView();
			if (rootView != null) {
				rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
		}
	}
	
	@Override
	public Resources getResources() {
		// Region 1 leaves resources untouched; any other region forces the launcher's language.
		int oem_region = LauncherManager.getInstance().getConfig().region;
		Resources tmpRes = null;
		
		if (1 == oem_region) {
			tmpRes = super.getResources();
		} else {
			tmpRes = super.getResources();
			Configuration tmpConf = tmpRes.getConfiguration();
			
			String mcLan = tmpRes.getConfiguration().locale.getLanguage();
			// The configuration is updated only on a language mismatch, e.g. device "en" against a
			// launcher locale "zh", so repeated getResources calls with matching languages do no
			// update work.
			if (!mcLan.equals(LanguageProperties.getLocale().getLanguage())) {
				tmpConf.locale = LanguageProperties.getLocale();
				
				tmpRes.updateConfiguration(tmpConf, tmpRes.getDisplayMetrics());
			}
		}
		
		return tmpRes;
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    	LauncherExtend launcherExtend = LauncherManager.getInstance().getLauncherExtend();
    	if (launcherExtend != null) {
    		// The extension sees the result before the base activity does.
    		launcherExtend.dispatchOnActivityResult(requestCode, resultCode, data);
    	}
    	
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void screenshotCallback(final File file, final Bitmap bitmap, final String savePath) {
		super.screenshotCallback(file, bitmap, savePath);
		// The game's picture goes on to the float window, keyed by the file it was saved to.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When no file object is given, the raw savePath string identifies the picture
				// instead.
				LauncherEventDispatcher.getInstance().screenShotSucceed(bitmap, file != null ? file.getAbsolutePath() : savePath);
			}
		});
	}
}
