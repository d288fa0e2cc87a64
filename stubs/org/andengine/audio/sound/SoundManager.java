// Stand-in for AndEngine (not the engine's code): the engine's sound registry; no device audio.
package org.andengine.audio.sound;

public class SoundManager {
}
