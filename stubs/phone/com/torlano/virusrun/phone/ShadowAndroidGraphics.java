// Stand-in for the phone's GPU driver, which Robolectric lacks: the GPU answers that it runs
// OpenGL ES 2.0, so libGDX makes its GLSurfaceView.
package com.torlano.virusrun.phone;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
