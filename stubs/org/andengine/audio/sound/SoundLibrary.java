// Stand-in for AndEngine (not the engine's code): sounds by id.
package org.andengine.audio.sound;

import java.util.HashMap;

public class SoundLibrary {
    private final HashMap<Integer, Sound> mSounds = new HashMap<Integer, Sound>();

    public void put(int pID, Sound pSound) { mSounds.put(pID, pSound); }
    public Sound get(int pID) { return mSounds.get(pID); }
}
