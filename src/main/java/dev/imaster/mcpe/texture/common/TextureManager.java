/*
 * Keeps one shared map from download file name to percent done, where having a key is what marks a
 * download as in progress. Reset stores 0 and keeps the entry, while clear removes it, so that
 * name no longer counts as downloading.
 */
package dev.imaster.mcpe.texture.common;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {


    private static TextureManager instance = new TextureManager();

    public static TextureManager getInstance() {
        return instance;
    }

    /**
     * A key mapped to null still counts as downloading, because the check uses containsKey;
     * getDownloadPercent then returns null.
     */
    public Map<String,Integer> downloadingTexture = new HashMap<String,Integer>();

    private TextureManager(){

    }

    public boolean isTextureDownloading(String downloadFileName) {
        return downloadingTexture.containsKey(downloadFileName);
    }

    public Integer getDownloadPercent(String downloadFileName) {
        return downloadingTexture.get(downloadFileName);
    }

    public void setDownloadPercent(String downloadFileName, Integer percent) {
        downloadingTexture.put(downloadFileName, percent);
    }

    public void clearDownloadPercent(String downloadFileName) {
        downloadingTexture.remove(downloadFileName);
    }

    public void resetDownloadTexture(String downloadFileName) {
        downloadingTexture.put(downloadFileName, 0);
    }
}
