// Stand-in for the phone that Robolectric lacks: its GPU (see the two shadows beside this file),
// its 1080x1920 portrait surface, its speaker, its touch screen and its Back key. It starts
// AndroidLauncher as the launcher does and draws a frame every 16 ms of Robolectric's clock.
package com.torlano.virusrun.phone;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.torlano.virusrun.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

public class Phone {
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;
    public static final float FRAME = 0.016f;

    public final AndroidLauncher launcher;
    private final AndroidGraphics graphics;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("glGetString"))
                    return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : null;
                Class<?> type = method.getReturnType();
                if (type == boolean.class) return false;
                return type == int.class ? 0 : null;
            });

    public Phone() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        try {
            Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
            setupGL.setAccessible(true);
            setupGL.invoke(graphics, gl);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
    }

    /** Draws one frame 16 ms after the last. */
    public void frame() {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        graphics.onDrawFrame(gl);
    }

    public void frames(float seconds) {
        for (int i = Math.round(seconds / FRAME); i > 0; i--) frame();
    }

    /** Touches the screen at x, y (pixels, y from the top) and lifts, then draws the next frame. */
    public void tap(int x, int y) {
        View screen = graphics.getView();
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    /** Presses and releases the Back key, then draws the next frame. */
    public void back() {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }
}
