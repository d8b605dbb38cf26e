package com.elrotro.widget;

import cn.ayogame.utils.BaseGame;
import cn.ayogame.utils.BaseSpine;
import cn.ayogame.utils.BaseStage;

public class TitleEffect {
    private static TitleEffect INSTANCE;
    private BaseSpine title;

    public enum TitleType {
        ch1, ch2, ch3
    }

    private TitleEffect() {
        title = new BaseSpine("claz/title/title.atlas");
        title.setPosition(BaseGame.WIDTH * 0.5f, BaseGame.HEIGHT * 0.5f);
    }

    /**
     * Lazily created on first call, then shared like FinishEffect.
     */
    public static final TitleEffect get() {
        if (INSTANCE == null) {
            INSTANCE = new TitleEffect();
        }
        return INSTANCE;
    }

    /**
     * Plays the type's title once at the centre, detaches it, then runs run.
     */
    public void show(BaseStage stage, TitleType type, final Runnable run) {
        stage.addActor(title);
        title.playAnim(type.name(), false, 0, new Runnable() {
            @Override
            public void run() {
                title.remove();
                run.run();
            }
        });
    }
}
