package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Handles CRUD on {@link DownloadEntity} entity.
 */
public class DownloadDaoImpl extends AbstractRealmDao<DownloadEntity>
        implements DownloadDao {

    DownloadDaoImpl() {
        super(DownloadEntity.class);
    }

    // ------------------------------------------------------------------------------
    // DownloadDao methods
    // ------------------------------------------------------------------------------

    @Override
    public RealmResults<DownloadEntity> findByStates(Realm realm, Integer... states) {
        // Matches any of the given states; an unsorted query, so the result order is not fixed.
        return query(realm)
                .in("status", states)
                .findAll();
    }

    @Override
    public DownloadEntity findByFileName(Realm realm, String fileName) {
        // Returns only the first match; if several downloads share a file name, which one comes
        // back is not fixed. The url field holds the file name (e.g. "42.pdf").
        return query(realm)
                .equalTo("url", fileName)
                .findFirst();
    }
}
