/*
 * Builds DetailViewModel instances from six injected providers. newInstance resolves each
 * provider, constructs the view model from form state, API service and Realm, then injects the
 * EntityQueries repository and tracker through ViewModelInjector and the RealmDao through
 * DetailViewModelInjector before returning it. get and createViewModel both go through
 * newInstance, so every call yields a new, fully injected view model.
 */
package fr.fensavo.etudeseco.ui.feature.detail.viewmodel;

import dagger.internal.Factory;

import fr.fensavo.etudeseco.data.realm.EntityQueries;
import fr.fensavo.etudeseco.data.realm.RealmDao;
import fr.fensavo.etudeseco.data.remote.api.EzpService;
import fr.fensavo.etudeseco.ui.common.base.ViewModelInjector;
import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get returns Object and callers cast the result to
 * DetailViewModel.
 */
public final class DetailViewModelFactory implements Factory {

    private final Provider<FormFieldState> formFieldStateProvider;

    private final Provider<EzpService> ezpServiceProvider;

    private final Provider<Realm> realmProvider;

    /**
     * EntityQueries, AnalyticsTracker and RealmDao are not constructor arguments; newInstance sets
     * them after construction.
     */
    private final Provider<EntityQueries> entityQueriesProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<RealmDao> realmDaoProvider;

    /**
     * Only stores the providers; nothing is resolved until get or createViewModel runs.
     */
    public DetailViewModelFactory(Provider<FormFieldState> formFieldStateProvider, Provider<EzpService> ezpServiceProvider, Provider<Realm> realmProvider,
                                  Provider<EntityQueries> entityQueriesProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
                                  Provider<RealmDao> realmDaoProvider) {
        this.formFieldStateProvider = formFieldStateProvider;
        this.ezpServiceProvider = ezpServiceProvider;
        this.realmProvider = realmProvider;
        this.entityQueriesProvider = entityQueriesProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.realmDaoProvider = realmDaoProvider;
    }

    public DetailViewModel createViewModel() {
        return newInstance(formFieldStateProvider, ezpServiceProvider, realmProvider, entityQueriesProvider, analyticsTrackerProvider, realmDaoProvider);
    }

    @Override
    public Object get() {
        return createViewModel();
    }

    public static DetailViewModel newInstance(Provider<FormFieldState> formFieldStateProvider, Provider<EzpService> ezpServiceProvider,
                                              Provider<Realm> realmProvider, Provider<EntityQueries> entityQueriesProvider,
                                              Provider<AnalyticsTracker> analyticsTrackerProvider,
                                              Provider<RealmDao> realmDaoProvider) {
        // Only three dependencies go to the constructor; the other three are injected in the next
        // lines.
        DetailViewModel instance = new DetailViewModel(formFieldStateProvider.get(), ezpServiceProvider.get(), realmProvider.get());
        ViewModelInjector.setRepository(instance, entityQueriesProvider.get());
        ViewModelInjector.setTracker(instance, analyticsTrackerProvider.get());
        // setup, isSaved, toggleSaved and fetchPublication all use the RealmDao, so it is set here
        // before the instance is returned and no caller sees the view model without it.
        DetailViewModelInjector.injectRepository(instance, realmDaoProvider.get());
        return instance;
    }

    /**
     * Static entry point with the same effect as calling the constructor.
     */
    public static DetailViewModelFactory create(Provider<FormFieldState> formFieldStateProvider, Provider<EzpService> ezpServiceProvider,
                                                Provider<Realm> realmProvider, Provider<EntityQueries> entityQueriesProvider,
                                                Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                Provider<RealmDao> realmDaoProvider) {
        return new DetailViewModelFactory(formFieldStateProvider, ezpServiceProvider, realmProvider, entityQueriesProvider, analyticsTrackerProvider, realmDaoProvider);
    }
}
