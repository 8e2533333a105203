/*
 * A SurfaceView that registers itself as its own surface callback, creates a MjpegStreamThread
 * bound to its holder and prepares a 12 px left-aligned paint in the default typeface. Of the
 * three surface callbacks, only destruction does real work: it waits for the streaming thread to
 * finish.
 */
package com.dordato.weldevikWideEvo.ui.custom.components.viewFinder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.stream.MjpegStreamThread;

public final class MjpegView extends SurfaceView implements SurfaceHolder.Callback {

    public static final int DEFAULT_MODE = 0;

    public MjpegStreamThread streamer;
    public Paint textPaint;

    public MjpegView(Context context, AttributeSet attrs) {
        super(context, attrs);

        SurfaceHolder holder = getHolder();
        holder.addCallback(this);

        // The thread is created here but is not started anywhere in this class.
        streamer = new MjpegStreamThread(this, holder);
        setFocusable(true);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint paint = textPaint;
        if (paint != null) {
            paint.setTextSize(12F);
        }
        Paint paint2 = textPaint;
        if (paint2 != null) {
            paint2.setTypeface(Typeface.DEFAULT);
        }
        getWidth();
        getHeight();
    }

    public final void setDisplayMode(int mode) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Loops until join completes without interruption, so interrupts are swallowed and this
        // call blocks until the streaming thread has ended.
        boolean retry = true;
        while (retry) {
            try {
                Thread thread = streamer;
                if (thread != null) {
                    thread.join();
                }
                retry = false;
            } catch (InterruptedException e) {
                // Retry joining thread until success
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        MjpegStreamThread thread = streamer;
        if (thread != null) {
            // Only synchronizes with the streaming thread's use of the surface
            synchronized (thread.surfaceHolder) {
            }
        }
    }
}
