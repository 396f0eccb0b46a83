/*
 * Builds MenuViewModel objects for Dagger. get() passes the five stored providers to newInstance,
 * which reads one value from each, constructs the view model from form state, service and Realm,
 * and then sets its repository and tracker. The static create and newInstance build a factory or a
 * view model from caller-given providers. Every get() call returns a new view model.
 */
package fr.fensavo.etudeseco.ui.feature.main.viewmodel;

import dagger.internal.Factory;

import fr.fensavo.etudeseco.data.realm.EntityQueries;
import fr.fensavo.etudeseco.data.remote.api.EzpService;
import fr.fensavo.etudeseco.ui.common.base.ViewModelInjector;
import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;

import io.realm.Realm;

import javax.inject.Provider;

public final class MenuViewModelFactory implements Factory<MenuViewModel> {
    /**
     * Providers are only read inside newInstance, so building the factory resolves none of them.
     */
    private final Provider<FormFieldState> formFieldStateProvider;

    private final Provider<EzpService> ezpServiceProvider;

    private final Provider<Realm> realmProvider;

    private final Provider<EntityQueries> entityQueriesProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public MenuViewModelFactory(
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
    public MenuViewModel get() {
        // Routes through the static newInstance so the instance path and the static path share one
        // construction order.
        return newInstance(formFieldStateProvider, ezpServiceProvider, realmProvider, entityQueriesProvider,
                analyticsTrackerProvider);
    }

    public static MenuViewModel newInstance(
            Provider<FormFieldState> formFieldState, Provider<EzpService> ezpService, Provider<Realm> realm,
            Provider<EntityQueries> entityQueries, Provider<AnalyticsTracker> analyticsTracker) {
        // Repository and tracker are assigned only after the constructor returns, so the
        // constructor cannot use them.
        MenuViewModel instance
                = new MenuViewModel(
                formFieldState.get(), ezpService.get(), realm.get());
        // EntityQueries goes in through setRepository and AnalyticsTracker through
        // setTracker; swapping the two calls would break the types.
        ViewModelInjector.setRepository(instance, entityQueries.get());
        ViewModelInjector.setTracker(instance, analyticsTracker.get());
        return instance;
    }

    public static MenuViewModelFactory create(
            Provider<FormFieldState> formFieldState,
            Provider<EzpService> ezpService, Provider<Realm> realm,
            Provider<EntityQueries> entityQueries, Provider<AnalyticsTracker> analyticsTracker) {
        // Stores the providers unchanged; nothing is read from them until get() is called.
        return new MenuViewModelFactory(formFieldState, ezpService, realm, entityQueries, analyticsTracker);
    }
}
