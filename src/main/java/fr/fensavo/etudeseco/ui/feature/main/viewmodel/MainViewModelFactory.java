/*
 * Builds MainViewModel objects for Dagger. get() hands the six stored providers to newInstance,
 * which reads one value from each and passes form state, service and Realm to the constructor. It
 * then sets the EntityQueries repository, the tracker and the RealmDao local repository on the new
 * object. The static create and newInstance let callers build a factory or a view model from their
 * own providers. Every get() call constructs a new view model, and the factory keeps no state
 * besides the providers.
 */
package fr.fensavo.etudeseco.ui.feature.main.viewmodel;

import dagger.internal.Factory;

import fr.fensavo.etudeseco.data.realm.EntityQueries;
import fr.fensavo.etudeseco.data.realm.RealmDao;
import fr.fensavo.etudeseco.data.remote.api.EzpService;
import fr.fensavo.etudeseco.ui.common.base.ViewModelInjector;
import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;

import io.realm.Realm;

import javax.inject.Provider;

public final class MainViewModelFactory implements Factory<MainViewModel> {
    /**
     * Providers are held unread until get() runs, so building the factory resolves none of them.
     */
    private final Provider<FormFieldState> formFieldStateProvider;

    private final Provider<EzpService> ezpServiceProvider;

    private final Provider<Realm> realmProvider;

    private final Provider<EntityQueries> entityQueriesProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<RealmDao> realmDaoProvider;

    public MainViewModelFactory(
            Provider<FormFieldState> formFieldStateProvider,
            Provider<EzpService> ezpServiceProvider,
            Provider<Realm> realmProvider,
            Provider<EntityQueries> entityQueriesProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<RealmDao> realmDaoProvider) {
        this.formFieldStateProvider = formFieldStateProvider;
        this.ezpServiceProvider = ezpServiceProvider;
        this.realmProvider = realmProvider;
        this.entityQueriesProvider = entityQueriesProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.realmDaoProvider = realmDaoProvider;
    }

    @Override
    public MainViewModel get() {
        return newInstance(formFieldStateProvider, ezpServiceProvider, realmProvider, entityQueriesProvider,
                analyticsTrackerProvider, realmDaoProvider);
    }

    public static MainViewModel newInstance(
            Provider<FormFieldState> formFieldState, Provider<EzpService> ezpService, Provider<Realm> realm,
            Provider<EntityQueries> entityQueries, Provider<AnalyticsTracker> analyticsTracker,
            Provider<RealmDao> localRepository) {
        // The three setter calls below run after the constructor returns, so the constructor
        // cannot see the repository, tracker or local repository.
        MainViewModel instance
                = new MainViewModel(
                formFieldState.get(), ezpService.get(), realm.get());
        ViewModelInjector.setRepository(instance, entityQueries.get());
        ViewModelInjector.setTracker(instance, analyticsTracker.get());
        // The RealmDao goes through MainViewModelInjector into a separate localRepository field,
        // apart from the EntityQueries repository set above.
        MainViewModelInjector.injectRepository(instance, localRepository.get());
        return instance;
    }

    public static MainViewModelFactory create(
            Provider<FormFieldState> formFieldState,
            Provider<EzpService> ezpService, Provider<Realm> realm,
            Provider<EntityQueries> entityQueries, Provider<AnalyticsTracker> analyticsTracker,
            Provider<RealmDao> localRepository) {
        return new MainViewModelFactory(formFieldState, ezpService, realm, entityQueries, analyticsTracker, localRepository);
    }
}
