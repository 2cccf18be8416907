/*
 * Receives download-status broadcasts and records each resource's progress in shared static maps
 * or the texture manager. It clears that record when a download ends, and on success counts
 * completions to decide whether to show an interstitial ad. Every handled broadcast is then
 * forwarded as a Message to the Handler given at construction.
 */
package dev.imaster.mcpe.activity.brocast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import dev.imaster.advertising.InterstitialAd;
import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.texture.common.TextureManager;
import dev.imaster.mcpe.util.ToolUtils;
import dev.imaster.pesdk.launcher.LauncherManager;

import java.io.File;

public class ResourceDownloadBrocast extends BroadcastReceiver{
	
	public static final String PROGRESS_DOWNLOAD_MAP = "PROGRESS_DOWNLOAD_MAP";
	public static final String PROGRESS_DOWNLOAD_SKIN = "PROGRESS_DOWNLOAD_SKIN";
	public static final String PROGRESS_DOWNLOAD_JS = "PROGRESS_DOWNLOAD_JS";
	public static final String PROGRESS_DOWNLOAD_ADDON = "PROGRESS_DOWNLOAD_ADDON";
	public static final String PROGRESS_DOWNLOAD_TEXTURE = "PROGRESS_DOWNLOAD_TEXTURE";
	
	/**
	 * Set again on each broadcast and sent as need_play_ad; it is true only when an ad was just
	 * shown to a user who is not a logged-in club member.
	 */
	private boolean needPlayAd = false;
	private InterstitialAd interstitialAd =  LauncherManager.getInstance().getInterstitialAd();
	Handler myHandler = null;
	
	
	public ResourceDownloadBrocast() {
	}
	
	public ResourceDownloadBrocast(Handler myHandler) {
		this.myHandler=myHandler;
	}
	
	/**
	 * These counters are static, so every receiver instance shares them; count resets only when an
	 * ad is actually shown.
	 */
	private static int count=0;
	private static int interval=4;
	private static int times = 0;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Without a handler the broadcast is dropped, progress bookkeeping included.
		if(myHandler==null) return;
		needPlayAd=false;
		String action=intent.getAction();
		int result=intent.getIntExtra("result", -1);
		int progress=intent.getIntExtra("progress", 100);
		String url = intent.getStringExtra("path");
		int type=intent.getIntExtra("id", -1);
		// Example: path .../castle.zip gives castle, which is sent as msg.obj and names the map
		// zip.
		String name = url.substring(url.lastIndexOf('/')+1, url.lastIndexOf('.'));
		
		// Results 0 and 10 count as progress updates; any other result, success 1 included, ends
		// the download.
		if (result == 0 || result == 10) {
			if (action.equals(PROGRESS_DOWNLOAD_MAP)) {
				Integer trackedProgress = ToolUtils.downloadingMap.get(url);
				// Only registered urls are updated, and only upward, so a stale broadcast can't
				// lower the percent.
				if (trackedProgress != null && trackedProgress<progress) {
					ToolUtils.downloadingMap.put(url, progress);
				}
			}else if (action.equals(PROGRESS_DOWNLOAD_SKIN) || action.equals(PROGRESS_DOWNLOAD_JS) || action.equals(PROGRESS_DOWNLOAD_ADDON)) {
				ToolUtils.downloadingSkin.put(url, progress);
			}else if (action.equals(PROGRESS_DOWNLOAD_TEXTURE)) {
				TextureManager.getInstance().setDownloadPercent(url, progress);
			}
		}
		//clear download info
		else{
			if (action.equals(PROGRESS_DOWNLOAD_MAP)) {
				File f=new File(Environment.getExternalStorageDirectory(),"mcpemaster/map/"+name+".zip");
				// A finished map keeps its zip; any other ending deletes the file.
				if(f.exists() && result != 1) {
				    f.delete();
				}
				ToolUtils.downloadingMap.remove(url);
			} else if (action.equals(PROGRESS_DOWNLOAD_SKIN) || action.equals(PROGRESS_DOWNLOAD_JS) || action.equals(PROGRESS_DOWNLOAD_ADDON)) {
				ToolUtils.downloadingSkin.remove(url);
			}else if(action.equals(PROGRESS_DOWNLOAD_TEXTURE)){
				TextureManager.getInstance().clearDownloadPercent(url);
			}
		}
		if (result == 1) {
			count++;
			times++;
			InterstitialAd interstitialAd = LauncherManager.getInstance().getInterstitialAd();
            if (interstitialAd != null && context instanceof Activity) {
                interstitialAd.loadAd("resDownloaded");
            }

            Tracker.trackEvent("resource_download", new String[]{"time", times > 50 ? "50+" : String.valueOf(times)});
			// With interval 4, the fourth success tries an ad; if showAd returns false, count
			// stays, so each later success retries.
			if (count >= interval) {
				if (context instanceof  Activity) {
					Activity activity = (Activity) context;
					if (interstitialAd != null && interstitialAd.showAd(activity, "resDownloaded")) {
						count = 0;
						if (MyApplication.getApplication().isUserLogin() && MyApplication.getApplication().isUserClubMember())
							needPlayAd = false;
						else
							needPlayAd = true;
					}
				}
			}else{
				needPlayAd = false;
			}
		}else{
			needPlayAd = false;
		}
		// The handler reads result from arg1, progress from arg2, the id extra from what, and
		// action and need_play_ad from the bundle.
		android.os.Message msg=myHandler.obtainMessage();
		msg.arg1=result;
		msg.arg2=progress;
		msg.what=type;
		msg.obj = name;
		Bundle b = new Bundle();
		b.putString("action", action);
		b.putBoolean("need_play_ad", needPlayAd);
		msg.setData(b);
		myHandler.sendMessage(msg);
	}
}
