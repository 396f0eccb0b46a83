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

    private final Provider<FormFieldState> appUtilsProvider;

    private final Provider<EzpService> apiServiceProvider;

    private final Provider<Realm> realmProvider;

    private final Provider<EntityQueries> eventBusProvider;

    private final Provider<AnalyticsTracker> helperProvider;

    private final Provider<ProfileWriter> accountRepositoryProvider;

    @Override public Object get() {
        return createViewModel();
    }

    public AccountViewModelFactory(Provider<FormFieldState> appUtilsProvider,
                                   Provider<EzpService> apiServiceProvider,
                                   Provider<Realm> realmProvider,
                                   Provider<EntityQueries> eventBusProvider,
                                   Provider<AnalyticsTracker> helperProvider,
                                   Provider<ProfileWriter> accountRepositoryProvider) {
        this.appUtilsProvider = appUtilsProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.realmProvider = realmProvider;
        this.eventBusProvider = eventBusProvider;
        this.helperProvider = helperProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    public AccountViewModel createViewModel() {
        return newInstance(appUtilsProvider,
                apiServiceProvider,
                realmProvider,
                eventBusProvider,
                helperProvider,
                accountRepositoryProvider);
    }

    public static AccountViewModel newInstance(Provider<FormFieldState> appUtilsProvider,
                                               Provider<EzpService> apiServiceProvider,
                                               Provider<Realm> realmProvider,
                                               Provider<EntityQueries> eventBusProvider,
                                               Provider<AnalyticsTracker> helperProvider,
                                               Provider<ProfileWriter> accountRepositoryProvider) {
        AccountViewModel instance = new AccountViewModel(appUtilsProvider.get(),
                apiServiceProvider.get(),
                realmProvider.get());
        ViewModelInjector.setRepository(instance, eventBusProvider.get());
        ViewModelInjector.setTracker(instance, helperProvider.get());
        AccountViewModelInjector.injectAccountRepository(instance, accountRepositoryProvider.get());
        return instance;
    }

    public static AccountViewModelFactory create(Provider<FormFieldState> appUtilsProvider,
                                                 Provider<EzpService> apiServiceProvider,
                                                 Provider<Realm> realmProvider,
                                                 Provider<EntityQueries> eventBusProvider,
                                                 Provider<AnalyticsTracker> helperProvider,
                                                 Provider<ProfileWriter> accountRepositoryProvider) {
        return new AccountViewModelFactory(appUtilsProvider,
                apiServiceProvider,
                realmProvider,
                eventBusProvider,
                helperProvider,
                accountRepositoryProvider);
    }
}
