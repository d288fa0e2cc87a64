// Stand-in for AndEngine (not the engine's code): something updated once a frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
