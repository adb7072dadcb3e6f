// Stand-in of Minecraft: a stack of 2D transforms (scale, then offset) that drawing goes through.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public final class PoseStack {
    private final Deque<float[]> saved = new ArrayDeque<>();
    private float[] pose = {1, 1, 0, 0};  // scale x, scale y, offset x, offset y

    public void pushPose() { saved.push(pose.clone()); }
    public void popPose() { pose = saved.pop(); }

    public void translate(float x, float y, float z) {
        pose[2] += pose[0] * x;
        pose[3] += pose[1] * y;
    }

    public void scale(float x, float y, float z) {
        pose[0] *= x;
        pose[1] *= y;
    }

    /** Where a point drawn at x, y lands on the screen. */
    public String at(float x, float y) {
        return Math.round(pose[2] + pose[0] * x) + " " + Math.round(pose[3] + pose[1] * y);
    }

    public float scaleX() { return pose[0]; }
    public float scaleY() { return pose[1]; }
}
