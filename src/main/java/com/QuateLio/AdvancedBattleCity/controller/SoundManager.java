/*
 * Preloads short sound effects as AndEngine Sound objects keyed by Types.SOUND values and plays
 * them on request, restarting any that is already playing. The canPlay flag, refreshed by update
 * from MusicManager, mutes every play call while the level-starting music runs. For that reason
 * update has to be called regularly for the mute to begin and end. loadAllSound needs
 * ResourceManager's engine and activity and must run before play, which reads the library it
 * creates.
 */
package com.QuateLio.AdvancedBattleCity.controller;

import com.QuateLio.AdvancedBattleCity.ResourceManager;
import com.QuateLio.AdvancedBattleCity.game.Types;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundLibrary;

public class SoundManager {
	static SoundLibrary library;
    static Sound sound;
    static boolean canPlay = true;
    //Load all sounds into the library
    public static void loadAllSound()
    {
       // Asset names below resolve relative to this folder, the same one MusicManager uses.
       SoundFactory.setAssetBasePath("mfx/");
        library = new SoundLibrary();
        try
        {
	        // The menu item and count keys each get their own Sound built from the same file, so
	        // each can be stopped and restarted without touching the other.
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"steelhit.ogg");
	        library.put(Types.SOUND.SND_MENUITEM.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"steelhit.ogg");
	        library.put(Types.SOUND.SND_COUNT.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"brickhit.ogg");
	        library.put(Types.SOUND.SND_BRICKHIT.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"ice.ogg");
	        library.put(Types.SOUND.SND_ICE.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"levelstarting.ogg");
	        library.put(Types.SOUND.SND_LEVELSTARTING.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"gameover.ogg");
	        sound.setVolume(1.0f);
	        library.put(Types.SOUND.SND_GAMEOVER.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"moving.ogg");
	        // The movement effects play at 0.3, below the 1.0 used for shots, explosions and
	        // bonuses.
	        sound.setVolume(0.3f);
	        library.put(Types.SOUND.SND_MOVING.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"nmoving.ogg");
	        sound.setVolume(0.3f);
	        library.put(Types.SOUND.SND_NMOVING.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"shoot.ogg");
	        sound.setVolume(1.0f);
	        library.put(Types.SOUND.SND_SHOOT.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"eexplosion.ogg");
	        sound.setVolume(1.0f);
	        library.put(Types.SOUND.SND_EEXPLOSION.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"fexplosion.ogg");
	        sound.setVolume(1.0f);
	        library.put(Types.SOUND.SND_FEXPLOSION.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"pause.ogg");
	        sound.setVolume(1.0f);
	        library.put(Types.SOUND.SND_PAUSE.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"life.ogg");
	        sound.setVolume(1.0f);
	        library.put(Types.SOUND.SND_LIFE.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"bonus.ogg");
	        sound.setVolume(1.0f);
	        library.put(Types.SOUND.SND_BONUS.getValue(), sound);
	        
	        sound = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().engine.getSoundManager(), ResourceManager.getInstance().activity,"tbonushit.ogg");
	        sound.setVolume(1.0f);
	        library.put(Types.SOUND.SND_TBONUSHIT.getValue(), sound);
        }
        catch(Exception ex)
        {
        	// Loading stops at the first failing asset. Entries added before it remain, and later
        	// keys are missing from the library.
        	ex.printStackTrace();
        	System.out.println("Khong load sound dc");
        }
        
    }
    //Restart the given sound, unless playing is blocked
    
    public static void play(Types.SOUND soundCode)
    {
        // The lookup runs even when playing is blocked; the flag only decides whether the sound is
        // touched.
        sound=library.get(soundCode.getValue());
        if(canPlay)
        {
        	// Stopping before play makes each call restart the effect from its beginning. For
        	// example, rapid shots each cut off the previous shot sound.
        	sound.stop();
        	sound.play();
	       
        }
        
    }
    
    /**
     * This polls MusicManager, so MusicManager.loadAllMusic must have run first. canPlay is false
     * while the level-starting track plays and becomes true on the first update after it ends.
     */
    public static void update() {
		if(MusicManager.isPlaying(Types.SOUND.SND_LEVELSTARTING)) {
			canPlay = false;
		} else {
			canPlay = true;
		}
	}
}
