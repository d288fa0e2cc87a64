/*
 * Checks the frame-animation rules of NaturalSprite and one idle rule of EnemyTank. These cover
 * how named frame lists are added, started, restarted or ignored, when a one-shot animation ends,
 * and when the idle frame is chosen. Every sprite is cut from one shared tiled region with a null
 * last constructor argument, and time is advanced by calling onUpdate and Update directly.
 */
package com.QuateLio.AdvancedBattleCity.sprite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

public class BaseSpriteTest {
    private static final TiledTextureRegion TILES = new TiledTextureRegion(null, 0, 0, 448, 128, 28, 8);

    /**
     * A sprite at 5,6 drawn 40×30, with a two-tile Run list and a one-tile IdleNorth list.
     */
    private static NaturalSprite sprite() {
        NaturalSprite sprite = new NaturalSprite(5, 6, 40, 30, TILES, null);
        sprite.addFrame("Run", new int[]{20, 48});
        sprite.addFrame("IdleNorth", new int[]{76});
        return sprite;
    }

    @Test
    public void takesGivenSizeAndStartsOnFirstFrame() {
        NaturalSprite sprite = sprite();
        assertEquals(40, sprite.getWidth(), 0);
        assertEquals(30, sprite.getHeight(), 0);
        sprite.animating("Run");
        assertEquals(20, sprite.getCurrentTileIndex());
        // 0.06 s of update moves Run from its first tile, 20, to its second, 48.
        sprite.onUpdate(0.06f);
        assertEquals(48, sprite.getCurrentTileIndex());
    }

    @Test
    public void sameNameDoesNotRestartButNewNameDoes() {
        NaturalSprite sprite = sprite();
        sprite.animating("Run");
        sprite.onUpdate(0.06f);
        // Asking again for the running name keeps the current tile, 48, instead of restarting at
        // 20.
        sprite.animating("Run");
        assertEquals(48, sprite.getCurrentTileIndex());
        // A new name restarts on its first tile. Its text after "Idle" becomes directionFrameName,
        // here "North".
        sprite.animating("IdleNorth");
        assertEquals(76, sprite.getCurrentTileIndex());
        assertEquals("North", sprite.directionFrameName);
        // An unknown name changes nothing: the tile, the animating flag and the direction all
        // stay.
        sprite.animating("Missing");
        assertEquals(76, sprite.getCurrentTileIndex());
        assertTrue(sprite.isAnimating());
        assertEquals("North", sprite.directionFrameName);
    }

    @Test
    public void addFrameReplacesAndResetClears() {
        NaturalSprite sprite = sprite();
        // Adding under an existing name replaces its tile list.
        sprite.addFrame("Run", new int[]{1});
        sprite.animating("Run");
        assertArrayEquals(new int[]{1}, sprite.getAnimateFrame());
        // Reset stops the animation and returns to tile 0.
        sprite.reset();
        assertFalse(sprite.isAnimating());
        assertEquals(0, sprite.getCurrentTileIndex());
    }

    @Test
    public void nonLoopingAnimationEndsOnlyAfterItsLastFrame() {
        NaturalSprite high = sprite(), low = sprite();
        high.addFrame("Once", new int[]{60, 61, 62});
        low.addFrame("Once", new int[]{0, 1});
        // The same steps run on high and low tile numbers, so the end check cannot depend on which
        // tiles are used.
        for (NaturalSprite sprite : new NaturalSprite[]{high, low}) {
            sprite.animating("Once", false);
            sprite.Update(0.02f);
            assertTrue(sprite.isAnimating());
            // After one short Update the animation still runs. Only after 0.2 s has passed its
            // last frame does the next Update end it.
            sprite.onUpdate(0.2f);
            sprite.Update(0.02f);
            assertFalse(sprite.isAnimating());
        }
    }

    @Test
    public void idleHookRunsOnlyWhenNeitherMovingNorAnimating() {
        EnemyTank tank = new EnemyTank(0, 0, 32, 32, TILES, null);
        tank.addFrame("IdleSpecSouth", new int[]{7});
        tank.moving("South");
        // While the tank moves, Update starts no animation, even though an idle list exists.
        tank.Update(0.02f);
        assertFalse(tank.isAnimating());
        tank.setMoving(false);
        // Once stopped, Update picks "IdleSpec" plus the facing, South, showing tile 7.
        tank.Update(0.02f);
        assertEquals("IdleSpecSouth", tank.getFrameName());
        assertEquals(7, tank.getCurrentTileIndex());
    }
}
