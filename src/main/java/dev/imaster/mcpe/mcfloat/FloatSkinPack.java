package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean;
import dev.imaster.mcpe.mcfloat.model.FloatFrameBean;
import dev.imaster.mcpe.mcfloat.model.FloatIconsBean;
import dev.imaster.mcpe.mcfloat.model.FloatLogoBean;
import dev.imaster.mcpe.util.DrawableUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okio.BufferedSource;
import okio.Okio;

/**
 * 皮肤包
 */

public class FloatSkinPack {
    public static final String FRAME_JSON_NAME = "frames.json";
    public static final String ICON_JSON_NAME = "icons.json";
    public static final String BACKGROUND_JSON_NAME = "background.json";
    public static final String LOGO_JSON_NAME = "logo.json";
    /**
     * Asset folder used as a fallback for any file missing from the skin zip. It is never
     * consulted in trial mode.
     */
    private static final String FLOAT_CFG_DIR = "float-cfg/";

    private Context context;
    private FloatFrameBean floatFrameBean;
    private FloatBackgroundBean floatBackgroundBean;
    private FloatIconsBean floatIconsBean;
    private FloatLogoBean floatLogoBean;
    private ZipFile zipFile;
    private String skinPath;
    private boolean isTrial;
    private ArrayMap<String, WeakReference<Drawable.ConstantState>> cachedDrawable;

    public FloatSkinPack(Context context) {
        this(context, null);
    }

    public FloatSkinPack(Context context, String skinPath) {
        this(context, skinPath, false);
    }

    /**
     * A blank skinPath, or one that fails to open, leaves zipFile null, so every lookup falls back
     * to assets, or returns null in trial mode.
     */
    public FloatSkinPack(Context context, String skinPath, boolean isTrial) {
        if (!TextUtils.isEmpty(skinPath)) {
            try {
                zipFile = new ZipFile(skinPath);
            } catch (IOException e) {
                zipFile = null;
                e.printStackTrace();
            }
        }
        // All fields must be set before init(). It reads files through getInputStream(), which
        // depends on context and isTrial.
        this.context = context;
        this.skinPath = skinPath;
        this.cachedDrawable = new ArrayMap<>();
        this.isTrial = isTrial;
        init();
    }

    /**
     * Each bean stays null when its JSON file is missing or empty, so its getter may return null.
     */
    private void init() {
        Gson gson = new Gson();
        String jsonStr = getText(LOGO_JSON_NAME);
        if (!TextUtils.isEmpty(jsonStr)) {
            floatLogoBean = gson.fromJson(jsonStr, new TypeToken<FloatLogoBean>() {
            }.getType());
        }
        jsonStr = getText(FRAME_JSON_NAME);
        if (!TextUtils.isEmpty(jsonStr)) {
            floatFrameBean = gson.fromJson(jsonStr, new TypeToken<FloatFrameBean>() {
            }.getType());
        }

        jsonStr = getText(BACKGROUND_JSON_NAME);
        if (!TextUtils.isEmpty(jsonStr)) {
            floatBackgroundBean = gson.fromJson(jsonStr, new TypeToken<FloatBackgroundBean>() {
            }.getType());
        }

        jsonStr = getText(ICON_JSON_NAME);
        if (!TextUtils.isEmpty(jsonStr)) {
            floatIconsBean = gson.fromJson(jsonStr, new TypeToken<FloatIconsBean>() {
            }.getType());
        }

    }

    /**
     * Returns a ColorDrawable for values starting with "#", a decoded image for .png/.jpg paths,
     * and null for anything else. Color.parseColor throws IllegalArgumentException on a malformed
     * color.
     */
    public Drawable getDrawable(String path) {
        Drawable drawable = null;
        Drawable.ConstantState constantState = null;
        if (isColor(path)) {
            drawable = new ColorDrawable(Color.parseColor(path));
        } else if (isPicture(path)) {
            // The cache holds weak references to ConstantState. Each hit builds a new Drawable
            // sharing that state, and a cleared reference falls through to reloading from the
            // stream.
            if (cachedDrawable.get(path) != null) {
                constantState = cachedDrawable.get(path).get();
            }

            if (constantState != null) {
                drawable = constantState.newDrawable();
            } else {
                drawable = getDrawableFromInputStream(path);
                if (drawable != null) {
                    cachedDrawable.put(path, new WeakReference<>(drawable.getConstantState()));
                }
            }
        }
        return drawable;
    }

    /**
     * Only .txt and .json paths are read. Other paths, missing files or a read error return null,
     * and the source is closed in every case.
     */
    public String getText(String path) {
        String content = null;
        if (isText(path)) {
            InputStream inputStream = getInputStream(path);
            if (inputStream != null) {
                BufferedSource source = Okio.buffer(Okio.source(inputStream));
                try {
                    content = source.readUtf8();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        source.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return content;
    }


    private Drawable getDrawableFromInputStream(String path) {
        InputStream inputStream = getInputStream(path);
        Drawable drawable = null;
        if (inputStream != null) {
            try {
                drawable = DrawableUtils.getDrawableFromInputStream(context, inputStream);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    /**
     * Lookup order is the skin zip entry first, then assets under float-cfg/ unless trial. In
     * trial mode a file absent from the zip yields null.
     */
    private InputStream getInputStream(String path) {
        InputStream inputStream = null;
        if (zipFile != null) {
            ZipEntry item = zipFile.getEntry(path);
            if (item != null) {
                try {
                    inputStream = zipFile.getInputStream(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (inputStream == null && !isTrial) {
            try {
                inputStream = context.getAssets().open(FLOAT_CFG_DIR + path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }


    public FloatFrameBean getFloatFrameBean() {
        return floatFrameBean;
    }

    public void setFloatFrameBean(FloatFrameBean floatFrameBean) {
        this.floatFrameBean = floatFrameBean;
    }

    public FloatBackgroundBean getFloatBackgroundBean() {
        return floatBackgroundBean;
    }

    public void setFloatBackgroundBean(FloatBackgroundBean floatBackgroundBean) {
        this.floatBackgroundBean = floatBackgroundBean;
    }

    public FloatIconsBean getFloatIconsBean() {
        return floatIconsBean;
    }

    public void setFloatIconsBean(FloatIconsBean floatIconsBean) {
        this.floatIconsBean = floatIconsBean;
    }

    public FloatLogoBean getFloatLogoBean() {
        return floatLogoBean;
    }

    public void setFloatLogoBean(FloatLogoBean floatLogoBean) {
        this.floatLogoBean = floatLogoBean;
    }

    /**
     * These prefix and suffix checks are case-sensitive, so "a.PNG" counts as neither a picture
     * nor text.
     */
    private boolean isColor(String path) {
        return path != null && path.startsWith("#");
    }

    private boolean isPicture(String path) {
        return path != null && (path.endsWith(".png") || path.endsWith(".jpg"));
    }

    private boolean isText(String path) {
        return path != null && (path.endsWith(".txt") || path.endsWith(".json"));
    }

    public String getSkinPath() {
        return skinPath;
    }
}
