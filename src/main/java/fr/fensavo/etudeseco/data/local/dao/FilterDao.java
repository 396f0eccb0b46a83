package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Methods for {@link FilterEntity}
 */
public interface FilterDao extends RealmDao<FilterEntity> {

    /**
     * Covers every type except FILTER_LANG and FILTER_TAG.
     */
    RealmResults<FilterEntity> findFiltersExceptLanguageAndTag(Realm realm);

    RealmResults<FilterEntity> findByTitle(Realm realm, String filterTitle);

    RealmResults<FilterEntity> findByType(Realm realm, String type);

    /**
     * Note the argument order: remoteId comes before type.
     */
    FilterEntity findByTypeAndRemoteId(Realm realm, String remoteId, String type);

    List<String> findRemoteIdsByType(Realm realm, String type);

    /**
     * The flag picks the selection field: true reads the local selection (active), false the
     * remote one (enabled).
     */
    RealmResults<FilterEntity> findByTypeAndSelected(Realm realm, String type, boolean isLocal);

    void deleteByRemoteIds(Realm realm, List<String> remoteIds);
}
