/*
 * Shows a splash image stretched to the view, then asks SceneManager for the main menu once more
 * than 2 seconds of update time have passed.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.scene.SceneManager.SceneType;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class SplashScene extends BaseScene 
{

	private Sprite splash;
	float splashTime=0;

	@Override
	public void createScene() 
	{
		
		splash = new Sprite(0, 0, resourcesManager.splash_region, vbom){
			@Override
		    protected void draw(final GLState pGLState, final Camera pCamera) {
		        super.draw(pGLState, pCamera);
		        pGLState.enableDither();
		    }
		};
		
		splash.setPosition(0, 0);
		// Stretched to the view size, whatever the image's own size.
		splash.setHeight(ResourceManager.ViewHeight);
		splash.setWidth(ResourceManager.ViewWidth);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
		
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// The sprite is detached and disposed before the scene itself.
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}

	@Override
	public void update(float dTime) {
		// Keeps adding seconds; the menu is loaded without a reset.
		splashTime+=dTime;
		if(splashTime>2)
		{
			SceneManager.getInstance()
			.loadScene("MainMenu");
		}
	}

	@Override
	public void resetScene() {
		
	}

}
