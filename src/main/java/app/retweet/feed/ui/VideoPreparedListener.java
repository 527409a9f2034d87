/*
 * Runs when the pager's video is ready: it hides the loading spinner and attaches playback
 * controls. It reads the pager's videoView and progressBar at callback time, so they refer to the
 * page created last.
 */
package app.retweet.feed.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPagerAdapter pager;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.pager.progressBar.setVisibility(View.GONE);
        this.pager.videoView.setMediaController(new MediaController(this.pager.videoView.getContext()));
    }

    public VideoPreparedListener(MediaPagerAdapter mediaPagerAdapter) {
        this.pager = mediaPagerAdapter;
    }
}
