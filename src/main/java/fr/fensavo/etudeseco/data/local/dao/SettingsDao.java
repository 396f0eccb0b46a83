package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.entity.SettingsEntity;

import io.realm.w;

/**
 * Methods for {@link SettingsEntity}
 */
public interface SettingsDao extends RealmDao<SettingsEntity> {
    void disableSync(w realm);
    /**
     * Returns the first settings row; it assumes there is only one.
     */
    SettingsEntity findSingleton(w realm);
}
