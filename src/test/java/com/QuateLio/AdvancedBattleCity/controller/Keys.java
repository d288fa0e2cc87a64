package com.QuateLio.AdvancedBattleCity.controller;

/** Sets the controls as their listeners would, then takes the frame's snapshot. */
public class Keys {
    public static void set(float stickX, float stickY, boolean button) {
        OnScreenControl controls = OnScreenControl.getInstance();
        controls.onScreenControlListener.onControlChange(null, stickX, stickY);
        controls.onScreenButtonListener.onControlChange(null, button ? 1 : 0, 0);
    }

    public static void frame(float stickX, float stickY, boolean button) {
        set(stickX, stickY, button);
        ControllerManager.getInstance().Update();
    }
}
