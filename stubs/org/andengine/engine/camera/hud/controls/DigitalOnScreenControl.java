// Stand-in for AndEngine (not the engine's code): a stick that snaps to one axis. The larger of
// the offsets from the base's centre gives +-1 on its axis and 0 on the other; the centre gives (0, 0).
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DigitalOnScreenControl extends BaseOnScreenControl {
    public DigitalOnScreenControl(float pX, float pY, Camera pCamera, ITextureRegion pControlBaseTextureRegion,
                                  ITextureRegion pControlKnobTextureRegion, float pTimeBetweenUpdates,
                                  VertexBufferObjectManager pVertexBufferObjectManager, IOnScreenControlListener pOnScreenControlListener) {
        super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates,
                pVertexBufferObjectManager, pOnScreenControlListener);
    }

    @Override
    protected float[] valueForOffset(float pOffsetX, float pOffsetY) {
        if (pOffsetX == 0 && pOffsetY == 0) {
            return new float[]{0, 0};
        }
        if (Math.abs(pOffsetX) >= Math.abs(pOffsetY)) {
            return new float[]{Math.signum(pOffsetX), 0};
        }
        return new float[]{0, Math.signum(pOffsetY)};
    }
}
