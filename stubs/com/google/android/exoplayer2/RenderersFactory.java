// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2, not served): only the members VideoPlayerActivity calls.
package com.google.android.exoplayer2;

/** Builds the renderers of a player. */
public interface RenderersFactory {
}
