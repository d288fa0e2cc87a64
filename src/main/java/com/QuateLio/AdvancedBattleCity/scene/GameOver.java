/*
 * Shows a full-view game-over image and starts the game-over sound on the first update. Once that
 * sound has stopped it waits a further two seconds before loading the menu. resetScene clears the
 * flag and timer so the sequence plays again on the next visit.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.controller.MusicManager;
import com.QuateLio.AdvancedBattleCity.game.Types;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class GameOver extends BaseScene {

	private Sprite splash;
	float splashTime = 0;
	boolean isPlay = false;

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void createScene() {
		splash = new Sprite(0, 0, resourcesManager.gameover_region, vbom) {
			@Override
			protected void draw(GLState pGLState, Camera pCamera) {
				super.draw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		splash.setPosition(0, 0);
		splash.setHeight(ResourceManager.ViewHeight);
		splash.setWidth(ResourceManager.ViewWidth);
		this.attachChild(splash);
	}

	@Override
	public void resetScene() {
		isPlay = false;
		splashTime = 0;
	}

	@Override
	public void disposeScene() {
		// Detaches before disposing, so the scene graph no longer holds the image.
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}

	@Override
	public void update(float pSecondsElapsed) {
		if (!isPlay) {
			isPlay = true;
			MusicManager.play(Types.SOUND.SND_GAMEOVER);
		} else if (!MusicManager.isPlaying(Types.SOUND.SND_GAMEOVER)) {
			// splashTime grows only after the sound ends, so the menu loads just over 2 s after
			// the sound stops.
			if ((splashTime += pSecondsElapsed) > 2) {
				SceneManager.getInstance().loadScene(
						SceneManager.SceneType.SCENE_MENU, true);
			}
		}
	}

	@Override
	public void onBackKeyPressed() {
		
	}

}
