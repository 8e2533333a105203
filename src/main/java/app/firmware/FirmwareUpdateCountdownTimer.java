/*
 * Turns a fixed install duration into a percentage in the update dialog. The timer ticks every
 * second. Each tick computes the elapsed seconds times the percentage per second and shows it in
 * both the text and the progress bar. On finish it shows 100% and, one second later, posts a
 * UiUpdateTask with the dialog that was passed in.
 */
package app.firmware;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import app.lantania.UiUpdateTask;

public final class FirmwareUpdateCountdownTimer extends CountDownTimer {
    public static final int DEFAULT_VALUE = 0;
    public final Activity activity;
    public final Dialog dialog;
    public final ProgressMessageDialog progressDialog;
    /**
     * Percentage per second: a 50 s duration gives 100/50 = 2.0.
     */
    public final float stepSize;
    /**
     * Equals the duration in seconds because durationMillis is divided back by 1000.
     */
    public final float totalSeconds;

    public FirmwareUpdateCountdownTimer(float durationMillis, ProgressMessageDialog progressDialog, Activity activity, Dialog dialog, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.dialog = dialog;
        float seconds = durationMillis / 1000.0f;
        this.totalSeconds = seconds;
        // Percentage gained per elapsed second.
        this.stepSize = 100 / seconds;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        StringBuilder sb = new StringBuilder();
        sb.append(LanguageManagerKt.localized(R.string.updating_text, this.activity));
        sb.append(" 100%");
        this.progressDialog.showProgress(sb.toString());
        ProgressBar progressBar = this.progressDialog.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(100);
        }
        // The one-second delay leaves 100% visible before the follow-up UI task runs.
        new Handler(Looper.getMainLooper()).postDelayed(new UiUpdateTask(this.progressDialog, 11, this.dialog), 1000L);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 35999 ms left counts as 35 s.
        long secondsLeft = millisUntilFinished / 1000;
        // With 50 s total and 35 s left: (50 - 35) * 2.0 = 30, shown as 30%. A tick that reports
        // the full duration gives 0.
        int progress = (int) ((this.totalSeconds - secondsLeft) * this.stepSize);
        // A 0% result is skipped, so the dialog keeps its current text until real progress exists.
        if (progress != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(LanguageManagerKt.localized(R.string.updating_text, this.activity));
            sb.append(" ");
            sb.append(progress);
            sb.append('%');
            this.progressDialog.showProgress(sb.toString());
            ProgressBar progressBar = this.progressDialog.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        }
    }
}
