package fr.fensavo.etudeseco.network.auth;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Turns a server image or file link into the model Glide loads.
 */
public final class AuthUrlFactory {

    private AuthUrlFactory() {
    }

    /** Returns null for a missing link, so Glide shows its placeholder. */
    public static GlideUrl createAuthUrl(String url) {
        // Both null and "" give null. A string of spaces is not empty and still builds a GlideUrl.
        return url == null || url.isEmpty() ? null : new GlideUrl(url);
    }
}
