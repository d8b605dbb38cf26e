/*
 * Sets the lesson's menu assets: a background image, background music, three chapter button
 * atlases and their screen positions.
 */
package com.elrotro.l00lo001;

import com.badlogic.gdx.math.Vector2;
import com.elrotro.access.Config;

public class LessonConfig extends Config {
    public static final String OBSERVERID = "lo_obs001";
    public static final String COMPAREID = "lo_com001";
    public static final String SAMEID = "lo_sam001";

    public LessonConfig() {
        bgPath = "claz/mainStage/image/bg.png";
        bgmPath = "claz/mainStage/sound/bgm_LO_menu.mp3";
        buttonPath = new String[]{"claz/mainStage/anim/ch1/luosiding.atlas", "claz/mainStage/anim/ch2/luosidao.atlas",
                "claz/mainStage/anim/ch3/fangdajing.atlas"};
        // Holds three entries, the same count as buttonPath.
        chapterPos = new Vector2[]{new Vector2(114, 434), new Vector2(506, 710), new Vector2(926, 436)};
    }
}
