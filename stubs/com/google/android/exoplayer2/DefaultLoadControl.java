// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2, not served): only the members VideoPlayerActivity calls.
package com.google.android.exoplayer2;

/** Default buffering rules; this stand-in buffers nothing. */
public class DefaultLoadControl implements LoadControl {
}
