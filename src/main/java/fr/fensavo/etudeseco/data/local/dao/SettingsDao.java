package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;

import io.realm.Realm;

/**
 * Methods for the single {@link UserEntity} row that holds the settings and the session.
 */
public interface SettingsDao extends RealmDao<UserEntity> {
    void endSession(Realm realm);
    /**
     * Returns the first settings row; it assumes there is only one.
     */
    UserEntity findSingleton(Realm realm);
}
