/*
 * show clears any earlier content, then lays down a full-size panel, the part image centred, and
 * the score as white text at four times scale. setOnfinish must be called before the first tap,
 * since the click handler runs the callback without a null check.
 */
package com.elrotro.widget;

import cn.ayogame.utils.BaseGame;
import cn.ayogame.utils.BaseGroup;
import cn.ayogame.utils.BaseImage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * The full-screen panel that shows the robot part earned in a stage and the stage's score. A tap
 * removes it and runs its on-finish.
 */
public class Component extends BaseGroup {
    private final String imagePath;
    private Runnable onfinish;

    public Component(String imagePath) {
        this.imagePath = imagePath;
        setSize(BaseGame.WIDTH, BaseGame.HEIGHT);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                remove();
                onfinish.run();
            }
        });
    }

    public void setOnfinish(Runnable onfinish) {
        this.onfinish = onfinish;
    }

    public void show(int score) {
        clearChildren();
        BaseImage panel = new BaseImage("common/component/panel.png");
        panel.setSize(getWidth(), getHeight());
        addActor(panel);
        BaseImage part = new BaseImage(imagePath);
        part.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(part);
        Label label = new Label(String.valueOf(score), new Label.LabelStyle(new BitmapFont(), Color.WHITE));
        label.setFontScale(4);
        // The label spans the full width and runs from the bottom up to the part's lower edge. For
        // example, a 200-high part in a 720-high group sits at y 260, which gives a strip 260
        // high.
        label.setSize(getWidth(), part.getY());
        label.setAlignment(Align.center);
        addActor(label);
    }
}
