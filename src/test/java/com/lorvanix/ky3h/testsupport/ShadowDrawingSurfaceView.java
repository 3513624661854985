package com.lorvanix.ky3h.testsupport;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * A SurfaceView whose holder hands out a canvas (Robolectric's own holder returns null from
 * lockCanvas, so a drawing loop such as ECGDrawWaveManager's never takes a sample). It counts the
 * frames posted. Use with @Config(shadows = ShadowDrawingSurfaceView.class).
 */
@Implements(SurfaceView.class)
public class ShadowDrawingSurfaceView extends ShadowSurfaceView {

    private final AtomicInteger posted = new AtomicInteger();
    private final Bitmap bitmap = Bitmap.createBitmap(480, 200, Bitmap.Config.ARGB_8888);

    private final SurfaceHolder holder = new FakeSurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            return new Canvas(bitmap);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return new Canvas(bitmap);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            posted.incrementAndGet();
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** Frames drawn and posted so far. */
    public int getPostedFrames() {
        return posted.get();
    }
}
