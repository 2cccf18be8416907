/*
 * Declares onCancelProgress, which BaseSubscriber implements with an empty body.
 */
package dev.imaster.mcpe.common.subscriber;

public interface CancelLisenter {
    void onCancelProgress();
}
