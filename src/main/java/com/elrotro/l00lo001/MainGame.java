/*
 * After the base setup, registers this lesson's ChapterManager and then opens MainScreen built
 * from a new LessonConfig.
 */
package com.elrotro.l00lo001;

import cn.ayogame.utils.BaseEvent;
import cn.ayogame.utils.BaseGame;

import com.elrotro.access.MainScreen;

public class MainGame extends BaseGame {
    public MainGame(BaseEvent EVENT) {
        super(EVENT);
    }

    @Override
    public void create() {
        super.create();
        ChapterManager.init(new ChapterManager());
        setScreen(new MainScreen(new LessonConfig()));
    }
}
