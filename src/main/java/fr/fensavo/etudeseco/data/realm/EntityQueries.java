package fr.fensavo.etudeseco.data.realm;

import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The queries every view model makes: the user row and the downloads kept in step with the
 * system DownloadManager.
 */
public interface EntityQueries {

    /**
     * The downloads having one of the states.
     */
    RealmResults<DownloadEntity> findDownloadsByStates(Realm realm, Integer... states);

    /**
     * Stores a download's state (the DownloadManager status code it maps to).
     */
    void updateDownloadStatus(Realm realm, String downloadId, int status);

    /**
     * Stores the DownloadManager id of a download just enqueued.
     */
    void setDownloadManagerId(Realm realm, String downloadId, long downloadManagerId);

    /**
     * The single user row.
     */
    UserEntity findUser(Realm realm);

    /**
     * The download whose file has this name, or null.
     */
    DownloadEntity findDownload(Realm realm, String fileName);
}
