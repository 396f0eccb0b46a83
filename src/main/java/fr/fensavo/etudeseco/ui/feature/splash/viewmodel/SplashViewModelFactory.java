/*
 * Builds SplashViewModel objects for Dagger. get() passes the five stored providers to
 * newInstance, which takes one value from each, constructs the view model from form state, service
 * and Realm, and then sets the EntityQueries repository and the analytics tracker. create and
 * newInstance are static entry points that take caller-given providers.
 */
package fr.fensavo.etudeseco.ui.feature.splash.viewmodel;

import dagger.internal.Factory;

import fr.fensavo.etudeseco.data.realm.EntityQueries;
import fr.fensavo.etudeseco.data.remote.api.EzpService;
import fr.fensavo.etudeseco.ui.common.base.ViewModelInjector;
import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;

import io.realm.Realm;

import javax.inject.Provider;

public final class SplashViewModelFactory implements Factory<SplashViewModel> {
    /**
     * Each provider is read once per get() call, inside newInstance.
     */
    private final Provider<FormFieldState> formFieldStateProvider;

    private final Provider<EzpService> ezpServiceProvider;

    private final Provider<Realm> realmProvider;

    private final Provider<EntityQueries> entityQueriesProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public SplashViewModelFactory(
            Provider<FormFieldState> formFieldStateProvider,
            Provider<EzpService> ezpServiceProvider,
            Provider<Realm> realmProvider,
            Provider<EntityQueries> entityQueriesProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.formFieldStateProvider = formFieldStateProvider;
        this.ezpServiceProvider = ezpServiceProvider;
        this.realmProvider = realmProvider;
        this.entityQueriesProvider = entityQueriesProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public SplashViewModel get() {
        // Delegates to newInstance so both construction paths set the same fields in the same
        // order.
        return newInstance(formFieldStateProvider, ezpServiceProvider, realmProvider, entityQueriesProvider,
                analyticsTrackerProvider);
    }

    public static SplashViewModel newInstance(
            Provider<FormFieldState> formFieldState, Provider<EzpService> ezpService, Provider<Realm> realm,
            Provider<EntityQueries> entityQueries, Provider<AnalyticsTracker> analyticsTracker) {
        // The repository and tracker are set only after the constructor returns, so the
        // constructor must not use them.
        SplashViewModel instance
                = new SplashViewModel(
                formFieldState.get(), ezpService.get(), realm.get());
        ViewModelInjector.setRepository(instance, entityQueries.get());
        ViewModelInjector.setTracker(instance, analyticsTracker.get());
        return instance;
    }

    public static SplashViewModelFactory create(
            Provider<FormFieldState> formFieldState,
            Provider<EzpService> ezpService, Provider<Realm> realm,
            Provider<EntityQueries> entityQueries, Provider<AnalyticsTracker> analyticsTracker) {
        // Wraps the providers without reading them; their values are resolved on each get() call.
        return new SplashViewModelFactory(formFieldState, ezpService, realm, entityQueries, analyticsTracker);
    }
}
