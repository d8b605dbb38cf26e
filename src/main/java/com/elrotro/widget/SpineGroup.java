package com.elrotro.widget;

import cn.ayogame.utils.BaseGroup;
import cn.ayogame.utils.BaseSpine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.Skeleton;

/**
 * A group holding one spine, so that it can be sized, aligned, scaled and tapped like any group.
 */
public class SpineGroup extends BaseGroup {
    private final BaseSpine spine;

    public SpineGroup(String atlas) {
        this(atlas, 1);
    }

    public SpineGroup(String atlas, float scale) {
        spine = new BaseSpine(atlas);
        spine.getSkeleton().setScale(scale, scale);
        addActor(spine);
    }

    public BaseSpine getSpine() {
        return spine;
    }

    public void playAnim(String name, boolean loop) {
        spine.playAnim(name, loop);
    }

    public void playAnim(String name, boolean loop, Runnable complete) {
        spine.playAnim(name, loop, complete);
    }

    /**
     * Sizes the group to the skeleton's setup-pose bounds and places the spine so they fill it.
     */
    public void setSizeToSpine() {
        Skeleton skeleton = spine.getSkeleton();
        Vector2 offset = new Vector2();
        Vector2 size = new Vector2();
        skeleton.setToSetupPose();
        skeleton.updateWorldTransform();
        skeleton.getBounds(offset, size, new FloatArray());
        setSize(size.x, size.y);
        spine.setPosition(-offset.x, -offset.y);
    }

    /**
     * Mirrors the skeleton about the group's vertical centre line.
     */
    public void setFlipX(boolean flip) {
        Skeleton skeleton = spine.getSkeleton();
        if (flip != skeleton.getScaleX() < 0) {
            skeleton.setScaleX(-skeleton.getScaleX());
            spine.setX(getWidth() - spine.getX());
        }
    }
}
