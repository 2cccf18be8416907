/*
 * Declares the public class FloatOptionView, which has no fields or methods.
 */
package dev.imaster.mcpe.widget;

public class FloatOptionView {

}
