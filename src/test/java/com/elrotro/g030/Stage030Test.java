/*
 * Tests chapter 1. After the intro video it checks that a right tap scores and advances the round.
 * It also checks that the final score drops 3 per miss with a 60-point cap, and that the right
 * copy starts to pulse on the third miss. copy reads the round's private state to pick which
 * SpineGroup to tap.
 */
package com.elrotro.g030;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.ayogame.utils.BaseGroup;
import cn.ayogame.utils.BaseImage;

import com.badlogic.gdx.math.MathUtils;
import com.elrotro.GameTestSupport;
import com.elrotro.UI.GameBar;
import com.elrotro.videoStage.VideoStage;
import com.elrotro.widget.ChapterManager;
import com.elrotro.widget.Component;
import com.elrotro.widget.SpineGroup;

import org.junit.jupiter.api.Test;

import java.util.List;

class Stage030Test extends GameTestSupport {
    /**
     * Opens chapter 1, plays the video through and waits until the first round takes taps.
     */
    private static Stage030 startChapter() {
        ChapterManager.getInstance().gotoChapter(1);
        VideoStage video = (VideoStage) stage();
        step(1);
        BaseImage bar = field(video, "progressBg");
        BaseImage progress = field(video, "progress");
        // Progress is about half after one second, so the clip runs about two seconds, and another
        // 1.1 s ends it.
        assertEquals(0.5f, progress.getWidth() / bar.getWidth(), 0.03f);
        step(1.1f);
        assertInstanceOf(Stage030.class, stage());
        step(3.5f);
        return (Stage030) stage();
    }

    /**
     * The copy the round asks for (right) or the other one.
     */
    private static SpineGroup copy(Stage030 stage, boolean right) {
        int round = field(stage, "currentIndex");
        boolean bigger = field(stage, "selectBigger");
        List<BaseGroup> grounds = field(stage, "grounds");
        // Round r uses ground (r % 4 + 1) % 4, so round 0 uses ground 1 and round 3 uses ground 0.
        // Child 2 is the bigger copy and child 1 the smaller, so right picks whichever the round
        // asks for.
        return (SpineGroup) grounds.get((round % 4 + 1) % 4).getChildren().get(bigger == right ? 2 : 1);
    }

    private static void miss(Stage030 stage) {
        tap(copy(stage, false));
        step(1.2f);
    }

    /**
     * Plays all six rounds with the misses given for each, then taps the component.
     */
    private static void play(Stage030 stage, int missesPerRound) {
        for (int round = 0; round < 6; round++) {
            for (int i = 0; i < missesPerRound; i++) {
                miss(stage);
            }
            tap(copy(stage, true));
            // The test waits 6.5 s for the next round, or 3.5 s after the sixth round for the
            // component to show.
            step(round < 5 ? 6.5f : 3.5f);
        }
        tap((Component) field(stage, "component"));
    }

    @Test
    void theVideoLeadsToTheGameAndARightTapAdvancesTheRound() {
        Stage030 stage = startChapter();
        tap(copy(stage, true));
        step(1.2f);
        assertEquals(1, ((GameBar) field(stage, "gameBar")).getRightTimes());
        assertEquals(1, (int) field(stage, "currentIndex"));
    }

    @Test
    void scoreIsAHundredLessThreeAMissAtMostSixtyOff() {
        // With this seed some rounds ask for the bigger copy and others for the smaller.
        MathUtils.random.setSeed(3);
        play(startChapter(), 1);
        // One miss in each of six rounds gives 100 − 6 × 3 = 82.
        assertEquals("ch1: score 82, misses {lo_com001=6}", LOG.get(LOG.size() - 1));
        play(startChapter(), 4);
        // Four misses a round make 24, and 24 × 3 = 72 is capped at 60, which leaves 40.
        assertEquals("ch1: score 40, misses {lo_com001=24}", LOG.get(LOG.size() - 1));
    }

    @Test
    void theRightCopyPulsesFromTheThirdMiss() {
        Stage030 stage = startChapter();
        SpineGroup right = copy(stage, true);
        float base = right.getScaleX();
        miss(stage);
        tap(copy(stage, false));
        step(0.25f);
        // After two misses the right copy still has its starting scale.
        assertEquals(base, right.getScaleX());
        step(1);
        tap(copy(stage, false));
        step(0.25f);
        assertTrue(right.getScaleX() > base);
    }
}
