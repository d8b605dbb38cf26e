// Small working replacement of the cn.ayogame.utils framework, written from its callers in this project.
package cn.ayogame.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * Shows the menu stage, or the stages of a chapter one after the other, then the menu again.
 */
public class BaseScreen extends ScreenAdapter {
    private static BaseScreen screen;
    protected final BaseStage stage = new BaseStage("menu");
    private BaseStage current;

    public static BaseScreen getScreen() {
        return screen;
    }

    @Override
    public void show() {
        screen = this;
        open(stage);
    }

    public void setChapter(BaseChapter chapter) {
        stage.hide();
        start(chapter, 0);
    }

    private void start(final BaseChapter chapter, final int index) {
        if (index == chapter.size()) {
            current = null;
            open(stage);
            return;
        }
        final BaseStage next = chapter.createStage(index);
        next.asyncLoad();
        next.setOnFinish(new Runnable() {
            @Override
            public void run() {
                Gdx.app.log(next.getName(), "score " + next.getScore() + ", misses " + next.wrongs);
                next.hide();
                next.dispose();
                start(chapter, index + 1);
            }
        });
        current = next;
        open(next);
    }

    private void open(BaseStage next) {
        Gdx.input.setInputProcessor(next);
        next.show();
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        shown().act(delta);
        // Acting may finish the stage and start the next one, so the stage to draw is asked again.
        shown().getViewport().apply();
        shown().draw();
    }

    private BaseStage shown() {
        return current == null ? stage : current;
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
        if (current != null) {
            current.getViewport().update(width, height, true);
        }
    }
}
