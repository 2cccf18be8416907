/*
 * Serializable pair of a version attribute id and name, both package-private with no accessors.
 */
package dev.imaster.mcpe.entity;

import java.io.Serializable;

public class ItemVersion implements Serializable {
    Integer attributeId;
    String attributeName;
}
