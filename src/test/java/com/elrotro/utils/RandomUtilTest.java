/*
 * Checks that RandomUtil hands out every item exactly once per round of seven calls, and that the
 * next round again covers all seven.
 */
package com.elrotro.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.Set;

class RandomUtilTest {
    @Test
    void namesNoItemTwiceUntilAllHaveBeenNamedThenStartsOver() {
        Integer[] items = {0, 1, 2, 3, 4, 5, 6};
        RandomUtil<Integer> util = new RandomUtil<Integer>(items);
        Set<Integer> first = new HashSet<Integer>();
        Set<Integer> second = new HashSet<Integer>();
        for (int i = 0; i < items.length; i++) {
            first.add(util.getListRandom());
        }
        for (int i = 0; i < items.length; i++) {
            second.add(util.getListRandom());
        }
        assertEquals(items.length, first.size());
        // Equal sets show that the second round started over instead of running out.
        assertEquals(first, second);
    }
}
