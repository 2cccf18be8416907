package dev.imaster.host.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPixelCopy;

/**
 * STAND-IN for the game engine's rendering: a PixelCopy of the game's surface receives a picture
 * of the GameWorld (sky by the time of day over the ground). Copies from windows and views stay
 * Robolectric's.
 */
@Implements(PixelCopy.class)
public class ShadowGameSurfacePixelCopy extends ShadowPixelCopy {

	@Implementation
	protected static void request(Surface source, Rect srcRect, Bitmap dest,
			final PixelCopy.OnPixelCopyFinishedListener listener, Handler listenerThread) {
		GameWorld w = GameWorld.get();
		long t = w.time % GameWorld.DAY_LENGTH;
		boolean night = t >= 13000 && t < 23000;
		Canvas canvas = new Canvas(dest);
		canvas.drawColor(night ? Color.rgb(0x10, 0x18, 0x40) : Color.rgb(0x78, 0xA7, 0xFF));
		Paint ground = new Paint();
		ground.setColor(Color.rgb(0x5B, 0x8C, 0x32));
		canvas.drawRect(0, dest.getHeight() * 2 / 3, dest.getWidth(), dest.getHeight(), ground);
		listenerThread.post(new Runnable() {
			@Override
			public void run() {
				listener.onPixelCopyFinished(PixelCopy.SUCCESS);
			}
		});
	}
}
