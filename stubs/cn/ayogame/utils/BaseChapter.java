// Small working replacement of the cn.ayogame.utils framework, written from its callers in this project.
package cn.ayogame.utils;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.lang.reflect.Constructor;

/**
 * The stages of one chapter, in play order. Each is created only when its turn comes.
 */
public class BaseChapter {
    private final String chapterId;
    private final Array<Class<? extends BaseStage>> classes = new Array<Class<? extends BaseStage>>();
    private final Array<Object[]> arguments = new Array<Object[]>();

    public BaseChapter(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterId() {
        return chapterId;
    }

    /**
     * Adds a stage, made later with its public constructor that takes args.
     */
    public void addStage(Class<? extends BaseStage> stage, Object... args) {
        classes.add(stage);
        arguments.add(args);
    }

    int size() {
        return classes.size;
    }

    BaseStage createStage(int index) {
        Object[] args = arguments.get(index);
        for (Constructor<?> constructor : classes.get(index).getConstructors()) {
            if (constructor.getParameterCount() == args.length) {
                try {
                    return (BaseStage) constructor.newInstance(args);
                } catch (IllegalArgumentException e) {
                    // another constructor with as many parameters may take these arguments
                } catch (ReflectiveOperationException e) {
                    throw new GdxRuntimeException(e);
                }
            }
        }
        throw new GdxRuntimeException("No constructor of " + classes.get(index) + " takes " + args.length + " arguments");
    }
}
