// Small working replacement of the cn.ayogame.utils framework, written from its callers in this project.
package cn.ayogame.utils;

/**
 * What the host program does for the game: here only the on-screen notice.
 */
public interface BaseEvent {
    /**
     * Shows text to the player for duration milliseconds.
     */
    void showText(String text, int duration);
}
