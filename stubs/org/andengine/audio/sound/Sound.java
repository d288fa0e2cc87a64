// Stand-in for AndEngine (not the engine's code): a short clip. No device audio: it keeps only
// its play count and volume.
package org.andengine.audio.sound;

public class Sound {
    private final String mAssetPath;
    private float mVolume = 1;
    private int mPlayCount;
    private boolean mPlaying;

    public Sound(String pAssetPath) {
        mAssetPath = pAssetPath;
    }

    public String getAssetPath() { return mAssetPath; }

    public void play() {
        mPlayCount++;
        mPlaying = true;
    }

    public void stop() { mPlaying = false; }
    public boolean isPlaying() { return mPlaying; }
    public int getPlayCount() { return mPlayCount; }
    public float getVolume() { return mVolume; }
    public void setVolume(float pVolume) { mVolume = pVolume; }
}
