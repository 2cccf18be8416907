/*
 * Callback with one varargs method whose untyped arguments each implementation interprets.
 */
package dev.imaster.mcpe.util;

public interface McCallback {
    public abstract void execute(Object... params);
}
