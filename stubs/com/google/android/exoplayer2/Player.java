// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2, not served): only the members VideoPlayerActivity calls.
package com.google.android.exoplayer2;

/** A player a PlayerView can show. */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;

    boolean getPlayWhenReady();

    int getPlaybackState();
}
