// Small working replacement of the cn.ayogame.utils framework, written from its callers in this project.
package cn.ayogame.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Calls timeUp() once when it has counted its seconds since reStart(), unless reset() stops it first.
 */
public abstract class TimeListener extends Actor {
    private final float seconds;
    private float time;
    private boolean counting;

    public TimeListener(float seconds) {
        this.seconds = seconds;
    }

    public abstract void timeUp();

    public void reStart() {
        time = 0;
        counting = true;
    }

    public void reset() {
        time = 0;
        counting = false;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (counting) {
            time += delta;
            if (time >= seconds) {
                counting = false;
                timeUp();
            }
        }
    }
}
