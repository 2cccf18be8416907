/*
 * Keeps one shared skin pack and hands out its frame, background, icon, logo and drawable data.
 * The pack is built on the first read and replaced whole by setFloatSkin. Every getter reads
 * whichever pack is current, so once listeners hear of a change, their next read returns the new
 * skin's data. The listener list and the list of paths being downloaded are separate state that
 * only their own methods touch.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean;
import dev.imaster.mcpe.mcfloat.model.FloatFrameBean;
import dev.imaster.mcpe.mcfloat.model.FloatIconsBean;
import dev.imaster.mcpe.mcfloat.model.FloatLogoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮窗皮肤管理: holds the current FloatSkinPack (by default the one in assets float-cfg/) and
 * tells the listeners when another pack is applied. Also keeps the skin zips being downloaded.
 */
public class FloatSkinManager {

    public interface FloatSkinChangeListener {
        void onFloatSkinChanged(String skinName);
    }

    private static FloatSkinManager instance;

    /**
     * Stays null until the first getter call or setFloatSkin. After setFloatSkin it always holds a
     * pack.
     */
    private FloatSkinPack skinPack;
    private final List<FloatSkinChangeListener> listeners = new ArrayList<FloatSkinChangeListener>();
    private final List<String> downloadingList = new ArrayList<String>();

    private FloatSkinManager() {
    }

    public static synchronized FloatSkinManager getInstance() {
        if (instance == null) {
            instance = new FloatSkinManager();
        }
        return instance;
    }

    /**
     * Builds a pack only when none exists yet, using the one-argument constructor. Once
     * setFloatSkin has run, this branch is not taken again.
     */
    private FloatSkinPack getSkinPack() {
        if (skinPack == null) {
            skinPack = new FloatSkinPack(getContext());
        }
        return skinPack;
    }

    private Context getContext() {
        return MyApplication.getmContext();
    }

    /**
     * Applies the skin zip at skinPath (null: the default skin from assets) and tells every
     * listener the skin's name.
     */
    public void setFloatSkin(String skinPath, boolean isTrial) {
        // The pack is swapped before any listener runs, so a listener that calls the getters from
        // its callback already sees the new skin.
        skinPack = new FloatSkinPack(getContext(), skinPath, isTrial);
        // Listeners get only the last path segment, so "skins/blue.zip" gives "blue.zip". A null
        // path passes null.
        String skinName = skinPath == null ? null : new java.io.File(skinPath).getName();
        // Iterating over a copy lets a listener add or remove itself during the callback without
        // breaking the loop.
        for (FloatSkinChangeListener listener : new ArrayList<FloatSkinChangeListener>(listeners)) {
            listener.onFloatSkinChanged(skinName);
        }
    }

    public void addFloatSkinChangeListener(FloatSkinChangeListener listener) {
        // Null and equal listeners are ignored, so each listener is called once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeFloatSkinChangeListener(FloatSkinChangeListener listener) {
        listeners.remove(listener);
    }

    public FloatFrameBean getFloatFrameBean() {
        return getSkinPack().getFloatFrameBean();
    }

    public FloatBackgroundBean getFloatBackgroundBean() {
        return getSkinPack().getFloatBackgroundBean();
    }

    public FloatIconsBean getFloatIconsBean() {
        return getSkinPack().getFloatIconsBean();
    }

    public FloatLogoBean getFloatLogoBean() {
        return getSkinPack().getFloatLogoBean();
    }

    public Drawable getDrawable(String key) {
        return getSkinPack().getDrawable(key);
    }

    /**
     * A selector list as the skins write it: entry 0 is the checked (pressed) image, entry 1 the
     * normal one. A single entry is used for every state.
     */
    public Drawable getCheckableDrawable(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        Drawable checked = getDrawable(list.get(0));
        if (list.size() < 2) {
            return checked;
        }
        Drawable normal = getDrawable(list.get(1));
        // If only one image resolves, that image is returned without a selector. If neither
        // resolves, the result is null.
        if (checked == null || normal == null) {
            return normal != null ? normal : checked;
        }
        // StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it must be added last. For example, a pressed but unchecked view skips the
        // first entry and matches the second, which shows the checked image.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        drawable.addState(new int[]{android.R.attr.state_pressed}, checked);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public synchronized boolean isSkinDownloading(String path) {
        return downloadingList.contains(path);
    }

    public synchronized void addToDownloadingList(String path) {
        // Duplicate paths are not stored twice. A path counts as downloading until
        // removeFromDownloadList is called with it.
        if (!downloadingList.contains(path)) {
            downloadingList.add(path);
        }
    }

    public synchronized void removeFromDownloadList(String path) {
        downloadingList.remove(path);
    }
}
