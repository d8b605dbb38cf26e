package com.elrotro.access;

import com.badlogic.gdx.math.Vector2;

/**
 * The menu's settings. buttonPath and chapterPos pair by index, one entry per chapter.
 */
public class Config {
    protected String bgPath;
    protected String bgmPath;
    protected String[] buttonPath;
    protected Vector2[] chapterPos;
}
