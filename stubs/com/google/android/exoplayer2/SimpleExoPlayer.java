// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2, not served): only the members VideoPlayerActivity calls.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * A player that keeps its media source and its state (idle until prepared, buffering once prepared,
 * idle again when released) but decodes and plays nothing.
 */
public class SimpleExoPlayer implements Player {

    private final RenderersFactory renderersFactory;
    private final TrackSelector trackSelector;
    private final LoadControl loadControl;
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private boolean released;

    SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        this.renderersFactory = renderersFactory;
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void prepare(MediaSource mediaSource) {
        if (released) {
            throw new IllegalStateException("player released");
        }
        this.mediaSource = mediaSource;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    @Override
    public int getPlaybackState() {
        // Stays buffering once prepared, unlike ExoPlayer, which moves on to ready or ended.
        return mediaSource != null && !released ? STATE_BUFFERING : STATE_IDLE;
    }

    public void release() {
        released = true;
        mediaSource = null;
    }
}
