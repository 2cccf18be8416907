/*
 * Declares an empty class with no fields or methods.
 */
package dev.imaster.mcpe.activity.loader;

public class SkinDetailResourseLoader {
}
