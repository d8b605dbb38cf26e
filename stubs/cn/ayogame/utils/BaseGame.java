// Small working replacement of the cn.ayogame.utils framework, written from its callers in this project.
package cn.ayogame.utils;

import com.badlogic.gdx.Game;

public class BaseGame extends Game {
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;
    public static BaseEvent EVENT;

    public BaseGame(BaseEvent EVENT) {
        BaseGame.EVENT = EVENT;
    }

    @Override
    public void create() {
    }
}
