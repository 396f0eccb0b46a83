/*
 * Base view model that owns a Realm instance, runs a subclass setup once, and keeps stored
 * download records in step with Android's DownloadManager. init must be called after the
 * repository is injected: it runs setup on the first call, registers a completion receiver, hands
 * records with status 0 to syncDownloads through a Realm change listener, and refreshes pending or
 * running records from DownloadManager. The completion receiver repeats that refresh and posts
 * failures to errorStates. onCleared disposes subscriptions, closes the Realm and unregisters the
 * receiver.
 */
package fr.fensavo.etudeseco.ui.common.base;

import android.app.DownloadManager;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;

import fr.fensavo.etudeseco.App;
import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;
import fr.fensavo.etudeseco.data.realm.EntityQueries;
import fr.fensavo.etudeseco.data.remote.api.EzpService;
import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;
import fr.fensavo.etudeseco.utils.helper.MediaLauncher;
import fr.fensavo.etudeseco.utils.resource.SafeLiveData;
import fr.fensavo.etudeseco.utils.resource.StatusResource;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmResults;
import timber.log.Timber;

public abstract class AbstractViewModel extends ViewModel {

  /**
   * Closed in onCleared; every repository call in this class passes it through getRealm().
   */
  private final Realm realm;
  protected EntityQueries repository;
  protected AnalyticsTracker tracker;
  private EzpService apiService;
  private FormFieldState preferences;
  /**
   * Set to false after the first init, so setup runs once even though activities and fragments
   * call init each time they are created.
   */
  private boolean setupPending = true;
  private final SafeLiveData<StatusResource> loadingStates = new SafeLiveData<>();
  private final SafeLiveData<StatusResource> errorStates = new SafeLiveData<>();
  protected SafeLiveData<UserEntity> userStates = new SafeLiveData<>();
  /**
   * reset replaces this rather than clearing it, because a disposed CompositeDisposable
   * immediately disposes anything added to it later.
   */
  protected CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Kept in a field so these Realm results, and the change listener on them, stay reachable; Realm
   * stops notifying results that have been garbage collected.
   */
  private RealmResults<DownloadEntity> downloads;

  protected AbstractViewModel(Realm realm, EzpService apiService,
      FormFieldState preferences) {
    this.realm = realm;
    this.apiService = apiService;
    this.preferences = preferences;
  }

  public SafeLiveData<StatusResource> getLoadingStates() {
    return loadingStates;
  }

  public SafeLiveData<StatusResource> getErrors() {
    return errorStates;
  }

  public SafeLiveData<UserEntity> getUserStates() {
    return userStates;
  }

  public Realm getRealm() {
    return realm;
  }

  public EzpService getApiService() {
    return apiService;
  }

  public FormFieldState getPreferences() {
    return preferences;
  }

