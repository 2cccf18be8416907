/*
 * Plain data holder for one bone of a skin geometry: pivot, position, cubes, parent name and
 * render flags.
 */
package dev.imaster.mcpe.activity.list.skin.model;

import java.util.List;

public class Bone {
    public List<Float> pivot;
    public List<Float> pos;
    public List<Cube> cubes;
    public Boolean neverRender = false;
    public String name;
    public String parent;
    public Boolean reset = false;
    public String material;
    public Boolean mirror = false;
    public Bone() {
    }
}
