/*
 * Drives the main screens by keeping the signed-in user, the server catalogs and the user's filter
 * preferences in step between the remote API and a local Realm store, and by loading pages of
 * publications for the index, favorites and search lists. Every remote call has the same shape: a
 * Single from the API service is subscribed on a background scheduler and observed on the main
 * thread, and its Disposable is added to the inherited disposables set. Most handlers store the
 * body of a 200 response through localRepository and call markServerUnavailable on a 503. Results
 * reach the UI through SafeLiveData status fields, postLoadingState and three listener interfaces,
 * and each listener must be registered before the load that calls it starts.
 */
package fr.fensavo.etudeseco.ui.feature.main.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import fr.fensavo.etudeseco.App;
import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;
import fr.fensavo.etudeseco.data.local.model.realm.HistoryEntity;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;
import fr.fensavo.etudeseco.data.realm.RealmDao;
import fr.fensavo.etudeseco.data.remote.api.EzpService;
import fr.fensavo.etudeseco.data.remote.api.common.EmptyResponse;
import fr.fensavo.etudeseco.data.remote.api.request.DeviceRegisterRequest;
import fr.fensavo.etudeseco.data.remote.api.request.LogoutRequest;
import fr.fensavo.etudeseco.data.remote.api.request.PreferencesRequest;
import fr.fensavo.etudeseco.data.remote.api.request.PublicationsRequest;
import fr.fensavo.etudeseco.data.remote.api.request.SearchRequest;
import fr.fensavo.etudeseco.data.model.catalog.CatalogEnvelope;
import fr.fensavo.etudeseco.data.model.page.PageResponse;
import fr.fensavo.etudeseco.data.model.profile.PreferencesResponse;
import fr.fensavo.etudeseco.data.model.profile.ProfileResponse;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationListResponse;
import fr.fensavo.etudeseco.ui.common.base.AbstractViewModel;
import fr.fensavo.etudeseco.ui.feature.main.language.LanguageViewModel;
import fr.fensavo.etudeseco.utils.fcm.CustomFcmService;
import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.helper.LocaleManager;
import fr.fensavo.etudeseco.utils.resource.SafeLiveData;
import fr.fensavo.etudeseco.utils.resource.StatusResource;

