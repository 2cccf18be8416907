/*
 * Declares initFaces, the single method a body part must supply.
 */
package dev.imaster.mcpe.skin.lib;

public
interface IBodyPart {
    void initFaces();
}
