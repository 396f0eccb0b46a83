package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Methods for {@link DownloadEntity}
 */
public interface DownloadDao extends RealmDao<DownloadEntity> {

    /**
     * Retrieves all the downloaded entities from Realm, from the specified state list.
     * @param realm the default realm for offline warehouse
     * @param states the states to look for
     * @return the downloads having the corresponding set of states.
     */
    RealmResults<DownloadEntity> findByStates(Realm realm, Integer... states);

    /**
     * Gets a download entity by its file name.
     * @param realm the default realm for offline warehouse
     * @param fileName   the file name to retrieve from the set of download entities
     * @return the download entity with the specified file name.
     */
    DownloadEntity findByFileName(Realm realm, String fileName);
}
