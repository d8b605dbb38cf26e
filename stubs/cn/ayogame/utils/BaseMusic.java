// Small working replacement of the cn.ayogame.utils framework, written from its callers in this project.
package cn.ayogame.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

/**
 * One streamed music file. Its stage stops and disposes it.
 */
public class BaseMusic {
    private final Music music;

    public BaseMusic(BaseStage stage, String path) {
        this(stage, path, 1f);
    }

    public BaseMusic(BaseStage stage, String path, float volume) {
        music = Gdx.audio.newMusic(Gdx.files.internal(path));
        music.setVolume(volume);
        stage.musics.add(this);
    }

    public void play(boolean loop) {
        music.setLooping(loop);
        music.play();
    }

    /**
     * Runs finish when the music plays to its end.
     */
    public void setFinish(final Runnable finish) {
        music.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                finish.run();
            }
        });
    }

    void stop() {
        music.stop();
    }

    void dispose() {
        music.dispose();
    }
}
