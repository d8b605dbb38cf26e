package com.elrotro.g032;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.elrotro.GameTestSupport;
import com.elrotro.UI.GameBar;
import com.elrotro.widget.ChapterManager;
import com.elrotro.widget.Component;
import com.esotericsoftware.spine.AnimationState;

import org.junit.jupiter.api.Test;

class Stage032Test extends GameTestSupport {
    /**
     * Opens chapter 3 and waits until the first good is named and the goods take taps.
     */
    private static Stage032 startChapter() {
        ChapterManager.getInstance().gotoChapter(3);
        final Stage032 stage = (Stage032) stage();
        waitFor(() -> (int) field(stage, "level") == 1, 6);
        step(4);
        return stage;
    }

    private static GoodsSpineGroup named(Stage032 stage) {
        return field(stage, "currentGoods");
    }

    private static void miss(Stage032 stage) {
        GoodsSpineGroup[] goods = field(stage, "goods");
        tap(goods[0] == named(stage) ? goods[1] : goods[0]);
        step(0.5f);
    }

    private static String animation(GoodsSpineGroup good) {
        AnimationState state = field(good.getSpine(), "state");
        return state.getCurrent(0).getAnimation().getName();
    }

    /**
     * Plays five rounds with the misses given for each, then taps the component and waits for the
     * assembly's voice to end.
     */
    private static void play(Stage032 stage, int missesPerRound) {
        for (int round = 0; round < 5; round++) {
            for (int i = 0; i < missesPerRound; i++) {
                miss(stage);
            }
            tap(named(stage));
            step(round < 4 ? 8.5f : 4.5f);
        }
        // Game time runs faster than real time here, so the round's sounds still hold OpenAL's few
        // sources; the assembly's voice gets one once they have ended (they last about a second).
        final long soundsEnded = System.currentTimeMillis() + 1200;
        waitFor(() -> System.currentTimeMillis() > soundsEnded, 2);
        tap((Component) field(stage, "component"));
        waitFor(() -> stage() != stage, 5);
    }

    @Test
    void aRightTapFillsTheBarAndNamesAnotherGood() {
        Stage032 stage = startChapter();
        GoodsSpineGroup first = named(stage);
        tap(first);
        step(4.5f);
        assertEquals(1, ((GameBar) field(stage, "bar")).getRightTimes());
        assertEquals(2, (int) field(stage, "level"));
        assertNotSame(first, named(stage));
    }

    @Test
    void missesCountAndFromTheThirdTheNamedGoodPlaysClick() {
        Stage032 stage = startChapter();
        miss(stage);
        miss(stage);
        assertEquals("idle", animation(named(stage)));
        miss(stage);
        assertEquals("click", animation(named(stage)));
        tap(named(stage));
        step(8.5f);
        miss(stage);
        assertEquals("idle", animation(named(stage)));
    }

    @Test
    void scoreIsTwentyARoundLessFiveAMissNotBelowZero() {
        play(startChapter(), 1);
        assertEquals("ch3: score 75, misses {lo_obs001=5}", LOG.get(LOG.size() - 1));
        play(startChapter(), 5);
        assertEquals("ch3: score 0, misses {lo_obs001=25}", LOG.get(LOG.size() - 1));
    }
}
