// Stand-in for the phone's GPU, which Robolectric lacks: it names itself, hands out shader and
// program names and compiles and links every shader. Every other GL call draws nothing.
package com.torlano.virusrun.phone;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGLES20 {
    private static int lastName;

    @Implementation
    protected static String glGetString(int name) {
        if (name == GLES20.GL_VERSION) return "OpenGL ES 2.0";
        if (name == GLES20.GL_EXTENSIONS) return "";
        return "stand-in";
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return ++lastName;
    }

    @Implementation
    protected static int glCreateProgram() {
        return ++lastName;
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(0, pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(0, pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
    }
}
