/*
 * Plain data holder for a skin geometry: bones, optional parent, bone lookup map, texture size
 * defaulting 64x64.
 */
package dev.imaster.mcpe.activity.list.skin.model;

import java.util.List;
import java.util.Map;

public class Geometry {
    public String name;
    public List<Bone> bones;
    public Geometry parent;
    public Map<String, Bone> bonesMap;
    public int skinWidth = 64;
    public int skinHeight = 64;
}
