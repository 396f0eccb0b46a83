package fr.fensavo.etudeseco.ui.feature.account.viewmodel;

import dagger.internal.Factory;

import fr.fensavo.etudeseco.data.realm.ProfileWriter;
import fr.fensavo.etudeseco.data.realm.RealmRepository;
import fr.fensavo.etudeseco.data.remote.api.ApiService;
import fr.fensavo.etudeseco.ui.common.base.ViewModelInjector;
import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.helper.ResourceHelper;

import io.realm.w;

import javax.inject.Provider;

public final class AccountViewModelFactory implements Factory {

    private final Provider<FormFieldState> appUtilsProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<w> realmProvider;

    private final Provider<RealmRepository> eventBusProvider;

    private final Provider<ResourceHelper> helperProvider;

    private final Provider<ProfileWriter> accountRepositoryProvider;

    @Override public Object get() {
        return createViewModel();
    }

    public AccountViewModelFactory(Provider<FormFieldState> appUtilsProvider,
                                   Provider<ApiService> apiServiceProvider,
                                   Provider<w> realmProvider,
                                   Provider<RealmRepository> eventBusProvider,
                                   Provider<ResourceHelper> helperProvider,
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
                                               Provider<ApiService> apiServiceProvider,
                                               Provider<w> realmProvider,
                                               Provider<RealmRepository> eventBusProvider,
                                               Provider<ResourceHelper> helperProvider,
                                               Provider<ProfileWriter> accountRepositoryProvider) {
        AccountViewModel instance = new AccountViewModel(appUtilsProvider.get(),
                apiServiceProvider.get(),
                realmProvider.get());
        ViewModelInjector.setRepository(instance, eventBusProvider.get());
        ViewModelInjector.setResourceHelper(instance, helperProvider.get());
        AccountViewModelInjector.injectAccountRepository(instance, accountRepositoryProvider.get());
        return instance;
    }

    public static AccountViewModelFactory create(Provider<FormFieldState> appUtilsProvider,
                                                 Provider<ApiService> apiServiceProvider,
                                                 Provider<w> realmProvider,
                                                 Provider<RealmRepository> eventBusProvider,
                                                 Provider<ResourceHelper> helperProvider,
                                                 Provider<ProfileWriter> accountRepositoryProvider) {
        return new AccountViewModelFactory(appUtilsProvider,
                apiServiceProvider,
                realmProvider,
                eventBusProvider,
                helperProvider,
                accountRepositoryProvider);
    }
}
