/*
 * Shows a row of gray slots centred at the top of the stage and records right or wrong answers in
 * it. Each addTimes call colours the next slot green or red and updates the counters, and filling
 * the last slot runs the setFinish callback. Slots counted through the constructor's times
 * argument stay gray and count as wrong in getWrongTimes.
 */
package com.elrotro.UI;

import cn.ayogame.utils.BaseGroup;
import cn.ayogame.utils.BaseImage;
import cn.ayogame.utils.BaseStage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

/**
 * A row of maxTimes slots at the top of the stage, filled one by one as right or wrong.
 */
public class GameBar extends BaseGroup {
    private static final float GAP = 12;
    private final BaseImage[] slots;
    private int times;
    private int rightTimes;
    private Runnable finish;

    public GameBar(BaseStage stage, int times, int maxTimes) {
        this.times = times;
        slots = new BaseImage[maxTimes];
        for (int i = 0; i < maxTimes; i++) {
            slots[i] = new BaseImage("common/gamebar/slot.png");
            slots[i].setX(i * (slots[i].getWidth() + GAP));
            slots[i].setColor(Color.GRAY);
            addActor(slots[i]);
        }
        // The width covers every slot with no trailing gap, so six 40-wide slots give 6 × 52 − 12
        // = 300. The size is set before the top-aligned placement below because that placement is
        // computed from it.
        setSize(maxTimes * (slots[0].getWidth() + GAP) - GAP, slots[0].getHeight());
        setPosition(stage.getWidth() / 2, stage.getHeight() - GAP, Align.top);
    }

    /**
     * Fills the next slot; the finish runs when the last one is filled.
     */
    public void addTimes(boolean right) {
        slots[times].setColor(right ? Color.GREEN : Color.RED);
        times++;
        if (right) {
            rightTimes++;
        }
        if (times == slots.length && finish != null) {
            finish.run();
        }
    }

    public void setFinish(Runnable finish) {
        this.finish = finish;
    }

    public int getTimes() {
        return times;
    }

    public int getRightTimes() {
        return rightTimes;
    }

    public int getWrongTimes() {
        return times - rightTimes;
    }

    public int getMaxTimes() {
        return slots.length;
    }
}
