// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2, not served): only the members VideoPlayerActivity calls.
package com.google.android.exoplayer2.trackselection;

/** Default track selection; this stand-in selects nothing. */
public class DefaultTrackSelector extends TrackSelector {
}
