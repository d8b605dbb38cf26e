// Small working replacement of the cn.ayogame.utils framework, written from its callers in this project.
package cn.ayogame.utils;

import com.badlogic.gdx.scenes.scene2d.Group;

public class BaseGroup extends Group {
}
