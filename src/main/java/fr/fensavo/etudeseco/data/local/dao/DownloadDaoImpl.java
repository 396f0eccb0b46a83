package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;

import io.realm.aj;
import io.realm.w;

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
    public aj<DownloadEntity> findByStates(w realm, Integer... states) {
        // Matches any of the given states; an unsorted query, so the result order is not fixed.
        return query(realm)
                .a("state", states)
                .d();
    }

    @Override
    public DownloadEntity findByFileName(w realm, String fileName) {
        // Returns only the first match; if several downloads share a file name, which one comes
        // back is not fixed.
        return query(realm)
                .a("fileName", fileName)
                .f();
    }
}
