// Stand-in for AndEngine (not the engine's code): no vertex buffers exist without GL.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
