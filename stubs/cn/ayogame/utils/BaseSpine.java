// Small working replacement of the cn.ayogame.utils framework, written from its callers in this project.
package cn.ayogame.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * A spine skeleton (x.atlas with x.json) whose origin is the actor's position: bone world
 * coordinates stay relative to the actor, and drawing applies the actor's transform and colour.
 */
public class BaseSpine extends Actor {
    private static final ObjectMap<String, SkeletonData> DATA = new ObjectMap<String, SkeletonData>();
    private static final SkeletonRenderer RENDERER = new SkeletonRenderer();
    private final Skeleton skeleton;
    private final AnimationState state;
    private final Affine2 local = new Affine2();
    private final Matrix4 localMatrix = new Matrix4();
    private final Matrix4 transform = new Matrix4();
    private final Matrix4 parentTransform = new Matrix4();
    private String defaultAnim;

    public BaseSpine(String atlasPath) {
        SkeletonData data = DATA.get(atlasPath);
        if (data == null) {
            FileHandle atlas = Gdx.files.internal(atlasPath);
            data = new SkeletonJson(new TextureAtlas(atlas)).readSkeletonData(atlas.sibling(atlas.nameWithoutExtension() + ".json"));
            DATA.put(atlasPath, data);
        }
        skeleton = new Skeleton(data);
        skeleton.updateWorldTransform();
        state = new AnimationState(new AnimationStateData(data));
        state.addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (!entry.getLoop() && defaultAnim != null) {
                    state.setAnimation(entry.getTrackIndex(), defaultAnim, true);
                }
            }
        });
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    /**
     * The animation that loops after a non-looping one completes.
     */
    public void setDefaultAnim(String name) {
        defaultAnim = name;
    }

    public void playAnim(String name, boolean loop) {
        state.setAnimation(0, name, loop);
    }

    public void playAnim(String name, boolean loop, Runnable complete) {
        playAnim(name, loop, 0, complete);
    }

    /**
     * Plays the animation on track; complete runs once, the first time it completes.
     */
    public void playAnim(String name, boolean loop, int track, final Runnable complete) {
        state.setAnimation(track, name, loop).setListener(new AnimationState.AnimationStateAdapter() {
            private boolean done;

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (!done) {
                    done = true;
                    complete.run();
                }
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        state.update(delta);
        state.apply(skeleton);
        skeleton.updateWorldTransform();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        skeleton.getColor().set(getColor()).a *= parentAlpha;
        local.setToTrnRotScl(getX() + getOriginX(), getY() + getOriginY(), getRotation(), getScaleX(), getScaleY())
                .translate(-getOriginX(), -getOriginY());
        parentTransform.set(batch.getTransformMatrix());
        batch.setTransformMatrix(transform.set(parentTransform).mul(localMatrix.set(local)));
        RENDERER.draw(batch, skeleton);
        batch.setTransformMatrix(parentTransform);
    }
}
