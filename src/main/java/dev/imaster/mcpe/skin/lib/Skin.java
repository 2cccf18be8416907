/*
 * Loads a skin image and renders it as a flat figure. Each constructor hands a bitmap to loadSkin.
 * loadSkin decides from the image whether the skin is legacy or slim-armed and fills parts with
 * matching body parts. render then draws those parts onto a new canvas through drawPart, skipping
 * helmet or armor parts on request; every part draws its face from the shared skinBitmap. recycle
 * releases that bitmap.
 */
package dev.imaster.mcpe.skin.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Skin {
    public static final String TAG = "Skin";

    public static final int HALF_SKIN_SIZE = 16;
    public static final int SKIN_SIZE = 32;

    public static final CharSequence[] LAYER_NAMES =
            new CharSequence[] {
                    "Helmet",
                    "Jacket",
                    "Pants"
            };

    private Bitmap skinBitmap;
    private List<BodyPart> parts = new ArrayList<>();

    public Skin(Bitmap bitmap) {
        loadSkin(bitmap);
    }


    /**
     * A null stream leaves parts empty and skinBitmap null. BitmapFactory.decodeStream returns
     * null for data it cannot decode, and loadSkin only logs that case as a warning.
     */
    public Skin(InputStream in) {
        if (in != null) {
            try {
                skinBitmap = BitmapFactory.decodeStream(in);
                loadSkin(skinBitmap);
            } catch (Exception e) {
                Log.e(TAG, String.format("WTEF?! I haz an exception when I haz loaded the files", e.getMessage()));
            }
        }
    }

    /**
     * Returns true only if every pixel in the w-by-h rectangle at (x, y) has alpha 0, and stops at
     * the first pixel that is not transparent. getPixels throws if the rectangle leaves the
     * bitmap. Both regions that loadSkin checks end by row 31, so they fit inside a 64-by-32
     * legacy skin.
     */
    public static boolean isRegionTransparent(Bitmap bitmap, int x, int y, int w, int h) {
        boolean isBottomTransparent = false;
        int[] pixels = new int[w*h];
        bitmap.getPixels(pixels, 0, w, x, y, w, h);
        for (int i = 0; i < pixels.length; i++) {
            if (Color.alpha(pixels[i]) != 0) {
                return isBottomTransparent;
            }
        }
        isBottomTransparent = true;
        return isBottomTransparent;
    }

    private void loadSkin(final Bitmap bitmap) {
        if (bitmap == null) {
            Log.w(TAG, "Warning!  skin is null!");
        } else {
            try {
                skinBitmap = bitmap;

                boolean legacy = bitmap.getHeight() <= 32; // old-format skin without armor layers
                // slim arms leave these columns of the arm texture empty
                boolean slim = isRegionTransparent(skinBitmap, 50, 16, 2, 4);
                // The && skips the second read once the first region shows pixels, so slim
                // requires both areas to be empty: columns 50–51 of rows 16–19, and columns 54–55
                // of rows 20–31.
                slim = slim && isRegionTransparent(skinBitmap, 54, 20, 2, 12);

                // List order is also draw order in render, so later parts paint over earlier ones.
                // A legacy skin gets these eight parts and any other skin gets twelve. The right
                // leg takes no legacy flag because its faces are fixed.
                parts.add(new BodyPartHead(null));
                parts.add(new BodyPartBody(null));
                parts.add(new BodyPartArmorBody());
                parts.add(new BodyPartRightArm(legacy, slim));
                parts.add(new BodyPartLeftArm(legacy, slim));
                parts.add(new BodyPartRightLeg(null));
                parts.add(new BodyPartLeftLeg(legacy));
                parts.add(new BodyPartHelmet());

                if (!legacy) {
                    parts.add(new BodyPartArmorRightArm(slim));
                    parts.add(new BodyPartArmorLeftArm(slim));
                    parts.add(new BodyPartArmorRightLeg());
                    parts.add(new BodyPartArmorLeftLeg());
                }
            } catch (Exception e) {
                // An exception partway through leaves skinBitmap set and parts holding only the
                // parts added before the failure.
                Log.e(TAG, "Fail to decode skin data!", e);
            }
        }
    }

    /**
     * Protected so a subclass can supply its own target bitmap; ARGB_8888 keeps an alpha channel
     * for transparent areas.
     */
    protected Bitmap createImage(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Scans the whole list and draws each part whose type matches. Before that it drops the helmet
     * when showHeadBundles is false, and the five armor classes when showArmor is false.
     */
    private void drawPart(Canvas canvas,
                          BodyPartType bodyPartType,
                          FaceType face,
                          int i,
                          boolean showHeadBundles,
                          boolean showArmor) {
        for (BodyPart bodyPart : parts) {
            if (!showHeadBundles && bodyPart instanceof BodyPartHelmet) {
                continue;
            }
            if (!showArmor && (bodyPart instanceof BodyPartArmorBody
                    || bodyPart instanceof BodyPartArmorRightArm
                    || bodyPart instanceof BodyPartArmorLeftArm
                    || bodyPart instanceof BodyPartArmorRightLeg
                    || bodyPart instanceof BodyPartArmorLeftLeg)) {
                continue;
            }
            if (bodyPart.getType() == bodyPartType) {
                bodyPart.drawFace(canvas, skinBitmap, i, face);
            }
        }
    }

    public Bitmap render(FaceType face, int i, boolean b, boolean showHeadBundles, boolean showArmor) {
        // The canvas is i*34 wide and i*68 tall, so i=4 gives 136 by 272; i is also passed on to
        // each drawFace call.
        Bitmap bitmap = createImage(i*34, i*68);
        Canvas canvas = new Canvas(bitmap);

        // Each entry starts a full scan in drawPart for its own type, so a type held by k entries
        // gets drawn k times.
        for (int index = 0; index < getParts().size(); index++) {
            BodyPart part = getParts().get(index);

            drawPart(canvas, part.getType(), face, i, showHeadBundles, showArmor);
        }

        return bitmap;
    }

    /**
     * Returns the live list, so changes made through it alter what render draws.
     */
    public List<BodyPart> getParts() {
        return parts;
    }

    public void recycle() {
        // The isRecycled check makes a second call skip the recycle.
        if (skinBitmap != null && !skinBitmap.isRecycled()) {
            skinBitmap.recycle();
        }
    }
}
