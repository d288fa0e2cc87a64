/*
 * Preloads a fixed set of .ogg assets as AndEngine Music objects keyed by the integer value of
 * Types.SOUND, and lets callers start one or ask whether it is playing. loadAllMusic must run
 * after ResourceManager's engine and activity are set and before play or isPlaying, since both
 * look up the library it creates. The static music field is only scratch space, overwritten by
 * each load and each lookup.
 */
package com.QuateLio.AdvancedBattleCity.controller;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.game.Types;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicLibrary;

public class MusicManager {
	static MusicLibrary library;
    static Music music;
    //Load all music into the library
    public static void loadAllMusic()
    {
        // Asset names below are resolved relative to this folder.
        MusicFactory.setAssetBasePath("mfx/");
        library = new MusicLibrary();
        try
        {
	        music = MusicFactory.createMusicFromAsset(ResourceManager.getInstance().engine.getMusicManager(), ResourceManager.getInstance().activity,"steelhit.ogg");
	        library.put(Types.SOUND.SND_MENUITEM.getValue(), music);
	        
	        music = MusicFactory.createMusicFromAsset(ResourceManager.getInstance().engine.getMusicManager(), ResourceManager.getInstance().activity,"levelstarting.ogg");
	        library.put(Types.SOUND.SND_LEVELSTARTING.getValue(), music);
	        
	        music = MusicFactory.createMusicFromAsset(ResourceManager.getInstance().engine.getMusicManager(), ResourceManager.getInstance().activity,"moving.ogg");
	        // The movement and game-over tracks play at 0.3 volume, while the first two keep their
	        // default volume.
	        music.setVolume(0.3f);
	        library.put(Types.SOUND.SND_MOVING.getValue(), music);
	        
	        music = MusicFactory.createMusicFromAsset(ResourceManager.getInstance().engine.getMusicManager(), ResourceManager.getInstance().activity,"nmoving.ogg");
	        music.setVolume(0.3f);
	        library.put(Types.SOUND.SND_NMOVING.getValue(), music);
	        
	        music = MusicFactory.createMusicFromAsset(ResourceManager.getInstance().engine.getMusicManager(), ResourceManager.getInstance().activity,"gameover.ogg");
	        music.setVolume(0.3f);
	        library.put(Types.SOUND.SND_GAMEOVER.getValue(), music);
        }
        catch(Exception ex)
        {
        	// One failing asset stops loading of the ones after it, but entries already put stay
        	// in the library.
        	ex.printStackTrace();
        	System.out.println("Khong load music dc");
        }
        
    }

    /**
     * Starts the looked-up track only if it is idle, so repeated calls while it plays do not
     * restart it. SoundManager.play, by contrast, always restarts.
     */
    public static void play(Types.SOUND soundCode)
    {
        music=library.get(soundCode.getValue());
        if (!music.isPlaying()) 
        {
        	music.play();
		}
        
    }
    
    public static boolean isPlaying(Types.SOUND sound)
    {
    	music =library.get(sound.getValue());
    	return music.isPlaying();
    }
}
