package com.elrotro.widget;

import cn.ayogame.utils.BaseGame;
import cn.ayogame.utils.BaseGroup;
import cn.ayogame.utils.BaseMusic;
import cn.ayogame.utils.BaseSpine;
import cn.ayogame.utils.BaseStage;

/**
 * The robot's parts coming together: shows nothing until play().
 */
public class Assemble extends BaseGroup {
    private final BaseSpine spine;
    private final BaseMusic voice;

    public Assemble(BaseStage stage, String atlas, String voicePath) {
        spine = new BaseSpine(atlas);
        spine.setPosition(BaseGame.WIDTH * 0.5f, BaseGame.HEIGHT * 0.5f);
        voice = new BaseMusic(stage, voicePath);
    }

    /**
     * Plays the animation once with the voice, and runs finish when the voice ends.
     */
    public void play(Runnable finish) {
        addActor(spine);
        spine.playAnim("idle", false);
        voice.setFinish(finish);
        voice.play(false);
    }
}
