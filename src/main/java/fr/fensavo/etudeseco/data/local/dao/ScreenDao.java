package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.entity.ScreenEntity;

import io.realm.aj;
import io.realm.w;

/**
 * Methods for {@link ScreenEntity}
 */
public interface ScreenDao extends RealmDao<ScreenEntity> {
    /**
     * Results are sorted by updatedAt, oldest first.
     */
    aj<ScreenEntity> findByScreen(w realm, int screenType);

    aj<ScreenEntity> findAllByRemoteId(w realm, long id);
    /**
     * Falls back to any screen other than 5 when no usable screen-4 entry exists.
     */
    ScreenEntity findByRemoteId(w realm, long id);
    void deleteByScreen(w realm, int screenType);
}
