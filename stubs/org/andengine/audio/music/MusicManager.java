// Stand-in for AndEngine (not the engine's code): the engine's music registry; no device audio.
package org.andengine.audio.music;

public class MusicManager {
}
