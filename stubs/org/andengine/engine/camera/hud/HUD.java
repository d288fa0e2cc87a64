// Stand-in for AndEngine (not the engine's code): a scene that sits on the camera, above the game.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
