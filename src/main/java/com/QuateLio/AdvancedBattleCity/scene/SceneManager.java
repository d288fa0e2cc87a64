/*
 * Keeps a registry of scenes keyed by string, with SceneType supplying the key for each kind of
 * scene, and switches the engine between them. prepareScene builds one instance of each scene and
 * stores it under its key; loadScene then finds entries by those keys. When rebuild is set,
 * loadScene calls resetScene on the stored instance before showing it, so scenes are reused rather
 * than rebuilt. The single shared instance is reached through getInstance.
 */
package com.QuateLio.AdvancedBattleCity.scene;

import com.QuateLio.AdvancedBattleCity.ResourceManager;

import java.util.HashMap;

import org.andengine.engine.Engine;

public class SceneManager 
{
	//visibility for derived classes
	//hashmap containing all scenes (by name)
	protected HashMap<String, BaseScene> scenes = new HashMap<String, BaseScene>();
	/**
	 * Created when the class is first used, and the engine field is read at that moment, so
	 * ResourceManager's engine must already be set.
	 */
	private static final SceneManager INSTANCE = new SceneManager();
	//current scene
	private BaseScene currentScene;
	//current scene type
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	//to fetch engine
	private Engine engine = ResourceManager.getInstance().engine;
	/**
	 * Each value carries the key its scene is stored under; SplashScene loads the menu by the raw
	 * string "MainMenu", so that string must match.
	 */
	public enum SceneType
	{
		SCENE_SPLASH("Splash"),
		SCENE_MENU("MainMenu"),
		SCENE_LEVELSEL("ChooseLevel"),
		SCENE_LOADING("Loading"),
		SCENE_GAME("MainGame"),
		SCENE_POINT("Point"),
		SCENE_CONTRUCT("Contruct"),
		SCENE_GAMEOVER("GameOver");
		
		String value;
		private SceneType(String val) {
			value=val;
		}
		public String getValue()
		{
			return value;
		}
	}
	//new scene
	public void setScene(BaseScene scene)
	{
		//set scene for engine
		engine.setScene(scene);
		currentScene = scene;
		// The type comes from the scene itself, not from the key it was stored under.
		currentSceneType = scene.getSceneType();
	}
	public static SceneManager getInstance(){
		return INSTANCE;
	}
	public SceneType getCurrentSceneType(){
		return currentSceneType;
	}
	public BaseScene getCurrentScene(){
		return currentScene;
	}
	public void setScene(String name){
		// An unknown name does nothing, and the current scene stays shown.
		if(scenes.containsKey(name))
			setScene(scenes.get(name));
	}
	//add a scene
	public void addScene(String name,BaseScene base){
		// Replaces any scene under this name; a null base only removes the old one.
		removeScene(name);
		if(base != null)scenes.put(name, base);
	}
	public void addScene(SceneType name,BaseScene base){
		removeScene(name.getValue());
		if(base != null)scenes.put(name.getValue(), base);
	}
	/**
	 * Without overwrite, an existing entry wins and base is dropped.
	 */
	public void addScene(SceneType name,BaseScene base,boolean overwrite){
		if(overwrite)
			removeScene(name.getValue());
		else 
			if(scenes.containsKey(name.getValue()))
				return;
		if(base != null)scenes.put(name.getValue(), base);
	}
	public void addScene(String name,BaseScene base,boolean overwrite){
		if(overwrite)
			removeScene(name);
		else 
			if(scenes.containsKey(name))
				return;
		if(base != null)scenes.put(name, base);
	}
	//remove a scene
	public void removeScene(String name){
		if(scenes.containsKey(name))scenes.remove(name);
	}
	public void loadScene(String name){
		setScene(name);
	}
	public void loadScene(SceneType name){
		setScene(name.getValue());		
	}
	public void loadScene(String name,boolean rebuild){
		if(scenes.containsKey(name)){
			BaseScene base = scenes.get(name);
			// The reset happens before the engine switches, so the scene's first update sees its
			// start state.
			if(rebuild)base.resetScene();
		}
		setScene(name);		
	}
	public void loadScene(SceneType name,boolean rebuild){
		loadScene(name.getValue(), rebuild);
	}
	public void disposeScene(String name)
	{
		// Only calls the scene's own disposeScene; its map entry stays.
		if(scenes.containsKey(name))
			scenes.get(name).disposeScene();
	}
	
	public void prepareScene(){
		addScene(SceneType.SCENE_SPLASH,new SplashScene());
		addScene(SceneType.SCENE_MENU,new MainMenuScene());
		addScene(SceneType.SCENE_LEVELSEL,new LevelSelectionScene());
		addScene(SceneType.SCENE_LOADING,new LoadingScene());
		addScene(SceneType.SCENE_GAME,new GameScene());
		addScene(SceneType.SCENE_GAMEOVER,new GameOver());
		addScene(SceneType.SCENE_POINT, new PointScene());
		addScene(SceneType.SCENE_CONTRUCT,new ContructionScene());
	}
	protected SceneManager(){
		
	}
}
