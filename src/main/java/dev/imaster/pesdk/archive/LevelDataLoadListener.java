/*
 * Callback invoked, with no arguments, when level data loading finishes.
 */
package dev.imaster.pesdk.archive;

public interface LevelDataLoadListener {

    public void onLevelDataLoad();
}
