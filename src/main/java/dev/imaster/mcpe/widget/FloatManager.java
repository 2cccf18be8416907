/*
 * Declares the public class FloatManager with lint suppressions and no members.
 */
package dev.imaster.mcpe.widget;

import android.annotation.SuppressLint;

@SuppressLint({"ClickableViewAccessibility", "NewApi"})
public class FloatManager {

}
