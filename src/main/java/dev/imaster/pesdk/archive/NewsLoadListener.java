/*
 * Callback with one no-argument method, onfinishListener, invoked by its caller.
 */
package dev.imaster.pesdk.archive;

public interface NewsLoadListener {

    public void onfinishListener();
}
