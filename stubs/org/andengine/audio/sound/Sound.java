// Stand-in for AndEngine (not the engine's code): a short clip. No device audio: it keeps only
// its play count and volume.
package org.andengine.audio.sound;

public class Sound {
    private float mVolume = 1;
    private int mPlayCount;

    public Sound(String pAssetPath) {
    }

    public void play() {
        mPlayCount++;
    }

    public void stop() {
    }

    public int getPlayCount() { return mPlayCount; }
    public void setVolume(float pVolume) { mVolume = pVolume; }
}
