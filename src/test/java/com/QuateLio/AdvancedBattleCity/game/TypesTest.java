/*
 * Checks the number-to-enum conversions in Types and the helpers in MathUtils. It covers how each
 * converter falls back on codes outside its range. No activity or looper is needed.
 */
package com.QuateLio.AdvancedBattleCity.game;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import com.QuateLio.AdvancedBattleCity.utils.MathUtils;

import org.junit.Test;

public class TypesTest {
    @Test
    public void directionsMapUnknownToUp() {
        // Directions are numbered clockwise from up, 0 to 3, and convert both ways.
        Types.DIRECTION[] clockwise = {Types.DIRECTION.DIR_UP, Types.DIRECTION.DIR_RIGHT, Types.DIRECTION.DIR_DOWN, Types.DIRECTION.DIR_LEFT};
        for (int i = 0; i < 4; i++) {
            assertEquals(clockwise[i], Types.DIRECTION.getValue(i));
            assertEquals(i, clockwise[i].getValue());
        }
        // DIR_NONE's value and 4 both fall back to DIR_UP.
        assertEquals(Types.DIRECTION.DIR_UP, Types.DIRECTION.getValue(Types.DIRECTION.DIR_NONE.getValue()));
        assertEquals(Types.DIRECTION.DIR_UP, Types.DIRECTION.getValue(4));
    }

    @Test
    public void blockCodesMapOnlyZeroToTen() {
        // The array's order is the block code, 0 to 10, so the index equals the value.
        Types.BLOCK_TYPE[] byCode = {Types.BLOCK_TYPE.BT_EMPTY, Types.BLOCK_TYPE.BT_BRICK, Types.BLOCK_TYPE.BT_STEEL,
                Types.BLOCK_TYPE.BT_ICE, Types.BLOCK_TYPE.BT_JUNGLE, Types.BLOCK_TYPE.BT_SEA, Types.BLOCK_TYPE.BT_EAGLE,
                Types.BLOCK_TYPE.BT_BRICK_VLEFT, Types.BLOCK_TYPE.BT_BRICK_HTOP, Types.BLOCK_TYPE.BT_BRICK_VRIGHT,
                Types.BLOCK_TYPE.BT_BRICK_HBOT};
        for (int code = 0; code < byCode.length; code++) {
            assertEquals(byCode[code], Types.getBlockType(code));
            assertEquals(code, byCode[code].getValue());
        }
        // Code 11 and BT_EDGE's value both read back as BT_EMPTY.
        assertEquals(Types.BLOCK_TYPE.BT_EMPTY, Types.getBlockType(11));
        assertEquals(Types.BLOCK_TYPE.BT_EMPTY, Types.getBlockType(Types.BLOCK_TYPE.BT_EDGE.getValue()));
    }

    @Test
    public void bonusesAndLevelsFallBack() {
        // Bonus codes 1 to 8 round-trip; 0 and 9 give BONUS_NONE.
        for (int i = 1; i <= 8; i++) {
            assertEquals(i, Types.getBonusType(i).getValue());
        }
        assertEquals(Types.BONUS_TYPE.BONUS_NONE, Types.getBonusType(0));
        assertEquals(Types.BONUS_TYPE.BONUS_NONE, Types.getBonusType(9));
        assertEquals(Types.TANKLEVEL.TL_4, Types.TANKLEVEL.getValue(4));
        // An out-of-range tank level gives TL_1, and shield level 0 gives SL_1.
        assertEquals(Types.TANKLEVEL.TL_1, Types.TANKLEVEL.getValue(5));
        assertEquals(Types.SHIELDLEVEL.SL_3, Types.SHIELDLEVEL.getValue(3));
        assertEquals(Types.SHIELDLEVEL.SL_1, Types.SHIELDLEVEL.getValue(0));
    }

    @Test
    public void directionNamesAndGridPositions() {
        // Integers, including -1 and 7, map to compass names.
        assertEquals("North", MathUtils.getDirection(-1));
        assertEquals("South", MathUtils.getDirection(2));
        assertEquals("West", MathUtils.getDirection(7));
        // A name containing "West" gives 3; one with no direction gives 0.
        assertEquals(3, MathUtils.getDirection("1WestRun"));
        assertEquals(0, MathUtils.getDirection("Idle"));
        PointF p = MathUtils.getPositionInGrid(2, 3, 32, 16);
        // The results fit x = 3 × 32 and y = 2 × 16.
        assertEquals(96, p.x, 0);
        assertEquals(32, p.y, 0);
    }
}
