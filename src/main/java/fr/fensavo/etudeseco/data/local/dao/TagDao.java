/*
 * Adds to the generic DAO a save for HistoryEntity rows and a lookup by accent-stripped title.
 */
package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.realm.HistoryEntity;

import io.realm.Realm;

/**
 * Methods for {@link HistoryEntity}
 */
public interface TagDao extends RealmDao<HistoryEntity> {
    void save(Realm realm, HistoryEntity entity);
    HistoryEntity findByTitleNormalized(Realm realm, String title);
}
