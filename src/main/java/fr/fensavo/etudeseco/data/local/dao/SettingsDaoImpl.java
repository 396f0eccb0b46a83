/*
 * Manages the single settings and session row: insertDefault writes it, findSingleton reads the
 * first row or null, and endSession clears its active flag inside a new transaction.
 */
package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;

import io.realm.Realm;

/**
 * Handles CRUD on {@link UserEntity} entity.
 */
public class SettingsDaoImpl extends AbstractRealmDao<UserEntity>
        implements SettingsDao {

    public SettingsDaoImpl() {
        super(UserEntity.class);
    }

    /**
     * Needs an open write transaction, as save copies into the realm.
     */
    public void insertDefault(Realm realm) {
        save(realm, new UserEntity());
    }

    @Override
    public UserEntity findSingleton(Realm realm) {
        return query(realm).findFirst();
    }

    // ------------------------------------------------------------------------------
    // SettingsDao methods
    // ------------------------------------------------------------------------------

    private void endSessionInRealm(final Realm realm, Realm transactionRealm) {
        final UserEntity theSettings = query(realm).findFirst();
        // Ends the session: the row no longer counts as a signed-in user (active).
        theSettings.setActive(false);
    }

    @Override
    public void endSession(final Realm realm) {
        // Opens its own transaction, so calling it while the realm is already in one fails.
        realm.executeTransaction((transactionRealm) -> endSessionInRealm(realm, transactionRealm));
    }
}
