/*
 * Supplies the publication detail screen from the local Realm store and the remote API.
 * loadPublication subscribes to a Realm query and pushes its first record, or null when empty,
 * into publicationHolder on the main thread; the activity observes that holder. fetchPublication
 * returns early when the stored detail record already has the requested revision; otherwise it
 * calls the French or the locale-specific endpoint and, on HTTP 200 with a body, writes the
 * content to Realm without touching the holder, while failures go out through postLoadingState.
 * Saved state is read and toggled directly through the RealmDao.
 */
package fr.fensavo.etudeseco.ui.feature.detail.viewmodel;

import android.os.Bundle;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.data.realm.RealmDao;
import fr.fensavo.etudeseco.data.remote.api.EzpService;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetailResponse;
import fr.fensavo.etudeseco.ui.common.base.AbstractViewModel;
import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.resource.SafeLiveData;
import fr.fensavo.etudeseco.utils.resource.StatusResource;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.HttpURLConnection;

import retrofit2.Response;

import timber.log.Timber;

public class DetailViewModel extends AbstractViewModel {

    /**
     * Package-private and set by DetailViewModelInjector after construction; every data method
     * here reads it, so it must be set before setup or any other call.
     */
    RealmDao publicationDao;

    /**
     * Carries null as well as entities; on null the screen shows its loading indicator.
     */
    private SafeLiveData<PublicationEntity> publicationHolder = new SafeLiveData<>();

    DetailViewModel(FormFieldState formFieldState, EzpService ezpService, Realm realm) {
        super(realm, ezpService, formFieldState);
    }

    public SafeLiveData<PublicationEntity> getPublicationHolder() {
        return publicationHolder;
    }

    @Override
    protected void setup(Bundle state) {
        // setup only starts the Realm subscription; network fetches are started by the screen.
        loadPublication();
    }

    public void loadPublication() {
        // Queries with the screen value 5; each change in the Realm results emits again and
        // republishes the first record, and the subscription is kept in disposables.
        disposables.add(publicationDao.findRecordsByScreen(getRealm(), 5)
                .asFlowable().observeOn(AndroidSchedulers.mainThread()).subscribe(results -> publishFirst(results)));
    }

    /**
     * Publish the first stored publication, or null when there is none
     *
     * @param results publication collection from disk
     */
    private void publishFirst(RealmResults<PublicationEntity> results) {
        // Realm's first() throws on an empty collection, so emptiness is checked first and mapped
        // to null.
        publicationHolder.setValue(results.isEmpty() ? null : results.first());
    }

    /**
     * Runs synchronously on this view model's Realm; the activity calls it during bind to pick the
     * save or the unsave item.
     */
    public boolean isSaved(long revision) {
        return publicationDao.isInLibrary(getRealm(), revision);
    }

    /**
     * The same call serves both save and unsave, so the stored flag is expected to flip on each
     * call.
     */
    public void toggleSaved(long revision) {
        publicationDao.toggleInLibrary(getRealm(), revision);
    }

    public void fetchPublication(String locale, String publicationId) {

        // When the stored detail record is valid and has the requested revision, the network
        // call is skipped.
        PublicationEntity entity = publicationDao.findDetailRecord(getRealm());

        // Short-circuiting keeps Long.parseLong from running when no valid record is stored; when
        // it does run, a non-numeric id throws NumberFormatException. Example: stored revision 42
        // and id "42" skip the request.
        if (entity != null && entity.isValid() && entity.getRevision() == Long.parseLong(publicationId)) {
            return;
        }

        // A null locale or "fr" in any casing uses the default endpoint; anything else, for
        // example "EN", calls the locale endpoint with "en".
        if (locale == null || "fr".equals(locale.toLowerCase())) {

            getApiService().getPublication(publicationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Response<PublicationDetailResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Added to disposables so the request is disposed together with this
                            // view model's other subscriptions.
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(Response<PublicationDetailResponse> response) {

                            PublicationDetailResponse body = response.body();

                            // A 200 without a body falls to the else branch and gets the generic
                            // server error.
                            if (response.code() == HttpURLConnection.HTTP_OK && body != null) {
                                publicationDao.saveItem(getRealm(), body.getContent());
                            } else {
                                // A 503 also marks the server unavailable in preferences before
                                // posting its own message.
                                if (HttpURLConnection.HTTP_UNAVAILABLE == response.code()) {
                                    getPreferences().markServerUnavailable();
                                    postLoadingState(StatusResource.error(R.string.global_error_server_available).consume());
                                } else {
                                    postLoadingState(StatusResource.error(R.string.global_error_server_error).consume());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e);
                            // Failures without an HTTP response are logged and posted with 0 in
                            // place of a message resource.
                            postLoadingState(StatusResource.error(0));
                        }
                    });
        } else {
            // Same handling as the branch above; only the endpoint and the lowercased locale
            // argument differ.
            getApiService().getPublicationInLocale(locale.toLowerCase(), publicationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Response<PublicationDetailResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(Response<PublicationDetailResponse> response) {

                            PublicationDetailResponse body = response.body();

                            if (response.code() == HttpURLConnection.HTTP_OK && body != null) {
                                publicationDao.saveItem(getRealm(), body.getContent());
                            } else {
                                if (HttpURLConnection.HTTP_UNAVAILABLE == response.code()) {
                                    getPreferences().markServerUnavailable();
                                    postLoadingState(StatusResource.error(R.string.global_error_server_available).consume());
                                } else {
                                    postLoadingState(StatusResource.error(R.string.global_error_server_error).consume());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e);
                            postLoadingState(StatusResource.error(0));
                        }
                    });
        }
    }
}