  public void init(Bundle bundle) {
    Timber.d("onCreate VM");
    if (setupPending) {
      setup(bundle);
      setupPending = false;
    }

    // The receiver is registered on every init call and unregistered once in onCleared(), so init should
    // run once per view model instance.
    App.getInstance().registerReceiver(downloadReceiver, new IntentFilter(
        DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    // Records with status 0 are watched; on each change the whole current set is passed to
    // syncDownloads.
    downloads = repository.findDownloadsByStates(getRealm(), 0);
    downloads.addChangeListener(results -> syncDownloads(results));

    // Stored status codes follow DownloadManager's, 0 when unknown
    for (DownloadEntity download : repository.findDownloadsByStates(getRealm(), DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING)) {

      // Each record is looked up in DownloadManager using the value of getSize() as the id; when
      // no row matches, its stored status is left unchanged.
      DownloadManager.Query query = new DownloadManager.Query();
      query.setFilterById(download.getSize());

      DownloadManager manager = (DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
      Cursor cursor = manager.query(query);

      if (cursor.moveToFirst()) {
        // Any status outside the five handled ones is stored as 0, the same value
        // findDownloadsByStates is given for the watched set above.
        switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
          case DownloadManager.STATUS_PAUSED:
            repository.updateDownloadStatus(getRealm(), download.getId(), DownloadManager.STATUS_PAUSED);
            break;
          case DownloadManager.STATUS_PENDING:
            repository.updateDownloadStatus(getRealm(), download.getId(), DownloadManager.STATUS_PENDING);
            break;
          case DownloadManager.STATUS_RUNNING:
            repository.updateDownloadStatus(getRealm(), download.getId(), DownloadManager.STATUS_RUNNING);
            break;
          case DownloadManager.STATUS_SUCCESSFUL:
            repository.updateDownloadStatus(getRealm(), download.getId(), DownloadManager.STATUS_SUCCESSFUL);
            break;
          case DownloadManager.STATUS_FAILED:
            repository.updateDownloadStatus(getRealm(), download.getId(), DownloadManager.STATUS_FAILED);
            break;
          default:
            repository.updateDownloadStatus(getRealm(), download.getId(), 0);
        }
      }
      cursor.close();
    }
  }

  /**
   * For each record, an existing DownloadManager entry (getSize() above 0) is removed first so the
   * old transfer does not keep running beside the new one. A new transfer is then enqueued and its
   * id is saved with setDownloadManagerId. Example: when getSize() is 42, entry 42 is removed
   * before the new transfer is queued; when it is 0, nothing is removed.
   */
  private void syncDownloads(RealmResults<DownloadEntity> results) {
    for (DownloadEntity download : results) {
      if (0 < download.getSize()) {
        MediaLauncher.removeDownloads(App.getInstance(), new long[]{download.getSize()});
      }
      long downloadId = MediaLauncher.enqueueDownload(App.getInstance(), download);
      repository.setDownloadManagerId(getRealm(), download.getId(), downloadId);
    }
  }

  protected abstract void setup(Bundle bundle);

  @Override
  protected void onCleared() {
    // Subscriptions are disposed and a success(0) loading state is posted before the Realm closes.
    // The receiver must be unregistered here because it was registered on the application object,
    // which outlives this view model.
    reset();
    realm.close();
    apiService = null;
    preferences = null;
    App.getInstance().unregisterReceiver(downloadReceiver);
    super.onCleared();
  }

  public void reset() {
    disposables.dispose();
    disposables = new CompositeDisposable();
    // Posted after disposal so observers of loading states get a final state once pending work is
    // dropped.
    postLoadingState(StatusResource.success(0));
  }

  public void postLoadingState(StatusResource statusResource) {
    loadingStates.setValue(statusResource);
    statusResource.getMessageResId();
  }

  public UserEntity getUser() {

    return repository.findUser(getRealm());
  }

  public void publishUser() {
    userStates.setValue(getUser());
  }

  private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {

      // On any completion broadcast, every pending or running record is rechecked, not just the
      // one named in the intent. Unlike the check in init, a record with no DownloadManager row is
      // marked failed.
      for (DownloadEntity download : repository.findDownloadsByStates(getRealm(), DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING)) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(download.getSize());
        DownloadManager manager = (DownloadManager) context.getSystemService(
            Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(query);

        if (!cursor.moveToFirst()) {
          // The cursor is closed here because continue skips the close at the end of the loop.
          cursor.close();
          repository.updateDownloadStatus(getRealm(), download.getId(), DownloadManager.STATUS_FAILED);
          continue;
        }

        switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
          case DownloadManager.STATUS_PAUSED:
            repository.updateDownloadStatus(getRealm(), download.getId(), DownloadManager.STATUS_PAUSED);
            break;
          case DownloadManager.STATUS_RUNNING:
            repository.updateDownloadStatus(getRealm(), download.getId(), DownloadManager.STATUS_RUNNING);
            break;
          case DownloadManager.STATUS_PENDING:
            repository.updateDownloadStatus(getRealm(), download.getId(), DownloadManager.STATUS_PENDING);
            break;
          case DownloadManager.STATUS_FAILED:
            // Each failure posts an error to errorStates and uses the disk-space message when
            // COLUMN_REASON is ERROR_INSUFFICIENT_SPACE. consume() is applied before posting, and
            // BaseVmActivity shows only statuses whose isConsumed() is true.
            int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
            if (DownloadManager.ERROR_INSUFFICIENT_SPACE == reason) {
              errorStates.setValue(StatusResource.error(R.string.global_download_error_insufficient_disk_space).consume());
            } else {
              errorStates.setValue(StatusResource.error(R.string.global_download_error_failed).consume());
            }
            repository.updateDownloadStatus(getRealm(), download.getId(), DownloadManager.STATUS_FAILED);
            break;
          case DownloadManager.STATUS_SUCCESSFUL:
            repository.updateDownloadStatus(getRealm(), download.getId(), DownloadManager.STATUS_SUCCESSFUL);
            break;
          default:
            repository.updateDownloadStatus(getRealm(), download.getId(), 0);
        }
        cursor.close();
      }
    }
  };
}
