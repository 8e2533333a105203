package app.printhistory.detail;

import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * A listener that restarts video playback when it reaches completion,
 * so that the video plays in a loop.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    public VideoCompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Calling start again from the completion callback restarts the same video, which gives
        // the looping playback.
        videoView.start();
    }
}
