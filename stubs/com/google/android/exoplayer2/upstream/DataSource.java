// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2, not served): only the members VideoPlayerActivity calls.
package com.google.android.exoplayer2.upstream;

/** Reads media data. */
public interface DataSource {

    /** Creates data sources. */
    interface Factory {
    }
}
