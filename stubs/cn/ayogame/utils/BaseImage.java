// Small working replacement of the cn.ayogame.utils framework, written from its callers in this project.
package cn.ayogame.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * An image of the texture at path, sized to it. Each path is loaded once and shared.
 */
public class BaseImage extends Image {
    private static final ObjectMap<String, Texture> TEXTURES = new ObjectMap<String, Texture>();

    public BaseImage(String path) {
        super(texture(path));
    }

    private static Texture texture(String path) {
        Texture texture = TEXTURES.get(path);
        if (texture == null) {
            texture = new Texture(Gdx.files.internal(path));
            TEXTURES.put(path, texture);
        }
        return texture;
    }
}
