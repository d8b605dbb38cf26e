/*
 * Checks the chapter menu through GameTestSupport's stage(), tap(), NOTICES and LOG. It verifies
 * that the menu holds three SpineGroup buttons, that a tap installs that button's chapter, and
 * that an unopened chapter index only posts a notice. It also checks that chapter one runs a
 * VideoStage, then Stage030, then returns to the same menu instance.
 */
package com.elrotro.l00lo001;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import cn.ayogame.utils.BaseStage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.elrotro.GameTestSupport;
import com.elrotro.g030.Stage030;
import com.elrotro.g031.Stage031;
import com.elrotro.videoStage.VideoStage;
import com.elrotro.widget.ChapterManager;
import com.elrotro.widget.SpineGroup;

import org.junit.jupiter.api.Test;

import java.util.Arrays;

class MenuTest extends GameTestSupport {
    /**
     * Keeps only the menu's direct children that are SpineGroup, in actor order, so an index here
     * is a button's position on the menu.
     */
    private static Array<SpineGroup> buttons(BaseStage menu) {
        Array<SpineGroup> buttons = new Array<SpineGroup>();
        for (Actor actor : menu.getActors()) {
            if (actor instanceof SpineGroup) {
                buttons.add((SpineGroup) actor);
            }
        }
        return buttons;
    }

    @Test
    void aTapOnAButtonInstallsThatChapter() {
        Array<SpineGroup> buttons = buttons(stage());
        assertEquals(3, buttons.size);
        tap(buttons.get(1));
        assertInstanceOf(Stage031.class, stage());
    }

    @Test
    void anUnopenedIndexOnlyShowsTheNotice() {
        BaseStage menu = stage();
        // Neither index 0 nor 4 opens a chapter: each only adds one 2000 ms notice, and the shown
        // stage stays the menu.
        ChapterManager.getInstance().gotoChapter(0);
        ChapterManager.getInstance().gotoChapter(4);
        assertEquals(Arrays.asList("该关卡未开放 2000", "该关卡未开放 2000"), NOTICES);
        assertSame(menu, stage());
    }

    @Test
    void theStagesPlayInOrderThenTheMenuIsBack() {
        BaseStage menu = stage();
        tap(buttons(menu).get(0));
        assertInstanceOf(VideoStage.class, stage());
        // Running the on-finish directly takes the place of the stage ending. BaseScreen's
        // callback logs "name: score, misses", hides and disposes the stage, then starts the next
        // stage or reopens the menu.
        stage().getOnFinish().run();
        assertInstanceOf(Stage030.class, stage());
        stage().getOnFinish().run();
        assertSame(menu, stage());
        assertEquals(Arrays.asList("ch1: score 0, misses {}", "ch1: score 0, misses {}"), LOG);
        tap(buttons(menu).get(2));
        assertEquals("ch3", stage().getName());
    }
}
