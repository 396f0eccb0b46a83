/*
 * Dagger factory that builds a new AccountViewModel from six providers whenever get or
 * createViewModel is called. Building takes two steps: the constructor receives the form state,
 * API service and Realm, then the remaining three dependencies are assigned as fields through
 * ViewModelInjector and AccountViewModelInjector. create wraps the providers in a factory, while
 * newInstance does the wiring and can be called directly.
 */
package fr.fensavo.etudeseco.ui.feature.account.viewmodel;

import dagger.internal.Factory;

import fr.fensavo.etudeseco.data.realm.ProfileWriter;
import fr.fensavo.etudeseco.data.realm.EntityQueries;
import fr.fensavo.etudeseco.data.remote.api.EzpService;
import fr.fensavo.etudeseco.ui.common.base.ViewModelInjector;
import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;

import io.realm.Realm;

import javax.inject.Provider;

public final class AccountViewModelFactory implements Factory {

    private final Provider<FormFieldState> formFieldStateProvider;

    private final Provider<EzpService> ezpServiceProvider;

    private final Provider<Realm> realmProvider;

    private final Provider<EntityQueries> entityQueriesProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<ProfileWriter> accountRepositoryProvider;

    /**
     * Each call returns a fresh view model; nothing is cached between calls.
     */
    @Override public Object get() {
        return createViewModel();
    }

    /**
     * Only stores the providers; no provider's get is called until a view model is built.
     */
    public AccountViewModelFactory(Provider<FormFieldState> formFieldStateProvider,
                                   Provider<EzpService> ezpServiceProvider,
                                   Provider<Realm> realmProvider,
                                   Provider<EntityQueries> entityQueriesProvider,
                                   Provider<AnalyticsTracker> analyticsTrackerProvider,
                                   Provider<ProfileWriter> accountRepositoryProvider) {
        this.formFieldStateProvider = formFieldStateProvider;
        this.ezpServiceProvider = ezpServiceProvider;
        this.realmProvider = realmProvider;
        this.entityQueriesProvider = entityQueriesProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    public AccountViewModel createViewModel() {
        return newInstance(formFieldStateProvider,
                ezpServiceProvider,
                realmProvider,
                entityQueriesProvider,
                analyticsTrackerProvider,
                accountRepositoryProvider);
    }

    public static AccountViewModel newInstance(Provider<FormFieldState> formFieldStateProvider,
                                               Provider<EzpService> ezpServiceProvider,
                                               Provider<Realm> realmProvider,
                                               Provider<EntityQueries> entityQueriesProvider,
                                               Provider<AnalyticsTracker> analyticsTrackerProvider,
                                               Provider<ProfileWriter> accountRepositoryProvider) {
        // Each provider's get runs once per view model: the three constructor dependencies first,
        // then the three injected fields.
        AccountViewModel instance = new AccountViewModel(formFieldStateProvider.get(),
                ezpServiceProvider.get(),
                realmProvider.get());
        // Field injection follows construction, so anything that runs during construction sees the
        // repository, tracker and accountRepository unset; signIn needs accountRepository assigned
        // here before it saves a profile.
        ViewModelInjector.setRepository(instance, entityQueriesProvider.get());
        ViewModelInjector.setTracker(instance, analyticsTrackerProvider.get());
        AccountViewModelInjector.injectAccountRepository(instance, accountRepositoryProvider.get());
        return instance;
    }

    public static AccountViewModelFactory create(Provider<FormFieldState> formFieldStateProvider,
                                                 Provider<EzpService> ezpServiceProvider,
                                                 Provider<Realm> realmProvider,
                                                 Provider<EntityQueries> entityQueriesProvider,
                                                 Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                 Provider<ProfileWriter> accountRepositoryProvider) {
        return new AccountViewModelFactory(formFieldStateProvider,
                ezpServiceProvider,
                realmProvider,
                entityQueriesProvider,
                analyticsTrackerProvider,
                accountRepositoryProvider);
    }
}
