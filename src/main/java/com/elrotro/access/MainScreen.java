/*
 * Builds the chapter menu from a Config: a background image, background music, and one spine
 * button per buttonPath entry, placed at the matching chapterPos and looping its idle animation. A
 * tap on the button at array index i asks the registered ChapterManager for chapter i + 1, so
 * ChapterManager.init must have run before any tap.
 */
package com.elrotro.access;

import cn.ayogame.utils.BaseImage;
import cn.ayogame.utils.BaseScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.elrotro.widget.ChapterManager;
import com.elrotro.widget.SpineGroup;

public class MainScreen extends BaseScreen {
    public MainScreen(Config config) {
        stage.addActor(new BaseImage(config.bgPath));
        stage.playBgm(config.bgmPath, 1f);
        for (int i = 0; i < config.buttonPath.length; i++) {
            final int index = i;
            SpineGroup button = new SpineGroup(config.buttonPath[i]);
            // Sizing comes first because the top-left alignment below is computed from the group's
            // size.
            button.setSizeToSpine();
            // chapterPos is the button's top-left corner, which keeps every button on the screen.
            button.setPosition(config.chapterPos[i].x, config.chapterPos[i].y, Align.topLeft);
            button.playAnim("idle", true);
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    ChapterManager.getInstance().gotoChapter(index + 1);
                }
            });
            stage.addActor(button);
        }
    }
}
