package com.elrotro.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

/**
 * Draws items at random without repeats; once all have been drawn, it starts over.
 */
public class RandomUtil<T> {
    private final T[] items;
    private final Array<T> left = new Array<T>();

    public RandomUtil(T[] items) {
        this.items = items;
    }

    public T getListRandom() {
        if (left.isEmpty()) {
            left.addAll(items);
        }
        return left.removeIndex(MathUtils.random(left.size - 1));
    }
}
