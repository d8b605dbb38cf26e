package com.elrotro.widget;

import cn.ayogame.utils.BaseSound;
import cn.ayogame.utils.BaseStage;

public class PraiseVoice {
    private static PraiseVoice INSTANCE;
    private BaseStage stage;
    private BaseSound sound;

    public enum Type {
        praise, here, encourage
    }

    public static PraiseVoice getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PraiseVoice();
        }
        return INSTANCE;
    }

    /**
     * Plays the type's voice through a sound of the stage, made on its first call for that stage.
     */
    public void play(BaseStage stage, Type type) {
        if (this.stage != stage) {
            this.stage = stage;
            sound = new BaseSound(stage, 1f);
            for (Type t : Type.values()) {
                sound.add(t.name(), "common/voice/" + t.name() + ".mp3", 1f);
            }
        }
        sound.play(type.name(), false);
    }
}
