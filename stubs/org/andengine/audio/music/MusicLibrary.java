// Stand-in for AndEngine (not the engine's code): music by id.
package org.andengine.audio.music;

import java.util.HashMap;

public class MusicLibrary {
    private final HashMap<Integer, Music> mMusics = new HashMap<Integer, Music>();

    public void put(int pID, Music pMusic) { mMusics.put(pID, pMusic); }
    public Music get(int pID) { return mMusics.get(pID); }
}
