package com.mojang.minecraftpe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * STAND-IN for the game's own activity (the patched game that loads the launcher's hooks). The game
 * engine is not rebuilt: this activity shows an empty game surface and offers the members the
 * launcher calls. The game's native side is the Robolectric shadows in stubs/host/java.
 */
public class MainActivity extends Activity {
	public static WeakReference<MainActivity> currentMainActivity;

	public SurfaceHolder surfaceHolder;

	/** The last screenshot the game handed back: a saved file, a bitmap with its name, or a path. */
	public File lastScreenshotFile;
	public Bitmap lastScreenshotBitmap;
	public String lastScreenshotPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentMainActivity = new WeakReference<MainActivity>(this);
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.rgb(0x5D, 0x9C, 0xEC));
		SurfaceView surface = new SurfaceView(this);
		root.addView(surface, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		surfaceHolder = surface.getHolder();
		setContentView(root);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (currentMainActivity != null && currentMainActivity.get() == this) {
			currentMainActivity = null;
		}
	}

	/** The game prints a message on its screen. */
	public void mcpePrintf(String message, String type) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/** The game hands a finished screenshot back. */
	public void screenshotCallback(File file, Bitmap bitmap, String savePath) {
		lastScreenshotFile = file;
		lastScreenshotBitmap = bitmap;
		lastScreenshotPath = savePath;
	}
}
