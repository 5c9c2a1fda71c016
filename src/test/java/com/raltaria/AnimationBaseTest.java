/*
 * Checks that AnimationBase.copy gives a new items list holding the very same element objects: the
 * list is copied, its elements are not. An empty anonymous subclass makes the instance, so only
 * the base class's copy runs.
 */
package com.raltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationBaseTest {

    @Test
    public void copyHoldsTheSameItemsInANewList() {
        AnimationBase original = new AnimationBase() {
        };
        Object item = new Object();
        original.items = new ArrayList(Arrays.asList(item));
        AnimationBase copy = original.copy();
        // A different list object, so adding to or removing from the copy leaves the original's
        // list unchanged.
        assertNotSame(original.items, copy.items);
        assertEquals(1, copy.items.size());
        assertSame(item, copy.items.get(0));
    }
}
