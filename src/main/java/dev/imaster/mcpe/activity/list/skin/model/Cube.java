/*
 * Plain data holder for one box: origin, size, texture offset, inflate.
 */
package dev.imaster.mcpe.activity.list.skin.model;

import java.util.List;

public class Cube {
    public List<Float> origin;
    public List<Integer> size;
    public List<Integer> uv;
    public float inflate = 0;
}
