/*
 * Callbacks that BaseSubscriber drives: start, completion, each item, and an integer error code
 * from onError.
 */
package dev.imaster.mcpe.common.subscriber;

public interface SubscriberListener<T> {

    void onStart();

    void onComplete();

    void onNext(T t);

    void onError(int code);

}
