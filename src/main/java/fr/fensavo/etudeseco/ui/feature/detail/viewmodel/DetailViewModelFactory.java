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
 * Builds DetailViewModel from providers; every get call creates a new instance with freshly
 * provided dependencies.
 */
public final class DetailViewModelFactory implements Factory {

    private final Provider<FormFieldState> utilsProvider;

    private final Provider<EzpService> appProvider;

    private final Provider<Realm> dataProvider1;

    private final Provider<EntityQueries> dataProvider;

    private final Provider<AnalyticsTracker> helperProvider;

    private final Provider<RealmDao> repositoryProvider;

    public DetailViewModelFactory(Provider<FormFieldState> utilsProvider, Provider<EzpService> appProvider, Provider<Realm> dataProvider1,
                                  Provider<EntityQueries> dataProvider, Provider<AnalyticsTracker> helperProvider,
                                  Provider<RealmDao> repositoryProvider) {
        this.utilsProvider = utilsProvider;
        this.appProvider = appProvider;
        this.dataProvider1 = dataProvider1;
        this.dataProvider = dataProvider;
        this.helperProvider = helperProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public DetailViewModel createViewModel() {
        return newInstance(utilsProvider, appProvider, dataProvider1, dataProvider, helperProvider, repositoryProvider);
    }

    @Override
    public Object get() {
        return createViewModel();
    }

    public static DetailViewModel newInstance(Provider<FormFieldState> utilsProvider, Provider<EzpService> appProvider,
                                              Provider<Realm> dataProvider1, Provider<EntityQueries> dataProvider,
                                              Provider<AnalyticsTracker> helperProvider,
                                              Provider<RealmDao> repositoryProvider) {
        // The constructor takes only three dependencies; the repository, resource helper and DAO
        // are injected into fields afterwards.
        DetailViewModel instance = new DetailViewModel(utilsProvider.get(), appProvider.get(), dataProvider1.get());
        ViewModelInjector.setRepository(instance, dataProvider.get());
        ViewModelInjector.setTracker(instance, helperProvider.get());
        // publicationDao must be set before setup or any DAO call, otherwise those calls hit a
        // null field.
        DetailViewModelInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    public static DetailViewModelFactory create(Provider<FormFieldState> utilsProvider, Provider<EzpService> appProvider,
                                                Provider<Realm> dataProvider1, Provider<EntityQueries> dataProvider,
                                                Provider<AnalyticsTracker> helperProvider,
                                                Provider<RealmDao> repositoryProvider) {
        return new DetailViewModelFactory(utilsProvider, appProvider, dataProvider1, dataProvider, helperProvider, repositoryProvider);
    }
}
