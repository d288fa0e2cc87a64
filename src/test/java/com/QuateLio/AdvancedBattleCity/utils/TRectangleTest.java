/*
 * Pins down the difference between the two tests on TRectangle. checkOverlap is true for any
 * shared area, containment included. checkIntersect is true only when the rectangles partly
 * overlap: containment, equal rectangles and shared edges all give false.
 */
package com.QuateLio.AdvancedBattleCity.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TRectangleTest {
    /**
     * With x, y, width and height, the box spans 10 to 30 on both axes.
     */
    private final TRectangle box = new TRectangle(10, 10, 20, 20);

    @Test
    public void overlapNeedsSharedAreaNotJustAnEdge() {
        assertTrue(box.checkOverlap(new TRectangle(25, 25, 10, 10)));
        assertTrue(box.checkOverlap(new TRectangle(15, 15, 2, 2)));
        // Starting at x = 30 only touches the right edge, and ending at y = 10 only touches the
        // top, so neither overlaps.
        assertFalse(box.checkOverlap(new TRectangle(30, 10, 5, 5)));
        assertFalse(box.checkOverlap(new TRectangle(10, 0, 5, 10)));
        assertFalse(box.checkOverlap(new TRectangle(40, 40, 5, 5)));
    }

    @Test
    public void intersectIsPartialOverlapOnly() {
        assertTrue(box.checkIntersect(new TRectangle(25, 25, 10, 10)));
        // This box crosses the big box's left edge at x = 0, so the overlap is partial.
        assertTrue(new TRectangle(-2, 5, 8, 8).checkIntersect(new TRectangle(0, 0, 100, 100)));
        // Containment fails whichever rectangle is the receiver, and so does an equal rectangle.
        assertFalse(box.checkIntersect(new TRectangle(15, 15, 2, 2)));
        assertFalse(new TRectangle(15, 15, 2, 2).checkIntersect(box));
        assertFalse(box.checkIntersect(new TRectangle(10, 10, 20, 20)));
        assertFalse(box.checkIntersect(new TRectangle(30, 10, 5, 5)));
    }
}