import timber.log.Timber;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MainViewModel extends AbstractViewModel {
    /**
     * Local store used for every Realm read and write here except the user lookup, which goes
     * through the inherited repository field. It is package-private with no initializer, so it has
     * to be set from the package before any method below that uses it runs.
     */
    RealmDao localRepository;

    /**
     * Current user as published to observers. refreshUser sets it directly when the user is null
     * or inactive, and fetchUserInfo sets it after a 200 profile response, so an active user only
     * appears here once that request succeeds.
     */
    private SafeLiveData<UserEntity> userData = new SafeLiveData<>();
    /**
     * Loading state of loadIndexPage: loading on subscribe, success after any HTTP response, and
     * error only when the call itself fails.
     */
    private SafeLiveData<StatusResource> indexStatus = new SafeLiveData<>();
    /**
     * Follows the same sequence as indexStatus, driven by loadFavoritesPage.
     */
    private SafeLiveData<StatusResource> favoritesStatus = new SafeLiveData<>();
    /**
     * Shared by searchText and searchFilter, so this value alone does not show which of the two
     * searches is running.
     */
    private SafeLiveData<StatusResource> searchStatus = new SafeLiveData<>();
    /**
     * Result of the preferences download in fetchPreferences: success after a 200 with a body, and
     * an error carrying a server or connection message otherwise. It is never set to loading.
     */
    private SafeLiveData<StatusResource> syncStatus = new SafeLiveData<>();
    /**
     * ResultListener serves loadIndexPage, TagListener serves both searches and ProductListener
     * serves loadFavoritesPage. Each callback calls its listener directly, so the listener must be
     * set before the matching load starts.
     */
    private ResultListener resultListener;
    private TagListener tagListener;
    private ProductListener productListener;

    /**
     * The arguments are handed to the base class in realm, service, form-state order. getRealm,
     * getApiService and getPreferences, which every method here uses, are inherited.
     */
    MainViewModel(FormFieldState formFieldState, EzpService ezpService, Realm realm) {
        super(realm, ezpService, formFieldState);
    }

    @Override
    public SafeLiveData<UserEntity> getUserStates() {
        return userData;
    }

    public SafeLiveData<StatusResource> getIndexStatus() {
        return indexStatus;
    }

    public SafeLiveData<StatusResource> getFavoritesStatus() {
        return favoritesStatus;
    }

    public SafeLiveData<StatusResource> getSearchStatus() {
        return searchStatus;
    }

    public SafeLiveData<StatusResource> getSyncStatus() {
        return syncStatus;
    }
    @Override
    protected void setup(Bundle bundle) {
        refreshUser(null);
    }

    /**
     * Delegates to the local store inside the current Realm and passes the language view model
     * through unchanged.
     */
    public void saveSetting(int propertyId, LanguageViewModel languageViewModel) {
        localRepository.applyLanguageSetting(getRealm(), propertyId, languageViewModel);
    }

    public void setResultListener(ResultListener resultlistener){
        this.resultListener = resultlistener;
    }

    public void setTagListener(TagListener tagListener) {
        this.tagListener = tagListener;
    }

    /**
     * reload the user
     */
    public void refreshUser(Context context) {
        // Read once from Realm, and the same user object is used by every step below.
        UserEntity profile = getUser();

        // Catalog download and device registration run for any non-null user, active or not. Both
        // return at once and finish later on the main thread.
        fetchLocalizedData(profile);
        registerDevice(profile);

        // For an active user the profile and preferences are fetched. userData is then updated
        // only when fetchUserInfo succeeds, not here.
        if(profile != null  && profile.isActive()){
            fetchUserInfo(profile);
            fetchPreferences(profile);
        } else {
            // The stored app language replaces the profile's language only when a user was already
            // published with language "none" and a context is given. Setup and logout both pass
            // null, so this step never runs from those two paths.
            if(userData.getValue() != null && profile != null
                    && userData.getValue().getLanguage().equals("none")
                    && context != null){
                getRealm().executeTransaction(realm -> applyStoredLanguage(profile, context, realm));
            }
            // The profile is published even when it is null, so observers can see that no user was
            // found.
            userData.setValue(profile);
        }
    }

    /**
     * Runs inside executeTransaction from refreshUser, so the language change is written within
     * that transaction.
     */
    private static void applyStoredLanguage(UserEntity profile, Context context, Realm realm) {
        profile.setLanguage(LocaleManager.getStoredLanguage(context));

    }

    @Override
    public UserEntity getUser() {
        // Reads through the inherited repository rather than localRepository. saveFilters looks
        // the user up the same way.
        return repository.findUser(getRealm());
    }

    private void fetchUserInfo(UserEntity userEntity){
        // The user's getLastName() value is the identifier passed to the profile endpoint. The
        // preferences, device registration and filter upload calls pass it in the same way.
        getApiService().getUser(userEntity.getLastName())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Response<ProfileResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Response<ProfileResponse> response) {
                        ProfileResponse body = response.body();

                        // A 200 with a body writes the returned id, first name and last name to
                        // Realm and publishes the entity that updateUser returns. Any other code
                        // except 503 is ignored, which leaves userData unchanged.
                        if(response.code() == HttpURLConnection.HTTP_OK && body != null){

                            ProfileResponse.Profile descriptor = body.getContent();

                            userData.setValue(localRepository.updateUser(getRealm(), descriptor.getId(), descriptor.getFirstname(), descriptor.getLastname()));
                        } else if(HttpURLConnection.HTTP_UNAVAILABLE == response.code()){
                            getPreferences().markServerUnavailable();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, so an active user whose profile call fails is
                        // not published by this path.
                        Timber.e(e);
                    }
                });
    }

    private void fetchPreferences(UserEntity userEntity){
        // Repeats the caller's check, so the method does nothing for a null or inactive user even
        // when it is called on its own.
        if(userEntity != null && userEntity.isActive()) {
            getApiService().getPreferences(userEntity.getLastName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Response<PreferencesResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(Response<PreferencesResponse> response) {
                            PreferencesResponse body = response.body();

                            // Each of the three lists is saved only when the server sent it.
                            // getFilters() itself is read without a check, so a 200 body is
                            // expected to carry it.
                            if (response.code() == HttpURLConnection.HTTP_OK && body != null) {
                                if (body.getPreferences().getFormats() != null) {
                                    localRepository.saveLanguages(getRealm(), body.getPreferences().getFormats());
                                }

                                if (body.getPreferences().getFilters().getSectors() != null) {
                                    localRepository.saveSectorIds(getRealm(), body.getPreferences().getFilters().getSectors());
                                }

                                if (body.getPreferences().getFilters().getTags() != null) {
                                    localRepository.saveAreaIds(getRealm(), body.getPreferences().getFilters().getTags());
                                }

                                // Success carries no message, so observers can only tell that the
                                // sync finished.
                                syncStatus.setValue(StatusResource.success(0));
                            } else {
                                syncStatus.setValue(StatusResource.error(R.string.global_error_server_not_available));
                                getPreferences().markServerUnavailable();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A thrown failure is reported as a missing connection, while a bad
                            // response code is reported as the server being unavailable.
                            syncStatus.setValue(StatusResource.error(R.string.global_error_no_internet));
                            Timber.e(e);
                        }
                    });
        }
    }

    /**
     * Collects the enabled entries of each list and uploads them. Returns true once the request is
     * started, not when it succeeds, and returns false without sending anything for a null or
     * inactive user.
     */
    public boolean saveFilters(List<FilterEntity> documents, List<FilterEntity> sectors, List<FilterEntity> languages){

        UserEntity user = repository.findUser(getRealm());
        if (user != null && user.isActive()) {

            List<String> selectedFilterIds = new ArrayList<>();
            List<Long> sectorIds = new ArrayList<>();
            List<Long> languageIds = new ArrayList<>();

            // Document codes are sent upper-cased, so an enabled code "abc" becomes "ABC".
            // Disabled entries are skipped in all three loops.
            for (FilterEntity item : documents) {
                if (item.isEnabled()) {
                    selectedFilterIds.add(item.getCode().toUpperCase());
                }
            }

            // Sector and language codes must be numeric strings. "12" becomes 12L, while a
            // non-numeric code throws NumberFormatException before anything is sent.
            for (FilterEntity item : sectors) {
                if (item.isEnabled()) {
                    sectorIds.add(Long.parseLong(item.getCode()));
                }
            }

            for (FilterEntity item : languages) {
                if (item.isEnabled()) {
                    languageIds.add(Long.parseLong(item.getCode()));
                }
            }

            // The request is still sent when all three lists are empty.
            sendFilters(user.getLastName(), selectedFilterIds, sectorIds, languageIds);

            return true;
        }

        return false;
    }

    private void sendFilters(String id, List<String> selectedFilterIds, List<Long> sectorIds, List<Long> languageIds) {
        PreferencesRequest request = new PreferencesRequest(selectedFilterIds, sectorIds, languageIds);

        // Subscribes on a new thread for each call instead of the io pool used by the other
        // requests. The result still arrives on the main thread.
        getApiService().updatePreferences(id, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new SingleObserver<Response<EmptyResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        // Loading is posted as soon as the call is subscribed, before any response
                        // arrives.
                        postLoadingState(StatusResource.loading(0));
                    }

                    @Override
                    public void onSuccess(Response<EmptyResponse> response) {

                        // Every outcome is posted as a success resource carrying either the
                        // success message or the error message, so the message, not the status,
                        // tells the UI what happened.
                        if (HttpURLConnection.HTTP_OK == response.code()) {
                            Timber.i("Successful save");
                            postLoadingState(StatusResource.success(R.string.filter_popup_success).consume());
                        } else if (HttpURLConnection.HTTP_UNAVAILABLE == response.code()) {
                            // A 503 also marks the server unavailable, but it shows the same
                            // message as the other failures.
                            getPreferences().markServerUnavailable();
                            postLoadingState(StatusResource.success(R.string.filter_popup_error).consume());
                        } else {
                            postLoadingState(StatusResource.success(R.string.filter_popup_error).consume());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        postLoadingState(StatusResource.success(R.string.filter_popup_error).consume());
                    }
                });
    }

    private void registerDevice(UserEntity user) {

        // Does nothing for a null user.
        if(user != null) {
            // Takes the application context from App, so no caller context is needed.
            Context context = App.getInstance().getApplicationContext();

            // An active user registers under its identifier through registerDeviceWithToken. An
            // inactive one uses registerDevice, which takes no user identifier, with the same kind
            // of request body.
            if(user.isActive()) {
                // Only admin users send an FCM token. For everyone else the token is null and only
                // the Android ID identifies the device.
                String fcmToken = user.isAdmin() ? CustomFcmService.getFcmToken(context) : null;

                DeviceRegisterRequest registerRequest = new DeviceRegisterRequest(fcmToken, getAndroidId(context));

                getApiService().registerDeviceWithToken(user.getLastName(), registerRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Response<EmptyResponse>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onSuccess(Response<EmptyResponse> response) {
                                // A success is only logged. Codes other than 200 and 503 are
                                // ignored and thrown errors are logged, so registration is not
                                // retried here.
                                if (response.code() == HttpURLConnection.HTTP_OK) {
                                    Timber.d("Device succefully registered");
                                } else if (HttpURLConnection.HTTP_UNAVAILABLE == response.code()) {
                                    getPreferences().markServerUnavailable();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                            }
                        });
            } else {
                // Builds the token and request exactly as the active branch does. Only the
                // endpoint differs.
                String fcmToken = user.isAdmin() ? CustomFcmService.getFcmToken(context) : null;

                DeviceRegisterRequest registerRequest = new DeviceRegisterRequest(fcmToken, getAndroidId(context));

                getApiService().registerDevice(registerRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Response<EmptyResponse>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onSuccess(Response<EmptyResponse> response) {
                                if (response.code() == HttpURLConnection.HTTP_OK) {
                                    Timber.d("Device succefully registered");
                                } else if (HttpURLConnection.HTTP_UNAVAILABLE == response.code()) {
                                    getPreferences().markServerUnavailable();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                            }
                        });
            }
        }
    }

    public void logout(Context context){
        // The logout request carries only this device's Android ID, read through the caller's
        // context.
        getApiService().logout(new LogoutRequest(getAndroidId(context)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<EmptyResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Response<EmptyResponse> response) {
                        // Any HTTP response, including error codes, ends the local session and
                        // republishes the user. Only a failed call keeps the session.
                        localRepository.endSession(getRealm());

                        // The null context skips the stored-language step. If the user is then
                        // missing or inactive, refreshUser publishes it directly.
                        refreshUser(null);

                        Timber.i("Successfully logout");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }
                });
    }



    private String getAndroidId(Context context) {
        // Reads Settings.Secure.ANDROID_ID through the given context's content resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void fetchLocalizedData(UserEntity user) {
        // Skipped for a null user. The two requests below run independently and may complete in
        // either order.
        if (user != null) {
            // French users use the base path. Every other user gets "/en" appended. The tag
            // request below uses the same path.
            String langPath = user.isFrench() ? "" : "/" + "en";
            getApiService().getThemes(langPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Response<CatalogEnvelope>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(Response<CatalogEnvelope> response) {
                            CatalogEnvelope body = response.body();

                            if (HttpURLConnection.HTTP_OK == response.code() && body != null) {
                                // Sectors and products are both saved from the one catalog
                                // response, and the products go through saveCountries.
                                localRepository.saveSectors(getRealm(), body.getCatalog().getSectors());
                                localRepository.saveCountries(getRealm(), body.getCatalog().getProducts());
                            } else if (HttpURLConnection.HTTP_UNAVAILABLE == response.code()) {
                                getPreferences().markServerUnavailable();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e);
                        }
                    });

            getApiService().getTags(langPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Response<PageResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(Response<PageResponse> response) {
                            PageResponse body = response.body();

                            if (HttpURLConnection.HTTP_OK == response.code() && body != null) {
                                // Only the page content is stored. Any other fields of the page
                                // response are not read here.
                                localRepository.saveTags(getRealm(), body.getContent());
                            } else if (HttpURLConnection.HTTP_UNAVAILABLE == response.code()) {
                                getPreferences().markServerUnavailable();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e);
                        }
                    });
        }

    }

    /**
     * Delegates to setFilterFlagById and passes local through unchanged. setAllChecked does the
     * same for every filter of one type.
     */
    public void setChecked(String filterId, boolean local, boolean checked) {
        localRepository.setFilterFlagById(getRealm(), filterId, local, checked);
    }

    public void setAllChecked(String filterType, boolean local, boolean checked) {
        localRepository.setFilterFlagByType(getRealm(), filterType, local, checked);
    }

    public boolean hasPendingChanges(Context context){

        // The three selections are read with the true flag, the same lists that loadIndexPage
        // sends.
        List<String> excludedSectorIds = localRepository.listContentTypes(getRealm(), true);
        List<Long> excludedProductIds = localRepository.listAreaIds(getRealm(), true);
        List<Long> selectedSectorIds = localRepository.listSectorIds(getRealm(), true);

        // For example, 2 content types, 1 area and 3 sectors give a sum of 6. Against 10 filters
        // the method returns true. When the sum equals the filter count it returns false, and when
        // all three lists are empty it returns false whatever the total.
        int sum = 0
                + excludedSectorIds.size()
                + excludedProductIds.size()
                + selectedSectorIds.size();

        // The total comes from the same filter list that findByNameOrCode searches.
        int amountAllSectors = localRepository.findFiltersExceptLanguageAndTag(getRealm()).size();

        return (!excludedSectorIds.isEmpty() || !excludedProductIds.isEmpty() || !selectedSectorIds.isEmpty()) && sum !=  amountAllSectors;
    }

    public void loadIndexPage(int id){
        // The index refresh flag is cleared before the request is sent, not when it completes.
        getPreferences().setIndexRefreshNeeded(false);

        // Every list is read with the true flag. loadFavoritesPage reads the same stores with
        // false.
        List<String> languages = localRepository.listLanguages(getRealm(), true);
        List<String> excludedFormatIds = localRepository.listContentTypes(getRealm(), true);
        List<Long> sectorIds = localRepository.listSectorIds(getRealm(), true);
        List<Long> excludedSectorIds = localRepository.listAreaIds(getRealm(), true);

        // The page id is sent as the page to fetch and is also used as the page under which
        // results are saved. Each of the other list requests also passes 16.
        PublicationsRequest request = new PublicationsRequest(16, id, languages, excludedFormatIds, sectorIds, excludedSectorIds);

        // resultListener must have been set through setResultListener before this call, because
        // every outcome calls it.
        getApiService().listPublications(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<PublicationListResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        indexStatus.setValue(StatusResource.loading(0));
                    }

                    @Override
                    public void onSuccess(Response<PublicationListResponse> response) {
                        PublicationListResponse body = response.body();

                        if (response.code() == HttpURLConnection.HTTP_OK && body != null) {
                            // Results are stored under list 1. loadFavoritesPage uses list 2, and
                            // the search and tag calls use list 3.
                            localRepository.saveItemsPage(getRealm(), body.getData().getPublications(), 1, id);

                            // On the index path, success is also posted through postLoadingState.
                            // The favorites success path posts no loading state.
                            postLoadingState(StatusResource.success(0));

                            // The listener is told only after the page has been saved, so the
                            // stored list already holds the new page when it runs.
                            resultListener.onIndexLoaded(id);
                        } else if (HttpURLConnection.HTTP_UNAVAILABLE == response.code()) {
                            getPreferences().markServerUnavailable();
                            postLoadingState(StatusResource.error(R.string.global_error_server_available).consume());
                            // Both failure codes ask the listener to retry. Only a 503 also marks
                            // the server unavailable.
                            resultListener.onRetry();
                        } else {
                            postLoadingState(StatusResource.error(R.string.global_error_server_error).consume());
                            resultListener.onRetry();
                        }

                        // After any HTTP response, indexStatus ends in success. The detailed
                        // outcome is reported through setStatus and the listener instead.
                        indexStatus.setValue(StatusResource.success(0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);

                        // A thrown failure posts an error and sets indexStatus to error. This is
                        // the only path on which indexStatus ends in error.
                        postLoadingState(StatusResource.error(0));
                        indexStatus.setValue(StatusResource.error(0));
                        resultListener.onRetry();
                    }
                });
    }

    /**
     * Unlike loadIndexPage, this reads the selections with the false flag and sends no format list
     * at all.
     */
    public void loadFavoritesPage(int id) {
        // Cleared before the request is sent, as in loadIndexPage.
        getPreferences().setFavoritesRefreshNeeded(false);

        List<String> languages = localRepository.listLanguages(getRealm(), false);
        List<String> excludedFormatIds = null;

        // Sectors and areas are read with the false flag, unlike the index request.
        List<Long> sectorIds = localRepository.listSectorIds(getRealm(), false);
        List<Long> excludedSectorIds = localRepository.listAreaIds(getRealm(), false);

        PublicationsRequest request = new PublicationsRequest(16, id, languages, excludedFormatIds, sectorIds, excludedSectorIds);

        getApiService().listPublications(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<PublicationListResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        favoritesStatus.setValue(StatusResource.loading(0));
                    }

                    @Override
                    public void onSuccess(Response<PublicationListResponse> response) {
                        PublicationListResponse body = response.body();

                        if (response.code() == HttpURLConnection.HTTP_OK && body != null) {
                            localRepository.saveItemsPage(getRealm(), body.getData().getPublications(), 2, id);

                            // A successful load only notifies productListener. No loading state is
                            // posted.
                            productListener.onFavoritesLoaded(id);
                        } else if (HttpURLConnection.HTTP_UNAVAILABLE == response.code()) {
                            getPreferences().markServerUnavailable();
                            postLoadingState(StatusResource.error(R.string.global_error_server_available).consume());
                            productListener.onRetry();
                        } else {
                            postLoadingState(StatusResource.error(R.string.global_error_server_error).consume());
                            productListener.onRetry();
                        }

                        // Ends in success after any HTTP response, as indexStatus does.
                        favoritesStatus.setValue(StatusResource.success(0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);

                        postLoadingState(StatusResource.error(0));
                        favoritesStatus.setValue(StatusResource.error(0));
                        // Both failure paths and thrown errors ask productListener to retry.
                        productListener.onRetry();

                    }
                });
    }

    public void addToHistory(String query) {
        // Stores the query locally. queryHistory reads the stored entries back and clearHistory
        // removes them.
        localRepository.saveHistoryEntry(getRealm(), query);
    }

    public void clearHistory(){
        localRepository.clearHistory(getRealm());
    }

    public void searchText(String text, int id) {
        // Only the stored app language is sent, not the languages selected for the index.
        List<String> languages = new ArrayList<>();
        languages.add(LocaleManager.getStoredLanguage(App.getInstance().getApplicationContext()));

        // The text, 16 and the page id are passed in that order. No filter lists are sent, so
        // results depend only on the text and the language.
        SearchRequest request = new SearchRequest(text, 16, id, languages);

        getApiService().searchPublications(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<PublicationListResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        searchStatus.setValue(StatusResource.loading(0));
                    }

                    @Override
                    public void onSuccess(Response<PublicationListResponse> response) {
                        PublicationListResponse body = response.body();

                        if (response.code() == HttpURLConnection.HTTP_OK && body != null) {
                            // Stored under the page id in the same list that clearSearchResults
                            // empties.
                            localRepository.saveItemsPage(getRealm(), body.getData().getPublications(), 3, id);

                            tagListener.onSearchLoaded(id);
                        } else if (HttpURLConnection.HTTP_UNAVAILABLE == response.code()) {
                            getPreferences().markServerUnavailable();
                            postLoadingState(StatusResource.error(R.string.global_error_server_available).consume());
                            // On failure the search text is handed back through onTextSearchFailed,
                            // so the UI can list the stored publications that match it.
                            tagListener.onTextSearchFailed(text);
                        } else {
                            postLoadingState(StatusResource.error(R.string.global_error_server_error).consume());
                            tagListener.onTextSearchFailed(text);
                        }

                        // Ends in success after any HTTP response, whatever the listener was told.
                        searchStatus.setValue(StatusResource.success(0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        postLoadingState(StatusResource.error(0));
                        searchStatus.setValue(StatusResource.error(0));
                        // A thrown failure also hands the text back, so the UI can fall back in
                        // the same way as for a bad status code.
                        tagListener.onTextSearchFailed(text);
                    }
                });
    }

    /**
     * id is the filter to search by and itemId is the page requested and stored. filterKey chooses
     * which request list receives id.
     */
    public void searchFilter(Long id, int itemId, String filterKey) {
        List<String> languages = new ArrayList<>();
        List<Long> sectorIds = new ArrayList<>();

        List<Long> productIds = new ArrayList<>();
        List<Long> excludedProductIds = new ArrayList<>();

        // For example, key "FILTER_SECTOR" with id 5 puts 5 into sectorIds, and "FILTER_TAG" puts
        // 5 into the last request list. Any other key, including an unknown one, puts it into
        // productIds. A null filterKey throws NullPointerException.
        if(filterKey.equals("FILTER_SECTOR")) {
            sectorIds.add(id);
        } else if(filterKey.equals("FILTER_TAG")) {
            excludedProductIds.add(id);
        } else {
            productIds.add(id);
        }

        // As in searchText, only the stored app language is sent.
        languages.add(LocaleManager.getStoredLanguage(App.getInstance().getApplicationContext()));
        // Formats are sent as an empty list here, unlike loadFavoritesPage, which sends none.
        PublicationsRequest request = new PublicationsRequest(16, itemId, languages, new ArrayList(), sectorIds, productIds, excludedProductIds);

        getApiService().listPublications(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<PublicationListResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        searchStatus.setValue(StatusResource.loading(0));
                    }

                    @Override
                    public void onSuccess(Response<PublicationListResponse> response) {
                        PublicationListResponse body = response.body();

                        if (response.code() == HttpURLConnection.HTTP_OK && body != null) {
                            // Results are stored under itemId, not under the filter id.
                            localRepository.saveItemsPage(getRealm(), body.getData().getPublications(), 3, itemId);

                            tagListener.onSearchLoaded(itemId);
                        } else if (HttpURLConnection.HTTP_UNAVAILABLE == response.code()) {
                            getPreferences().markServerUnavailable();
                            postLoadingState(StatusResource.error(R.string.global_error_server_available).consume());
                            // On failure onFilterSearchFailed gets the filter id, where
                            // searchText's onTextSearchFailed gets the text.
                            tagListener.onFilterSearchFailed(id);
                        } else {
                            postLoadingState(StatusResource.error(R.string.global_error_server_error).consume());
                            tagListener.onFilterSearchFailed(id);
                        }

                        // Ends in success after any HTTP response, as in searchText.
                        searchStatus.setValue(StatusResource.success(0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        postLoadingState(StatusResource.error(0));
                        searchStatus.setValue(StatusResource.error(0));
                        // A thrown failure reports the filter id in the same way as a bad status
                        // code.
                        tagListener.onFilterSearchFailed(id);
                    }
                });
    }

    /**
     * Returns the first filter whose English or French title equals the value, ignoring case, or
     * null when none does. value must not be null.
     */
    public FilterEntity findByNameOrCode(String value){
        // Only the list from findFiltersExceptLanguageAndTag is searched, and codes are never
        // compared. Only the two titles are.
        List<FilterEntity> allTags = localRepository.findFiltersExceptLanguageAndTag(getRealm());

        for(FilterEntity tag : allTags){
            // Lower-casing both sides lets "Energy" match a stored "energy". The English title is
            // checked before the French one.
            if(tag.getTitleEn().toLowerCase().equals(value.toLowerCase())
                    || tag.getTitleFr().toLowerCase().equals(value.toLowerCase())){
                return tag;
            }
        }

        return null;
    }

    public RealmResults<PublicationEntity> queryPublications(int filter) {
        // Publications come back newest first, sorted by the "sequence" field.
        return localRepository.findRecordsByScreen(getRealm(), filter).sort("sequence", Sort.DESCENDING);
    }

    public RealmResults<PublicationEntity> queryAllPublications() {
        // Covers every stored list in the same newest-first "sequence" order as queryPublications.
        return localRepository.findAllRecords(getRealm()).sort("sequence", Sort.DESCENDING);
    }

    public RealmResults<FilterEntity> queryByType(String type) {
        // Returns the filters of one type straight from the store, with no extra sorting here.
        return localRepository.findFiltersByType(getRealm(), type);
    }

    public RealmResults<FilterEntity> queryByTitle(String title) {
        // Matching is done entirely by findFiltersByTitle; unlike findByNameOrCode, no
        // lower-casing is applied here.
        return localRepository.findFiltersByTitle(getRealm(), title);
    }

    public RealmResults<HistoryEntity> queryHistory() {
        // Returns the entries written by addToHistory.
        return localRepository.findHistory(getRealm());
    }

    public void clearSearchResults(){
        // Empties list 3, which holds both text and filter search results.
        localRepository.removeRecordsByScreen(getRealm(), 3);
    }
    public PublicationEntity findById(long value) {
        // Looks the publication up by its numeric id in the local store.
        return localRepository.findRecordById(getRealm(), value);
    }

    public boolean isFavorite(long publicationId) {
        // Reads the same library state that toggleFavorite flips.
        return localRepository.isInLibrary(getRealm(), publicationId);
    }

    public void toggleFavorite(long publicationId) {
        // Each call flips library membership, so calling it twice restores the previous state.
        localRepository.toggleInLibrary(getRealm(), publicationId);
    }

    public void deletePublication(String id) {
        // Takes the id as a string, unlike the long ids used by the other publication methods
        // here.
        localRepository.deleteRecordAndDownloads(getRealm(), id);
    }

    public void selectPublication(long publicationId) {
        // Copies the stored record by its numeric id through copyRecordToDetail.
        localRepository.copyRecordToDetail(getRealm(), publicationId);
    }

    public void retryDownloads(String id) {
        // Takes a string id, like deletePublication, and resets unfinished downloads through the
        // store.
        localRepository.resetUnfinishedDownloads(getRealm(), id);
    }

    public List<Long> getSelectedIds(){
        // Returns the same true-flag sector list that loadIndexPage sends.
        return localRepository.listSectorIds(getRealm(), true);
    }

    public List<Long> getSelectedTagIds(){
        // Returns the same true-flag area list that loadIndexPage sends as its last list.
        return localRepository.listAreaIds(getRealm(), true);
    }

    /**
     * Must be set before loadFavoritesPage, whose callbacks call it directly.
     */
    public void setProductListener(ProductListener productListener) { this.productListener = productListener; }

    /**
     * Told the outcome of loadIndexPage: selected with the page id on success, or asked to retry on
     * any failure.
     */
    public interface ResultListener{
        /**
         * Receives the page id that was just saved under list 1.
         */
        void onIndexLoaded(int id);
        /**
         * Called after any failed index load, whether the failure came from a status code or a
         * thrown error.
         */
        void onRetry();
    }

    /**
     * Receives search outcomes. onTextSearchFailed and onFilterSearchFailed are called on failure
     * so that the caller can fall back on the stored publications.
     */
    public interface TagListener{
        /**
         * Receives the page that was stored: the page id from searchText, or itemId from
         * searchFilter.
         */
        void onSearchLoaded(int id);
        /**
         * Receives the filter id passed to searchFilter, not its page id.
         */
        void onFilterSearchFailed(Long id);
        /**
         * The parameter named id carries the search text from searchText.
         */
        void onTextSearchFailed(String id);
    }

    /**
     * Told the outcome of loadFavoritesPage, in the same way as ResultListener.
     */
    public interface ProductListener{
        /**
         * Receives the page id that was just saved under list 2.
         */
        void onFavoritesLoaded(int id);
        /**
         * Called for a 503, any other failing code, or a thrown error in loadFavoritesPage.
         */
        void onRetry();
    }
}
