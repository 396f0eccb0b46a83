package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Methods for {@link PublicationEntity} in the screens' lists: the status field is the screen
 * (list slot) and the revision field the remote id.
 */
public interface ScreenDao extends RealmDao<PublicationEntity> {
    /**
     * Results are sorted by updatedAt, oldest first.
     */
    RealmResults<PublicationEntity> findByScreen(Realm realm, int screenType);

    RealmResults<PublicationEntity> findAllByRemoteId(Realm realm, long id);
    /**
     * Falls back to any screen other than 5 when no usable screen-4 entry exists.
     */
    PublicationEntity findByRemoteId(Realm realm, long id);
    void deleteByScreen(Realm realm, int screenType);
}
