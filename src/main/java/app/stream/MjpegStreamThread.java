package app.stream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Draws the frames of a live MJPEG stream onto a SurfaceView. Frames handed to showFrame are drawn
 * one at a time, scaled to the view; only the newest frame is kept when drawing falls behind. The
 * thread ends when stopStreaming is called.
 */
public final class MjpegStreamThread extends Thread {
    public final SurfaceView view;
    public final SurfaceHolder surfaceHolder;
    private final Object frameLock = new Object();
    private Bitmap pendingFrame;
    private volatile boolean running = true;

    public MjpegStreamThread(SurfaceView view, SurfaceHolder surfaceHolder) {
        super("MjpegStreamThread");
        this.view = view;
        this.surfaceHolder = surfaceHolder;
    }

    /** Queues a decoded frame for drawing, replacing one not yet drawn. */
    public void showFrame(Bitmap frame) {
        synchronized (frameLock) {
            pendingFrame = frame;
            frameLock.notifyAll();
        }
    }

    /** Makes the thread finish after the frame it is drawing. */
    public void stopStreaming() {
        running = false;
        synchronized (frameLock) {
            frameLock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (running) {
            Bitmap frame;
            synchronized (frameLock) {
                while (running && pendingFrame == null) {
                    try {
                        frameLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                frame = pendingFrame;
                pendingFrame = null;
            }
            if (frame == null) {
                continue;
            }
            synchronized (surfaceHolder) {
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas == null) {
                    continue;
                }
                try {
                    canvas.drawColor(Color.BLACK);
                    canvas.drawBitmap(frame, null, new Rect(0, 0, view.getWidth(), view.getHeight()), null);
                } finally {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
