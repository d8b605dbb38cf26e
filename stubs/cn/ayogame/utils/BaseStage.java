// Small working replacement of the cn.ayogame.utils framework, written from its callers in this project.
package cn.ayogame.utils;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * A 1280x720 stage of a chapter, or the menu. The screen calls asyncLoad(), then show(), and when
 * the stage runs its on-finish, hide() and dispose().
 */
public class BaseStage extends Stage {
    final Array<BaseSound> sounds = new Array<BaseSound>();
    final Array<BaseMusic> musics = new Array<BaseMusic>();
    final ObjectIntMap<String> wrongs = new ObjectIntMap<String>();
    private final String name;
    private Runnable onFinish;
    private BaseMusic bgm;
    private boolean shown;

    public BaseStage(String name) {
        super(new FitViewport(BaseGame.WIDTH, BaseGame.HEIGHT), new PolygonSpriteBatch());
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void asyncLoad() {
    }

    public void show() {
        shown = true;
        if (bgm != null) {
            bgm.play(true);
        }
    }

    public void hide() {
        shown = false;
        for (BaseSound sound : sounds) {
            sound.stop();
        }
        for (BaseMusic music : musics) {
            music.stop();
        }
    }

    public Runnable getOnFinish() {
        return onFinish;
    }

    void setOnFinish(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    /**
     * Loops the music at path while the stage shows.
     */
    public void playBgm(String path, float volume) {
        bgm = new BaseMusic(this, path, volume);
        if (shown) {
            bgm.play(true);
        }
    }

    /**
     * Counts one miss for the question id.
     */
    public void setWrong(String questionId) {
        wrongs.getAndIncrement(questionId, 0, 1);
    }

    public int getScore() {
        return 0;
    }

    @Override
    public void dispose() {
        super.dispose();
        getBatch().dispose();
        for (BaseSound sound : sounds) {
            sound.dispose();
        }
        for (BaseMusic music : musics) {
            music.dispose();
        }
    }
}
