/*
 * One-method callback that receives its results as a variable-length object array.
 */
package dev.imaster.base.dialog;

public interface DialogCallback {
	void execute(Object... returnVal);
}
