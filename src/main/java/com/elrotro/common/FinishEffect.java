/*
 * Keeps one lazily created spine effect at the bottom centre of the game width and plays it on
 * whichever stage asks. It plays the success clip or the failure clip once, and its completion
 * callback detaches the effect and then runs the caller's callback.
 */
package com.elrotro.common;

import cn.ayogame.utils.BaseGame;
import cn.ayogame.utils.BaseSpine;
import cn.ayogame.utils.BaseStage;

public class FinishEffect {
    private static FinishEffect INSTANCE;
    private BaseSpine effect;

    private FinishEffect() {
        effect = new BaseSpine("claz/finish/effect.atlas");
        effect.setPosition(BaseGame.WIDTH * 0.5f, 0);
    }

    public static final FinishEffect get() {
        if (INSTANCE == null) {
            INSTANCE = new FinishEffect();
        }
        return INSTANCE;
    }

    public void show(BaseStage stage, boolean success) {
        // An empty callback lets the three-argument form call run without a null check.
        show(stage, success, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * The two branches differ only in clip name, idle01 for success and idle02 for failure. The
     * callback handed to playAnim removes the effect before calling run, so run must not be null.
     */
    public void show(BaseStage stage, boolean success, final Runnable run) {
        stage.addActor(effect);
        if (success) {
            effect.playAnim("idle01", false, 0, new Runnable() {
                @Override
                public void run() {
                    effect.remove();
                    run.run();
                }
            });
        } else {
            effect.playAnim("idle02", false, 0, new Runnable() {
                @Override
                public void run() {
                    effect.remove();
                    run.run();
                }
            });
        }
    }

    public void remove() {
        effect.remove();
    }
}
