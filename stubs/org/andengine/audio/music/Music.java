// Stand-in for AndEngine (not the engine's code): a clip of known length. No device audio: it is
// playing from play() until its length has passed on SystemClock.uptimeMillis, or until stop.
package org.andengine.audio.music;

import android.os.SystemClock;

public class Music {
    private final long mLengthMillis;
    private float mVolume = 1;
    private long mStartMillis;
    private boolean mStarted;

    public Music(long pLengthMillis) {
        mLengthMillis = pLengthMillis;
    }

    public void play() {
        mStartMillis = SystemClock.uptimeMillis();
        mStarted = true;
    }

    public void stop() { mStarted = false; }

    public boolean isPlaying() {
        return mStarted && SystemClock.uptimeMillis() - mStartMillis < mLengthMillis;
    }

    public void setVolume(float pVolume) { mVolume = pVolume; }
}
