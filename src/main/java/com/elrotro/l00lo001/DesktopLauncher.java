/*
 * Opens the game in a 1280 by 720 desktop window and hands MainGame an event whose showText prints
 * the text to standard output and ignores the duration.
 */
package com.elrotro.l00lo001;

import cn.ayogame.utils.BaseEvent;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("l00lo001");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new MainGame(new BaseEvent() {
            @Override
            public void showText(String text, int duration) {
                System.out.println(text);
            }
        }), config);
    }
}
