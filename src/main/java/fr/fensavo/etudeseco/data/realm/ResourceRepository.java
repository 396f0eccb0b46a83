package fr.fensavo.etudeseco.data.realm;

import android.content.res.Resources;

/**
 * Base of the Realm repositories: they are built with the application's resources.
 */
public abstract class ResourceRepository {

    /**
     * Held for subclasses; this base class never reads it.
     */
    protected final Resources resources;

    protected ResourceRepository(Resources resources) {
        this.resources = resources;
    }
}
