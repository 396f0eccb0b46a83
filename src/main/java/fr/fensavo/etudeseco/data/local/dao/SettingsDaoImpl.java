package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.entity.SettingsEntity;

import io.realm.w;

/**
 * Handles CRUD on {@link SettingsEntity} entity.
 */
public class SettingsDaoImpl extends AbstractRealmDao<SettingsEntity>
        implements SettingsDao {

    public SettingsDaoImpl() {
        super(SettingsEntity.class);
    }

    /**
     * Each call inserts a further row, so calling it twice breaks the single-row rule that
     * findSingleton relies on.
     */
    public void insertDefault(w realm) {
        save(realm, new SettingsEntity());
    }

    @Override
    public SettingsEntity findSingleton(w realm) {
        return query(realm).f();
    }

    // ------------------------------------------------------------------------------
    // SettingsDao methods
    // ------------------------------------------------------------------------------

    private void disableSyncInRealm(final w realm, w transactionRealm) {
        // Reads through the outer realm instead of the transaction realm; with no settings row
        // this line fails on null.
        final SettingsEntity theSettings = query(realm).f();
        theSettings.setSyncEnabled(false);
    }

    @Override
    public void disableSync(final w realm) {
        final SettingsDaoImpl settings = this;
        // Runs inside a new transaction, so the caller must not already have one open.
        realm.a((transactionRealm) -> settings.disableSyncInRealm(realm, transactionRealm));
    }
}
