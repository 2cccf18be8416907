/*
 * An entry point with an empty body, so running it does nothing.
 */
package dev.imaster.mcpe.skin.lib;

public class SkinTest {
    public static void main(String[] args) {
    }
}
