/*
 * Lazily creates one instance per Singleton object through the subclass's create method, using
 * double-checked locking.
 */
package dev.imaster.mcpe.util;

public abstract class Singleton<T> {
    /**
     * volatile makes a fully built instance visible to threads that read it without taking the
     * lock.
     */
    private volatile T mInstance;

    protected abstract T create();

    public final T getInstance() {
        if (mInstance != null) {
            return mInstance;
        }
        // The second null check under the lock stops two threads that both saw null from each
        // calling create; if create returns null, the next call tries again.
        synchronized (this) {
            if (mInstance == null) {
                mInstance = create();
            }
            return mInstance;
        }
    }
}
