package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;

import io.realm.aj;
import io.realm.w;

import java.util.List;

/**
 * Methods for {@link FilterEntity}
 */
public interface FilterDao extends RealmDao<FilterEntity> {

    /**
     * Covers the FILTER_LANG and FILTER_TAG types.
     */
    aj<FilterEntity> findLanguageAndTagFilters(w realm);

    aj<FilterEntity> findByTitle(w realm, String filterTitle);

    aj<FilterEntity> findByType(w realm, String type);

    /**
     * Note the argument order: remoteId comes before type.
     */
    FilterEntity findByTypeAndRemoteId(w realm, String remoteId, String type);

    List<String> findRemoteIdsByType(w realm, String type);

    /**
     * The flag picks the selection field: true reads localFilterSelected, false reads
     * remoteFilterSelected.
     */
    aj<FilterEntity> findByTypeAndSelected(w realm, String type, boolean isLocal);

    void deleteByRemoteIds(w realm, List<String> remoteIds);
}
