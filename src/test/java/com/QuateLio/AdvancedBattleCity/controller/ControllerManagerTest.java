/*
 * Drives ControllerManager frame by frame through Keys, which calls the controls' listeners
 * directly. It then reads the edge flags that Update derives by comparing one snapshot with the
 * previous one. No activity is started.
 */
package com.QuateLio.AdvancedBattleCity.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ControllerManagerTest {
    /**
     * The singleton is shared by every test here; each test ends on a released frame so the next
     * one starts neutral.
     */
    private final ControllerManager ctrl = ControllerManager.getInstance();

    @Test
    public void stickEdgesComeOncePerPressAndRelease() {
        // Two neutral frames flush any edge left over from an earlier state.
        Keys.frame(0, 0, false);
        Keys.frame(0, 0, false);
        assertFalse(ctrl.hasMoveKeyUp());
        assertFalse(ctrl.hasMoveKeyDown());

        Keys.frame(0, -1, false);
        assertTrue(ctrl.hasMoveKeyDown());
        assertEquals(OnScreenControl.UP, ctrl.getMoveKey());
        Keys.frame(0, -1, false);
        assertFalse(ctrl.hasMoveKeyDown());
        assertTrue(ctrl.isMoveKeyDown());
        // Swinging from up to left without a release gives no new down edge, but the reported key
        // follows the stick.
        Keys.frame(-1, 0, false);
        assertFalse(ctrl.hasMoveKeyDown());
        assertEquals(OnScreenControl.LEFT, ctrl.getMoveKey());
        Keys.frame(0, 0, false);
        assertTrue(ctrl.hasMoveKeyUp());
        Keys.frame(0, 0, false);
        assertFalse(ctrl.hasMoveKeyUp());
    }

    @Test
    public void stickAxesMapToKeysXFirst() {
        // With both axes pushed, the x axis wins: (1, 1) reads as RIGHT.
        Keys.frame(1, 1, false);
        assertEquals(OnScreenControl.RIGHT, ctrl.getMoveKey());
        Keys.frame(0, 1, false);
        assertEquals(OnScreenControl.DOWN, ctrl.getMoveKey());
        Keys.frame(0, 0, false);
        assertEquals(OnScreenControl.UNMOVING, ctrl.getMoveKey());
    }

    @Test
    public void buttonEdges() {
        Keys.frame(0, 0, false);
        Keys.frame(0, 0, true);
        assertTrue(ctrl.hasAKeyDown());
        assertTrue(ctrl.isAKeyDown());
        Keys.frame(0, 0, true);
        assertFalse(ctrl.hasAKeyDown());
        Keys.frame(0, 0, false);
        assertTrue(ctrl.hasAKeyUp());
        assertFalse(ctrl.isAKeyDown());
        // Two snapshots in one frame lose the edge.
        Keys.set(0, 0, true);
        // The second Update compares the snapshot with itself, so the press edge seen by the first
        // call is gone.
        ctrl.Update();
        ctrl.Update();
        assertFalse(ctrl.hasAKeyDown());
        Keys.frame(0, 0, false);
    }
}
