/*
 * Tests chapter 2, where goods ride a belt and are dragged onto a stage point. It checks that a
 * matching drop scores and brings a new target, and that a wrong drop is counted under lo_sam001
 * and keeps the target. It also checks the score after six tries, the pulse hint, and a good that
 * is carried off while held. startChapter waits in real time, and the other helpers step game
 * time.
 */
package com.elrotro.g031;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import cn.ayogame.utils.BaseImage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.elrotro.GameTestSupport;
import com.elrotro.UI.GameBar;
import com.elrotro.widget.ChapterManager;
import com.elrotro.widget.Component;

import org.junit.jupiter.api.Test;

class Stage031Test extends GameTestSupport {
    /**
     * Opens chapter 2 and waits until the opening voice has ended and the first target is held.
     */
    private static Stage031 startChapter() {
        ChapterManager.getInstance().gotoChapter(2);
        final Stage031 stage = (Stage031) stage();
        waitFor(() -> field(stage, "goodLeft") != null, 6);
        return stage;
    }

    /**
     * A good on the screen part of the belt, of the target's kind or of another.
     */
    private static BaseImage good(Stage031 stage, boolean ofTarget) {
        String target = ((BaseImage) field(stage, "goodLeft")).getName();
        // The helper polls up to 20 times, half a second apart, for a good between x 100 and 1000,
        // and gives up after 10 s of game time.
        for (int tries = 0; tries < 20; tries++) {
            for (BaseImage good : (Array<BaseImage>) field(stage, "goods")) {
                if (good.getName().equals(target) == ofTarget && good.getX() > 100 && good.getX() < 1000) {
                    return good;
                }
            }
            step(0.5f);
        }
        throw new AssertionError("no such good on the belt");
    }

    private static void drop(Stage031 stage, boolean ofTarget) {
        // 800, 360 is a stage point. Matching drops get 4.5 s to settle and wrong ones 2.5 s.
        drag(good(stage, ofTarget), 800, 360);
        step(ofTarget ? 4.5f : 2.5f);
    }

    private static boolean targetsPulse(Stage031 stage) {
        String target = ((BaseImage) field(stage, "goodLeft")).getName();
        for (BaseImage good : (Array<BaseImage>) field(stage, "goods")) {
            // Any action running on a good of the target's kind counts as the pulse.
            if (good.getName().equals(target) && good.getActions().size > 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    void aMatchingDropFillsARightSlotAndBringsANewTarget() {
        Stage031 stage = startChapter();
        BaseImage target = field(stage, "goodLeft");
        drop(stage, true);
        GameBar bar = field(stage, "bar");
        assertEquals(1, bar.getRightTimes());
        assertEquals(0, bar.getWrongTimes());
        assertNotSame(target, field(stage, "goodLeft"));
    }

    @Test
    void aWrongDropCountsAMissAndFillsAWrongSlot() {
        Stage031 stage = startChapter();
        BaseImage target = field(stage, "goodLeft");
        drop(stage, false);
        GameBar bar = field(stage, "bar");
        assertEquals(1, bar.getWrongTimes());
        assertEquals(1, ((ObjectIntMap<String>) field(stage, "wrongs")).get("lo_sam001", 0));
        // The wrong overlay has left the stage once the 2.5 s wait is over.
        assertNull(((Actor) field(stage, "wrongFg")).getStage());
        assertEquals(target, field(stage, "goodLeft"));
    }

    @Test
    void afterSixTriesTheComponentShowsTenPlusFifteenARightLessFiveAWrong() {
        Stage031 stage = startChapter();
        drop(stage, false);
        for (int i = 0; i < 5; i++) {
            drop(stage, true);
        }
        tap((Component) field(stage, "component"));
        // One wrong drop and five right ones give 10 + 5 × 15 − 5 = 80.
        assertEquals("ch2: score 80, misses {lo_sam001=1}", LOG.get(LOG.size() - 1));
    }

    @Test
    void theTargetsPulseFiveSecondsAfterATargetWithNoDrop() {
        Stage031 stage = startChapter();
        drop(stage, true);
        step(4);
        // At four seconds no target pulses yet, and the loop then allows about six more seconds in
        // 0.1 s steps.
        assertFalse(targetsPulse(stage));
        for (int tries = 0; !targetsPulse(stage); tries++) {
            assertFalse(tries > 60, "no hint");
            step(0.1f);
        }
    }

    @Test
    void aGoodHeldUntilTheBeltCarriesItOffGoesAndAMatchingDropStillCombines() {
        Stage031 stage = startChapter();
        BaseImage held = good(stage, false);
        Vector2 at = centre(held);
        // Touching down without a release holds the good, and up to 30 half-second steps give the
        // belt 15 s to carry it off.
        stage().touchDown((int) at.x, (int) at.y, 0, 0);
        for (int tries = 0; held.getStage() != null; tries++) {
            assertFalse(tries > 30, "the belt kept the held good");
            step(0.5f);
        }
        stage().touchUp((int) at.x, (int) at.y, 0, 0);
        // After the release, the carried-off good is gone from goods, and the next matching drop
        // still counts as right with no wrong.
        assertFalse(((Array<BaseImage>) field(stage, "goods")).contains(held, true));
        drop(stage, true);
        GameBar bar = field(stage, "bar");
        assertEquals(1, bar.getRightTimes());
        assertEquals(0, bar.getWrongTimes());
    }
}
