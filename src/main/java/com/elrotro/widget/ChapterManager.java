package com.elrotro.widget;

/**
 * Maps a menu button's 1-based index to a chapter. Each lesson registers its own with init().
 */
public abstract class ChapterManager {
    private static ChapterManager instance;

    public static void init(ChapterManager manager) {
        instance = manager;
    }

    public static ChapterManager getInstance() {
        return instance;
    }

    public abstract void gotoChapter(int index);
}
