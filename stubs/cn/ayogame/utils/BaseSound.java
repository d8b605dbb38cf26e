// Small working replacement of the cn.ayogame.utils framework, written from its callers in this project.
package cn.ayogame.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Short sounds by key, each played at its own volume times this set's volume. Its stage stops and
 * disposes them.
 */
public class BaseSound {
    private final float volume;
    private final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
    private final ObjectFloatMap<String> volumes = new ObjectFloatMap<String>();

    public BaseSound(BaseStage stage, float volume) {
        this.volume = volume;
        stage.sounds.add(this);
    }

    public void add(String key, String path, float volume) {
        sounds.put(key, Gdx.audio.newSound(Gdx.files.internal(path)));
        volumes.put(key, volume);
    }

    public void play(String key, boolean loop) {
        float v = volume * volumes.get(key, 1);
        if (loop) {
            sounds.get(key).loop(v);
        } else {
            sounds.get(key).play(v);
        }
    }

    void stop() {
        for (Sound sound : sounds.values()) {
            sound.stop();
        }
    }

    void dispose() {
        for (Sound sound : sounds.values()) {
            sound.dispose();
        }
    }
}
