/*
 * Builds the chapter picked by a 1-based index and hands it to the current BaseScreen. Each case
 * creates a BaseChapter under one of the CH_ ids, then adds that chapter's stages, passing the
 * chapter's own id back to each one.
 */
package com.elrotro.l00lo001;

import cn.ayogame.utils.BaseChapter;
import cn.ayogame.utils.BaseGame;
import cn.ayogame.utils.BaseScreen;

import com.elrotro.g030.Stage030;
import com.elrotro.g031.Stage031;
import com.elrotro.g032.Stage032;
import com.elrotro.videoStage.VideoStage;

public class ChapterManager extends com.elrotro.widget.ChapterManager {
    public final static String CLASS_ID = "";

    @Override
    public void gotoChapter(int index) {
        BaseScreen baseScreen = BaseScreen.getScreen();
        // Any index outside 1 to 3 creates no chapter and leaves the screen's current chapter
        // unchanged; it only shows a text notice.
        switch (index) {
            case 1:
                BaseChapter chapter1 = new BaseChapter(CH_1);
                // Only chapter 1 gets a VideoStage, added before Stage030 and given 0 and the
                // videoBar type as extra arguments.
                chapter1.addStage(VideoStage.class,chapter1.getChapterId(), 0, VideoStage.VideoType.videoBar);
                chapter1.addStage(Stage030.class, chapter1.getChapterId());
                baseScreen.setChapter(chapter1);
                break;
            case 2:
                BaseChapter chapter2 = new BaseChapter(CH_2);
                chapter2.addStage(Stage031.class, chapter2.getChapterId());
                baseScreen.setChapter(chapter2);
                break;
            case 3:
                BaseChapter chapter3 = new BaseChapter(CH_3);
                chapter3.addStage(Stage032.class, chapter3.getChapterId());
                baseScreen.setChapter(chapter3);
                break;
            default:
                BaseGame.EVENT.showText("该关卡未开放", 2000);
                break;
        }
    }

    /**
     * Ids for the three chapters; they are read back through getChapterId when stages are added.
     */
    public static final String CH_1 = "ch1";
    public static final String CH_2 = "ch2";
    public static final String CH_3 = "ch3";
}
