/*
 * Static helpers that map direction indices 0 to 3 to and from the names North, East, South and
 * West, turn grid cell indices into pixel positions, make random floats, and pass rectangle
 * intersection tests on to TRectangle.
 */
package com.QuateLio.AdvancedBattleCity.utils;

import android.graphics.PointF;

import java.util.Random;

public class MathUtils {
    public static boolean checkIntersect(TRectangle a, TRectangle b) {
        return a.checkIntersect(b);
    }

    public static String getDirection(int d) {
        String[] s = new String[]{ "North", "East", "South", "West" };
        // Out-of-range indices are clamped, so -2 gives North and 7 gives West.
        if (d < 0) {
            d = 0;
        }

        if (d >= 4) {
            d = 3;
        }

        return s[d];
    }

    public static int getDirection(String s) {
        String[] Strings = new String[]{ "North", "East", "South", "West" };

        // Names are matched with contains in index order, so "NorthWest" returns 0; text without
        // any name also returns 0.
        for(int i = 0; i < 4; ++i) {
            if (s.contains(Strings[i])) {
                return i;
            }
        }

        return 0;
    }

    public static PointF getPositionInGrid(float index_y, float index_x, float block_width, float block_height) {
        PointF r = new PointF(0.0F, 0.0F);
        r.y = index_y * block_height;
        r.x = index_x * block_width;
        return r;
    }

    public static float rand() {
        Random r = new Random();
        // Integer part 0 to 1999 plus a fraction below 1, so results lie in [0, 2000).
        return r.nextInt(2000) + r.nextFloat();
    }

    public static float rand(float max) {
        Random r = new Random();
        // max is truncated to int and must be at least 1, since nextInt rejects a bound of zero;
        // rand(3.7f) yields [0, 3).
        return r.nextInt((int)max) + r.nextFloat();
    }
}
