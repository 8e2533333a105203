/*
 * Receives the result of an asynchronous PixelCopy request. On success (result 0) it sets q on the
 * shared flag, and in every case it counts down the latch so the waiting thread resumes.
 */
package app.replay;

import aj.r_2;

import android.view.PixelCopy;

import java.util.concurrent.CountDownLatch;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final r_2 success;
    public final CountDownLatch latch;

    public PixelCopyListener(r_2 success, CountDownLatch countDownLatch) {
        this.success = success;
        this.latch = countDownLatch;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int i) {
        r_2 copied = this.success;
        lb.b_2.f(copied, "$success");
        CountDownLatch countDownLatch = this.latch;
        lb.b_2.f(countDownLatch, "$latch");
        if (i == 0) {
            copied.q = true;
        }
        countDownLatch.countDown();
    }
}
