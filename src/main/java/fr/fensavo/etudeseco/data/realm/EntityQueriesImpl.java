package fr.fensavo.etudeseco.data.realm;

import android.app.DownloadManager;
import android.content.res.Resources;

import fr.fensavo.etudeseco.data.local.dao.DownloadDao;
import fr.fensavo.etudeseco.data.local.dao.SettingsDao;
import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Realm-backed {@link EntityQueries} over the settings and download stores. Each write opens its
 * own transaction on the Realm it is given.
 */
public class EntityQueriesImpl extends ResourceRepository implements EntityQueries {

    private final SettingsDao sessionStore;
    private final DownloadDao attachmentStore;

    public EntityQueriesImpl(Resources resources, SettingsDao sessionStore, DownloadDao attachmentStore) {
        super(resources);
        this.sessionStore = sessionStore;
        this.attachmentStore = attachmentStore;
    }

    @Override
    public RealmResults<DownloadEntity> findDownloadsByStates(Realm realm, Integer... states) {
        return attachmentStore.findByStates(realm, states);
    }

    /**
     * Realm refuses a nested transaction, so callers must not already be inside one on this realm.
     */
    @Override
    public void updateDownloadStatus(Realm realm, String downloadId, int status) {
        // The row is looked up inside the transaction, so it is read and changed in the same
        // write. An unknown id or a deleted row changes nothing, and the transaction still
        // commits.
        realm.executeTransaction(it -> {
            DownloadEntity download = attachmentStore.findById(it, downloadId);
            if (download != null && download.isValid()) {
                download.setStatus(status);
            }
        });
    }

    /**
     * The size field holds the DownloadManager id. A download handed to the DownloadManager is
     * pending (1), so it leaves the state-0 list that enqueues downloads; -1, nothing was enqueued
     * (no link, or the file is already present), leaves nothing to download (8).
     */
    @Override
    public void setDownloadManagerId(Realm realm, String downloadId, long downloadManagerId) {
        // Same guard as updateDownloadStatus: without a matching valid row, nothing is written.
        realm.executeTransaction(it -> {
            DownloadEntity download = attachmentStore.findById(it, downloadId);
            if (download != null && download.isValid()) {
                download.setSize(downloadManagerId);
                download.setStatus(downloadManagerId == -1 ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_PENDING);
            }
        });
    }

    @Override
    public UserEntity findUser(Realm realm) {
        return sessionStore.findSingleton(realm);
    }

    @Override
    public DownloadEntity findDownload(Realm realm, String fileName) {
        return attachmentStore.findByFileName(realm, fileName);
    }
}
