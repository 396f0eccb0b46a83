// Stand-in for ExoPlayer 2.x (com.google.android.exoplayer2, not served): only the members VideoPlayerActivity calls.
package com.google.android.exoplayer2;

import android.content.Context;

/** Default renderers for the given context; this stand-in renders nothing. */
public class DefaultRenderersFactory implements RenderersFactory {

    private final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
