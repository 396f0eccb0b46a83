/*
 * Builds the application's dependency graph with Dagger and hands activity and fragment injection
 * off to per-screen subcomponents. AppComponentBuilder requires an Application and constructs the
 * component. The component's initialize wires the app-wide providers in dependency order and
 * memoizes most of them through DoubleCheck. inject(App) installs a dispatcher that maps each of
 * nine activity classes to a fresh subcomponent builder, and each activity subcomponent installs
 * its own dispatcher for seven fragment classes. The subcomponents read the enclosing memoized
 * providers, so FormFieldState, AnalyticsTracker and ViewModelFactory are shared across screens
 * while every injection builds its own navigator.
 */
package fr.fensavo.etudeseco.inject;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import fr.fensavo.etudeseco.ActivityInjectorSetter;
import fr.fensavo.etudeseco.App;
import fr.fensavo.etudeseco.data.local.dao.DownloadDaoImpl;
import fr.fensavo.etudeseco.data.local.dao.DownloadDaoImpl_Factory;
import fr.fensavo.etudeseco.data.local.dao.FilterDaoImpl;
import fr.fensavo.etudeseco.data.local.dao.FilterDaoImpl_Factory;
import fr.fensavo.etudeseco.data.local.dao.ScreenDaoImpl;
import fr.fensavo.etudeseco.data.local.dao.ScreenDaoImpl_Factory;
import fr.fensavo.etudeseco.data.local.dao.SettingsDaoImpl;
import fr.fensavo.etudeseco.data.local.dao.SettingsDaoImpl_Factory;
import fr.fensavo.etudeseco.data.local.dao.TagDaoImpl;
import fr.fensavo.etudeseco.data.local.dao.TagDaoImpl_Factory;
import fr.fensavo.etudeseco.data.realm.ContentRepository;
import fr.fensavo.etudeseco.data.realm.ContentRepositoryFactory;
import fr.fensavo.etudeseco.data.realm.EntityQueriesImpl;
import fr.fensavo.etudeseco.data.realm.EntityQueriesImplFactory;
import fr.fensavo.etudeseco.data.realm.ProfileWriterImpl;
import fr.fensavo.etudeseco.data.realm.ProfileWriterImplFactory;
import fr.fensavo.etudeseco.di.module.AboutActivitySubcomponentModule;
import fr.fensavo.etudeseco.di.module.AccountActivitySubcomponentModule;
import fr.fensavo.etudeseco.di.module.ActivityContextFactory;
import fr.fensavo.etudeseco.di.module.ActivityNavigatorFactory;
import fr.fensavo.etudeseco.di.module.FavoritesFragmentSubcomponentModule;
import fr.fensavo.etudeseco.di.module.FragmentContextFactory;
import fr.fensavo.etudeseco.di.module.FragmentNavigatorFactory;
import fr.fensavo.etudeseco.di.module.IndexFragmentSubcomponentModule;
import fr.fensavo.etudeseco.di.module.LegalTermsActivitySubcomponentModule;
import fr.fensavo.etudeseco.di.module.LibraryFragmentSubcomponentModule;
import fr.fensavo.etudeseco.di.module.LocalFiltersActivitySubcomponentModule;
import fr.fensavo.etudeseco.di.module.MainActivitySubcomponentModule;
import fr.fensavo.etudeseco.di.module.PublicationActivitySubcomponentModule;
import fr.fensavo.etudeseco.di.module.RecoveryFragmentSubcomponentModule;
import fr.fensavo.etudeseco.di.module.RemoteFiltersActivitySubcomponentModule;
import fr.fensavo.etudeseco.di.module.SearchFragmentSubcomponentModule;
import fr.fensavo.etudeseco.di.module.SettingsActivitySubcomponentModule;
import fr.fensavo.etudeseco.di.module.SignInFragmentSubcomponentModule;
import fr.fensavo.etudeseco.di.module.SignUpFragmentSubcomponentModule;
import fr.fensavo.etudeseco.di.module.SplashActivitySubcomponentModule;
import fr.fensavo.etudeseco.di.module.activity.AboutActivityModule;
import fr.fensavo.etudeseco.di.module.activity.AccountActivityModule;
import fr.fensavo.etudeseco.di.module.activity.LegalTermsActivityModule;
import fr.fensavo.etudeseco.di.module.activity.LocalFiltersActivityModule;
import fr.fensavo.etudeseco.di.module.activity.MainActivityModule;
import fr.fensavo.etudeseco.di.module.activity.PublicationActivityModule;
import fr.fensavo.etudeseco.di.module.activity.RemoteFiltersActivityModule;
import fr.fensavo.etudeseco.di.module.activity.SettingsActivityModule;
import fr.fensavo.etudeseco.di.module.activity.SplashActivityModule;
import fr.fensavo.etudeseco.di.module.fragment.account.RecoveryFragmentModule;
import fr.fensavo.etudeseco.di.module.fragment.account.SignInFragmentModule;
import fr.fensavo.etudeseco.di.module.fragment.account.SignUpFragmentModule;
import fr.fensavo.etudeseco.di.module.fragment.main.FavoritesFragmentModule;
import fr.fensavo.etudeseco.di.module.fragment.main.IndexFragmentModule;
import fr.fensavo.etudeseco.di.module.fragment.main.LibraryFragmentModule;
import fr.fensavo.etudeseco.di.module.fragment.main.SearchFragmentModule;
import fr.fensavo.etudeseco.inject.module.AppModule;
import fr.fensavo.etudeseco.inject.module.FormFieldStateFactory;
import fr.fensavo.etudeseco.inject.module.RealmDaoFactory;
import fr.fensavo.etudeseco.inject.module.ContextFactory;
import fr.fensavo.etudeseco.inject.module.DownloadDaoFactory;
import fr.fensavo.etudeseco.inject.module.EntityQueriesFactory;
import fr.fensavo.etudeseco.inject.module.FilterDaoFactory;
import fr.fensavo.etudeseco.inject.module.ProfileWriterFactory;
import fr.fensavo.etudeseco.inject.module.RealmConfigurationFactory;
import fr.fensavo.etudeseco.inject.module.RealmFactory;
import fr.fensavo.etudeseco.inject.module.RealmModule;
import fr.fensavo.etudeseco.inject.module.AnalyticsTrackerFactory;
import fr.fensavo.etudeseco.inject.module.ResourcesFactory;
import fr.fensavo.etudeseco.inject.module.ScreenDaoFactory;
import fr.fensavo.etudeseco.inject.module.ServiceFactory;
import fr.fensavo.etudeseco.inject.module.SettingsDaoFactory;
import fr.fensavo.etudeseco.inject.module.TagDaoFactory;
import fr.fensavo.etudeseco.di.viewmodel.ViewModelFactory;
import fr.fensavo.etudeseco.di.viewmodel.ViewModelFactory_Factory;
import fr.fensavo.etudeseco.ui.common.base.BaseActivityInjector;
import fr.fensavo.etudeseco.ui.common.base.BaseVmActivityInjector;
import fr.fensavo.etudeseco.ui.common.base.BaseVmFragmentInjector;
import fr.fensavo.etudeseco.ui.feature.account.AccountActivity;
import fr.fensavo.etudeseco.ui.feature.account.AccountActivityInjector;
import fr.fensavo.etudeseco.ui.feature.account.fragment.RecoveryFragment;
import fr.fensavo.etudeseco.ui.feature.account.fragment.SignInFragment;
import fr.fensavo.etudeseco.ui.feature.account.fragment.SignUpFragment;
import fr.fensavo.etudeseco.ui.feature.account.viewmodel.AccountViewModel;
import fr.fensavo.etudeseco.ui.feature.account.viewmodel.AccountViewModelFactory;
import fr.fensavo.etudeseco.ui.feature.detail.PublicationActivity;
import fr.fensavo.etudeseco.ui.feature.detail.PublicationInjector;
import fr.fensavo.etudeseco.ui.feature.detail.viewmodel.DetailViewModel;
import fr.fensavo.etudeseco.ui.feature.detail.viewmodel.DetailViewModelFactory;
import fr.fensavo.etudeseco.ui.feature.main.MainActivity;
import fr.fensavo.etudeseco.ui.feature.main.MainActivityInjector;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.FavoritesFragment;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.IndexFragment;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.LibraryFragment;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.SearchFragment;
import fr.fensavo.etudeseco.ui.feature.main.menu.AboutActivity;
import fr.fensavo.etudeseco.ui.feature.main.menu.LegalTermsActivity;
import fr.fensavo.etudeseco.ui.feature.main.menu.LocalFiltersActivity;
import fr.fensavo.etudeseco.ui.feature.main.menu.LocalFiltersInjector;
import fr.fensavo.etudeseco.ui.feature.main.menu.RemoteFiltersActivity;
import fr.fensavo.etudeseco.ui.feature.main.menu.RemoteFiltersInjector;
import fr.fensavo.etudeseco.ui.feature.main.menu.SettingsActivity;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModelFactory;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MenuViewModel;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MenuViewModelFactory;
import fr.fensavo.etudeseco.ui.feature.splash.SplashActivity;
import fr.fensavo.etudeseco.ui.feature.splash.viewmodel.SplashViewModel;
import fr.fensavo.etudeseco.ui.feature.splash.viewmodel.SplashViewModelFactory;
import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;
import fr.fensavo.etudeseco.utils.navigation.AppNavigator;
import fr.fensavo.etudeseco.utils.navigation.FragmentRouter;
import fr.fensavo.etudeseco.utils.navigation.Navigator;

import io.realm.RealmConfiguration;

import java.util.Map;

import javax.inject.Provider;

/**
 * Application component: wires the app-wide providers and builds one subcomponent per activity and fragment.
 */
public final class AppComponentImpl implements AppComponent
{
    /**
     * Returns the exact Application held by the builder. The context and resources providers are
     * both derived from it, so it is the root of the app-wide graph.
     */
    private Provider<Application> applicationProvider;
    /**
     * The Context is produced by AppModule from the Application and memoized. Within this
     * component the Realm configuration is its only consumer.
     */
    private Provider<Context> contextProvider;
    /**
     * A memoized tracker built from Resources. It is read at injection time by five activities and
     * all seven fragments, and it is passed to each of the five view model factories.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * A memoized FormFieldState handed to all nine activities, all seven fragments and all five
     * view model factories, so every screen shares one instance.
     */
    private Provider<FormFieldState> formFieldStateProvider;
    private Provider<Resources> resourcesProvider;
    /**
     * Each DAO comes as a pair: a memoized provider of the implementation and a binding factory
     * built over it. The binding factory is what the entity queries, the content repository and
     * the profile writer receive.
     */
    private Provider<SettingsDaoImpl> settingsDaoImplProvider;
    private SettingsDaoFactory settingsDaoFactory;
    private Provider<DownloadDaoImpl> downloadDaoImplProvider;
    private DownloadDaoFactory downloadDaoFactory;
    private Provider<EntityQueriesImpl> entityQueriesImplProvider;
    private Provider<ProfileWriterImpl> profileWriterImplProvider;
    private ProfileWriterFactory profileWriterFactory;
    private AccountViewModelFactory accountViewModelFactory;
    private Provider<FilterDaoImpl> filterDaoImplProvider;
    private FilterDaoFactory filterDaoFactory;
    private Provider<ScreenDaoImpl> screenDaoImplProvider;
    private ScreenDaoFactory screenDaoFactory;
    private Provider<TagDaoImpl> tagDaoImplProvider;
    private TagDaoFactory tagDaoFactory;
    /**
     * The content repository is memoized here. Only the main and detail view model factories
     * receive it, through contentRepositoryBindingFactory.
     */
    private Provider<ContentRepository> contentRepositoryProvider;
    private RealmDaoFactory contentRepositoryBindingFactory;
    private DetailViewModelFactory detailViewModelFactory;
    private MainViewModelFactory mainViewModelFactory;

    /**
     * A binding over the memoized EntityQueriesImpl, passed to all five view model factories as
     * their fourth argument.
     */
    private EntityQueriesFactory entityQueriesFactory;
    /**
     * Not wrapped in DoubleCheck, so nothing is memoized at this level. Only the configuration it
     * is built from is cached.
     */
    private RealmFactory realmFactory;
    /**
     * Built once from the memoized Context. realmFactory is handed this provider, so it is never
     * given a second configuration instance.
     */
    private Provider<RealmConfiguration> realmConfigurationProvider;
    private MenuViewModelFactory menuViewModelFactory;
    private SplashViewModelFactory splashViewModelFactory;

    /**
     * Maps each of the five view model classes to the factory that creates it. The
     * ViewModelFactory receives this provider, not the map itself.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelCreatorsProvider;
    /**
     * Memoized, so a single ViewModelFactory over the map above is handed to every activity and
     * fragment this component injects.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * One provider per activity or fragment type. Each get() returns a new builder, and these
     * providers are the values of the activity and fragment dispatch maps.
     */
    private Provider<SplashActivitySubcomponentModule.SplashActivitySubcomponent.SplashActivitySubcomponentBuilder> splashActivitySubcomponentBuilderProvider;
    private Provider<MainActivitySubcomponentModule.MainActivitySubcomponent.MainActivitySubcomponentBuilder> mainActivitySubcomponentBuilderProvider;
    private Provider<AccountActivitySubcomponentModule.AccountActivitySubcomponent.AccountActivitySubcomponentBuilder> accountActivitySubcomponentBuilderProvider;
    private Provider<PublicationActivitySubcomponentModule.PublicationActivitySubcomponent.PublicationActivitySubcomponentBuilder> publicationActivitySubcomponentBuilderProvider;
    private Provider<LocalFiltersActivitySubcomponentModule.LocalFiltersActivitySubcomponent.LocalFiltersActivitySubcomponentBuilder> localFiltersActivitySubcomponentBuilderProvider;
    private Provider<RemoteFiltersActivitySubcomponentModule.RemoteFiltersActivitySubcomponent.RemoteFiltersActivitySubcomponentBuilder> remoteFiltersActivitySubcomponentBuilderProvider;
    private Provider<LegalTermsActivitySubcomponentModule.LegalTermsActivitySubcomponent.LegalTermsActivitySubcomponentBuilder> legalTermsActivitySubcomponentBuilderProvider;
    private Provider<SettingsActivitySubcomponentModule.SettingsActivitySubcomponent.SettingsActivitySubcomponentBuilder> settingsActivitySubcomponentBuilderProvider;
    private Provider<AboutActivitySubcomponentModule.AboutActivitySubcomponent.AboutActivitySubcomponentBuilder> aboutActivitySubcomponentBuilderProvider;
    private Provider<IndexFragmentSubcomponentModule.IndexFragmentSubcomponent.IndexFragmentSubcomponentBuilder> indexFragmentSubcomponentBuilderProvider;
    private Provider<SearchFragmentSubcomponentModule.SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder> searchFragmentSubcomponentBuilderProvider;
    private Provider<LibraryFragmentSubcomponentModule.LibraryFragmentSubcomponent.LibraryFragmentSubcomponentBuilder> libraryFragmentSubcomponentBuilderProvider;
    private Provider<FavoritesFragmentSubcomponentModule.FavoritesFragmentSubcomponent.FavoritesFragmentSubcomponentBuilder> favoritesFragmentSubcomponentBuilderProvider;
    private Provider<SignInFragmentSubcomponentModule.SignInFragmentSubcomponent.SignInFragmentSubcomponentBuilder> signInFragmentSubcomponentBuilderProvider;
    private Provider<SignUpFragmentSubcomponentModule.SignUpFragmentSubcomponent.SignUpFragmentSubcomponentBuilder> signUpFragmentSubcomponentBuilderProvider;
    private Provider<RecoveryFragmentSubcomponentModule.RecoveryFragmentSubcomponent.RecoveryFragmentSubcomponentBuilder> recoveryFragmentSubcomponentBuilderProvider;

    /**
     * Private, so a component can only be made through builder().build(). That call has already
     * checked that an Application is present before initialize reads the builder's fields.
     */
    private AppComponentImpl(AppComponentBuilder builder)
    {
        initialize(builder);
    }

    /**
     * Each call returns a new, empty builder. Every component built from one is independent, with
     * its own memoized singletons.
     */
    public static AppComponent.Builder builder()
    {
        return new AppComponentBuilder();
    }

    /**
     * Only the activity injector is set on the App; nothing else on it is touched. The returned
     * instance from injectApplication is discarded.
     */
    @Override
    public void inject(App app)
    {
        injectApplication(app);
    }

    /**
     * Keys each of the nine activity classes to its subcomponent builder provider. The raw
     * Provider casts let a provider of a concrete builder stand in as a
     * Provider<AndroidInjector.Factory<? extends Activity>>. If an activity class is absent from
     * this map, the dispatcher finds no factory for it.
     */
    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectorMap()
    {
        // The expected size matches the nine puts below. MapBuilder uses it only to size the map
        // it fills.
        return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(9)
                .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
                .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
                .put(AccountActivity.class, (Provider) accountActivitySubcomponentBuilderProvider)
                .put(PublicationActivity.class, (Provider) publicationActivitySubcomponentBuilderProvider)
                .put(LocalFiltersActivity.class, (Provider) localFiltersActivitySubcomponentBuilderProvider)
                .put(RemoteFiltersActivity.class, (Provider) remoteFiltersActivitySubcomponentBuilderProvider)
                .put(LegalTermsActivity.class, (Provider) legalTermsActivitySubcomponentBuilderProvider)
                .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider)
                .put(AboutActivity.class, (Provider) aboutActivitySubcomponentBuilderProvider)
                .build();
    }

    /**
     * A new DispatchingAndroidInjector is built on every call. At injection time it looks up the
     * activity's runtime class in the map, asks that provider for a builder, and uses the
     * resulting subcomponent to inject the activity.
     */
    private DispatchingAndroidInjector<Activity> activityInjector()
    {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectorMap());
    }

    /**
     * Runs once, from the constructor. Each create call below receives the current value of the
     * provider fields passed to it. A field read before its own assignment would be handed over as
     * null, so the order of the app-wide bindings follows their dependencies.
     */
    private void initialize(final AppComponentBuilder builder)
    {
        // An anonymous provider that constructs an inner builder class. The builder providers read
        // no outer fields when they are created, so placing them ahead of the app-wide bindings
        // creates no dependency problem.
        this.splashActivitySubcomponentBuilderProvider = new Provider<SplashActivitySubcomponentModule.SplashActivitySubcomponent.SplashActivitySubcomponentBuilder>()
        {
            @Override
            public SplashActivitySubcomponentModule.SplashActivitySubcomponent.SplashActivitySubcomponentBuilder get()
            {
                // A new builder per call means the activity seeded into one builder is never
                // carried over into a later injection.
                return new SplashActivitySubcomponentBuilderImpl();
            }
        };
        this.mainActivitySubcomponentBuilderProvider = new Provider<MainActivitySubcomponentModule.MainActivitySubcomponent.MainActivitySubcomponentBuilder>()
        {
            @Override
            public MainActivitySubcomponentModule.MainActivitySubcomponent.MainActivitySubcomponentBuilder get()
            {
                return new MainActivitySubcomponentBuilderImpl();
            }
        };
        this.accountActivitySubcomponentBuilderProvider = new Provider<AccountActivitySubcomponentModule.AccountActivitySubcomponent.AccountActivitySubcomponentBuilder>()
        {

            @Override
            public AccountActivitySubcomponentModule.AccountActivitySubcomponent.AccountActivitySubcomponentBuilder get()
            {
                return new AccountActivitySubcomponentBuilderImpl();
            }
        };
        this.publicationActivitySubcomponentBuilderProvider = new Provider<PublicationActivitySubcomponentModule.PublicationActivitySubcomponent.PublicationActivitySubcomponentBuilder>()
        {
            @Override
            public PublicationActivitySubcomponentModule.PublicationActivitySubcomponent.PublicationActivitySubcomponentBuilder get()
            {
                return new PublicationActivitySubcomponentBuilderImpl();
            }
        };
        this.localFiltersActivitySubcomponentBuilderProvider = new Provider<LocalFiltersActivitySubcomponentModule.LocalFiltersActivitySubcomponent.LocalFiltersActivitySubcomponentBuilder>()
        {
            @Override
            public LocalFiltersActivitySubcomponentModule.LocalFiltersActivitySubcomponent.LocalFiltersActivitySubcomponentBuilder get()
            {
                return new LocalFiltersActivitySubcomponentBuilderImpl();
            }
        };
        this.remoteFiltersActivitySubcomponentBuilderProvider = new Provider<RemoteFiltersActivitySubcomponentModule.RemoteFiltersActivitySubcomponent.RemoteFiltersActivitySubcomponentBuilder>()
        {
            @Override
            public RemoteFiltersActivitySubcomponentModule.RemoteFiltersActivitySubcomponent.RemoteFiltersActivitySubcomponentBuilder get()
            {
                return new RemoteFiltersActivitySubcomponentBuilderImpl();
            }
        };
        this.legalTermsActivitySubcomponentBuilderProvider = new Provider<LegalTermsActivitySubcomponentModule.LegalTermsActivitySubcomponent.LegalTermsActivitySubcomponentBuilder>()
        {
            @Override
            public LegalTermsActivitySubcomponentModule.LegalTermsActivitySubcomponent.LegalTermsActivitySubcomponentBuilder get()
            {
                return new LegalTermsActivitySubcomponentBuilderImpl();
            }
        };
        this.settingsActivitySubcomponentBuilderProvider = new Provider<SettingsActivitySubcomponentModule.SettingsActivitySubcomponent.SettingsActivitySubcomponentBuilder>()
        {
            @Override
            public SettingsActivitySubcomponentModule.SettingsActivitySubcomponent.SettingsActivitySubcomponentBuilder get()
            {
                return new SettingsActivitySubcomponentBuilderImpl();
            }
        };
        this.aboutActivitySubcomponentBuilderProvider = new Provider<AboutActivitySubcomponentModule.AboutActivitySubcomponent.AboutActivitySubcomponentBuilder>()
        {
            @Override
            public AboutActivitySubcomponentModule.AboutActivitySubcomponent.AboutActivitySubcomponentBuilder get()
            {
                return new AboutActivitySubcomponentBuilderImpl();
            }
        };
        // The fragment builder providers follow the same pattern. Every activity subcomponent's
        // fragment map points at these same seven provider fields.
        this.indexFragmentSubcomponentBuilderProvider = new Provider<IndexFragmentSubcomponentModule.IndexFragmentSubcomponent.IndexFragmentSubcomponentBuilder>()
        {
            @Override
            public IndexFragmentSubcomponentModule.IndexFragmentSubcomponent.IndexFragmentSubcomponentBuilder get()
            {
                return new IndexFragmentSubcomponentBuilderImpl();
            }
        };
        this.searchFragmentSubcomponentBuilderProvider = new Provider<SearchFragmentSubcomponentModule.SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder>()
        {
            @Override
            public SearchFragmentSubcomponentModule.SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder get()
            {
                return new SearchFragmentSubcomponentBuilderImpl();
            }
        };
        this.libraryFragmentSubcomponentBuilderProvider = new Provider<LibraryFragmentSubcomponentModule.LibraryFragmentSubcomponent.LibraryFragmentSubcomponentBuilder>()
        {
            @Override
            public LibraryFragmentSubcomponentModule.LibraryFragmentSubcomponent.LibraryFragmentSubcomponentBuilder get()
            {
                return new LibraryFragmentSubcomponentBuilderImpl();
            }
        };
        this.favoritesFragmentSubcomponentBuilderProvider = new Provider<FavoritesFragmentSubcomponentModule.FavoritesFragmentSubcomponent.FavoritesFragmentSubcomponentBuilder>()
        {
            @Override
            public FavoritesFragmentSubcomponentModule.FavoritesFragmentSubcomponent.FavoritesFragmentSubcomponentBuilder get()
            {
                return new FavoritesFragmentSubcomponentBuilderImpl();
            }
        };
        this.signInFragmentSubcomponentBuilderProvider = new Provider<SignInFragmentSubcomponentModule.SignInFragmentSubcomponent.SignInFragmentSubcomponentBuilder>()
        {
            @Override
            public SignInFragmentSubcomponentModule.SignInFragmentSubcomponent.SignInFragmentSubcomponentBuilder get()
            {
                return new SignInFragmentSubcomponentBuilderImpl();
            }
        };
        this.signUpFragmentSubcomponentBuilderProvider = new Provider<SignUpFragmentSubcomponentModule.SignUpFragmentSubcomponent.SignUpFragmentSubcomponentBuilder>()
        {
            @Override
            public SignUpFragmentSubcomponentModule.SignUpFragmentSubcomponent.SignUpFragmentSubcomponentBuilder get()
            {
                return new SignUpFragmentSubcomponentBuilderImpl();
            }
        };
        this.recoveryFragmentSubcomponentBuilderProvider = new Provider<RecoveryFragmentSubcomponentModule.RecoveryFragmentSubcomponent.RecoveryFragmentSubcomponentBuilder>()
        {
            @Override
            public RecoveryFragmentSubcomponentModule.RecoveryFragmentSubcomponent.RecoveryFragmentSubcomponentBuilder get()
            {
                return new RecoveryFragmentSubcomponentBuilderImpl();
            }
        };

        // Memoized through DoubleCheck, so the FormFieldState is created once, on the first get(), and every
        // activity, fragment and view model factory receives that same instance.
        this.formFieldStateProvider = DoubleCheck.provider(FormFieldStateFactory.create(builder.appModule));
        // Returns the Application stored on the builder. setApplication has already rejected null,
        // and build refuses to run without it.
        this.applicationProvider = InstanceFactory.create(builder.application);
        // Reads applicationProvider, so this line has to follow it. DoubleCheck computes the
        // Context once, on the first get().
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule, applicationProvider));
        // Reads contextProvider. The configuration is built on the first get() and reused
        // afterwards.
        this.realmConfigurationProvider = DoubleCheck.provider(RealmConfigurationFactory.create(builder.realmModule, contextProvider));
        // Shared by all five view model factories, each of which receives this same RealmFactory
        // object.
        this.realmFactory = RealmFactory.create(builder.realmModule, realmConfigurationProvider);
        // Resources come from the Application and are memoized. The entity queries, content
        // repository, profile writer and analytics tracker are all built from this provider, so it
        // has to be set before them.
        this.resourcesProvider = DoubleCheck.provider(ResourcesFactory.create(builder.appModule, applicationProvider));
        // The DAO implementation factories take no arguments, so the DAOs have no dependencies of
        // their own. DoubleCheck keeps one instance of each.
        this.settingsDaoImplProvider = DoubleCheck.provider(SettingsDaoImpl_Factory.create());
        // settingsDaoFactory is passed to the entity queries, the content repository and the
        // profile writer. All three are therefore built over the one memoized SettingsDaoImpl
        // provider.
        this.settingsDaoFactory = SettingsDaoFactory.create(settingsDaoImplProvider);
        this.downloadDaoImplProvider = DoubleCheck.provider(DownloadDaoImpl_Factory.create());
        // downloadDaoFactory goes to both the entity queries and the content repository, and both
        // receive this same binding object.
        this.downloadDaoFactory = DownloadDaoFactory.create(downloadDaoImplProvider);
        // Takes resourcesProvider, settingsDaoFactory and downloadDaoFactory, so it must come
        // after all three. It is memoized as a single instance.
        this.entityQueriesImplProvider = DoubleCheck.provider(EntityQueriesImplFactory.create(resourcesProvider, settingsDaoFactory, downloadDaoFactory));
        // Wraps the memoized implementation in the binding that each view model factory takes.
        this.entityQueriesFactory = EntityQueriesFactory.create(entityQueriesImplProvider);
        // One AnalyticsTracker for the whole app, built from the memoized Resources. It is injected
        // into view model factories, several activities and every fragment.
        this.analyticsTrackerProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(builder.appModule, resourcesProvider));
        // The splash factory gets the five inputs common to every view model factory: form state,
        // a service binding, the Realm factory, entity queries and the tracker.
        // ServiceFactory.create() is called anew for each view model factory instead of being kept
        // in a field.
        this.splashViewModelFactory = SplashViewModelFactory.create(
                formFieldStateProvider,
                ServiceFactory.create(),
                realmFactory,
                entityQueriesFactory,
                analyticsTrackerProvider);

        // The filter, screen and tag DAOs are consumed only by the content repository, which is
        // why they are set up just before it.
        this.filterDaoImplProvider = DoubleCheck.provider(FilterDaoImpl_Factory.create());
        this.filterDaoFactory = FilterDaoFactory.create(filterDaoImplProvider);
        this.screenDaoImplProvider = DoubleCheck.provider(ScreenDaoImpl_Factory.create());
        this.screenDaoFactory = ScreenDaoFactory.create(screenDaoImplProvider);
        this.tagDaoImplProvider = DoubleCheck.provider(TagDaoImpl_Factory.create());
        this.tagDaoFactory = TagDaoFactory.create(tagDaoImplProvider);
        // Takes Resources and five DAO bindings. The settings and download bindings created
        // earlier are reused here, so the repository receives the same binding objects as the
        // entity queries. Memoized, so the repository is built once.
        this.contentRepositoryProvider = DoubleCheck.provider(ContentRepositoryFactory.create(
                resourcesProvider,
                settingsDaoFactory,
                filterDaoFactory,
                screenDaoFactory,
                tagDaoFactory,
                downloadDaoFactory));

        // Wraps the memoized repository in the binding that the main and detail view model
        // factories take as their sixth argument.
        this.contentRepositoryBindingFactory = RealmDaoFactory.create(contentRepositoryProvider);
        // The five common inputs plus the content repository binding.
        this.mainViewModelFactory = MainViewModelFactory.create(
                formFieldStateProvider,
                ServiceFactory.create(),
                realmFactory,
                entityQueriesFactory,
                analyticsTrackerProvider,
                contentRepositoryBindingFactory);

        // Same inputs as the main factory, so both view models draw on the one memoized content
        // repository provider.
        this.detailViewModelFactory = DetailViewModelFactory.create(
                formFieldStateProvider,
                ServiceFactory.create(),
                realmFactory,
                entityQueriesFactory,
                analyticsTrackerProvider,
                contentRepositoryBindingFactory);

        // Needs only Resources and the settings binding. Its binding is consumed only by the
        // account view model factory below.
        this.profileWriterImplProvider = DoubleCheck.provider(ProfileWriterImplFactory.create(resourcesProvider, settingsDaoFactory));
        this.profileWriterFactory = ProfileWriterFactory.create(profileWriterImplProvider);
        // The five common inputs plus the profile writer binding, so only the account view model
        // can reach the profile writer.
        this.accountViewModelFactory = AccountViewModelFactory.create(
                formFieldStateProvider,
                ServiceFactory.create(),
                realmFactory,
                entityQueriesFactory,
                analyticsTrackerProvider,
                profileWriterFactory);

        // Like the splash factory, the menu factory takes only the five common inputs.
        this.menuViewModelFactory = MenuViewModelFactory.create(
                formFieldStateProvider,
                ServiceFactory.create(),
                realmFactory,
                entityQueriesFactory,
                analyticsTrackerProvider);

        // Builds a provider of a class-to-provider map with exactly five entries. Each view model
        // factory is cast raw so it fits as a Provider<ViewModel>. A view model class that is not
        // put here has no creator in the map the ViewModelFactory receives.
        this.viewModelCreatorsProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(5)
                .put(SplashViewModel.class, (Provider) splashViewModelFactory)
                .put(MainViewModel.class, (Provider) mainViewModelFactory)
                .put(DetailViewModel.class, (Provider) detailViewModelFactory)
                .put(AccountViewModel.class, (Provider) accountViewModelFactory)
                .put(MenuViewModel.class, (Provider) menuViewModelFactory)
                .build();

        // Must be the last assignment: it reads the map provider above, which reads every view
        // model factory. Memoized, so every screen shares one ViewModelFactory.
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.createFactory(viewModelCreatorsProvider));
    }

    /**
     * Stores a freshly built activity dispatcher on the App through ActivityInjectorSetter and
     * returns the same App it was given.
     */
    private App injectApplication(App instance)
    {
        // The dispatch map is assembled now. Each builder provider is asked for a builder only
        // when an activity of that class is dispatched.
        ActivityInjectorSetter.setActivityInjector(instance, activityInjector());
        return instance;
    }

    /**
     * Collects the Application and constructs the component. The builder exposes no setter for the
     * two modules, so build always creates them with their defaults.
     */
    private static final class AppComponentBuilder implements AppComponent.Builder
    {
        private AppModule appModule;
        private RealmModule realmModule;
        private Application application;

        /**
         * Implements the interface method by delegating to setApplication, so a null Application
         * fails on this call rather than at build time.
         */
        @Override
        public AppComponent.Builder application(Application application)
        {
            return setApplication(application);
        }

        /**
         * Every successful call constructs a new AppComponentImpl, and each one gets its own
         * DoubleCheck singletons. Two builds therefore never share a FormFieldState or tracker.
         */
        @Override
        public AppComponent build()
        {
            // Filled in before the Application check. A build that then throws still leaves the
            // defaults on this builder.
            if (appModule == null)
            {
                this.appModule = new AppModule();
            }
            if (realmModule == null)
            {
                this.realmModule = new RealmModule();
            }
            // The Application has no default. Building without one throws IllegalStateException
            // naming the Application class.
            if (application == null)
            {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            // The builder itself is passed in, and initialize reads appModule, realmModule and
            // application straight from its fields.
            return new AppComponentImpl(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null before the assignment, so
         * an earlier value survives a failed call. A later non-null call replaces it.
         */
        public AppComponentBuilder setApplication(Application application)
        {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
    }

    /**
     * Per-activity graph for SplashActivity. It keeps the seeded activity and its module, builds
     * that activity's navigator and fragment dispatcher, and reads the shared singletons from the
     * enclosing component.
     */
    private final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponentModule.SplashActivitySubcomponent
    {
        /**
         * Both fields are copied from the builder in initialize and are not reassigned afterwards.
         */
        private SplashActivityModule module;
        private SplashActivity activity;

        /**
         * Only the builder's build calls this, after it has checked that the activity is set.
         */
        private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * Registers the seven fragment classes. Every value is an outer fragment builder provider
         * cast raw to the factory type. This list is the same in every activity subcomponent.
         */
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap()
        {
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(7)
                    .put(IndexFragment.class, (Provider) indexFragmentSubcomponentBuilderProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
                    .put(LibraryFragment.class, (Provider) libraryFragmentSubcomponentBuilderProvider)
                    .put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentBuilderProvider)
                    .put(SignInFragment.class, (Provider) signInFragmentSubcomponentBuilderProvider)
                    .put(SignUpFragment.class, (Provider) signUpFragmentSubcomponentBuilderProvider)
                    .put(RecoveryFragment.class, (Provider) recoveryFragmentSubcomponentBuilderProvider)
                    .build();
        }

        /**
         * A new dispatcher per call. injectActivity calls it once per injection, so each activity
         * instance gets its own.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector()
        {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        /**
         * Produced from the module and the seeded activity. Nothing is cached here, so each call
         * asks the module again.
         */
        private Navigator activityContext()
        {
            return ActivityContextFactory.provideActivityContext(module, activity);
        }

        /**
         * Wraps the result of activityContext into the AppNavigator that is set on the activity.
         */
        private AppNavigator navigator()
        {
            return ActivityNavigatorFactory.provideActivityNavigator(module, activityContext());
        }

        /**
         * The activity here is non-null, because build throws before this constructor runs
         * otherwise.
         */
        private void initialize(final SplashActivitySubcomponentBuilderImpl builder)
        {
            this.module = builder.module;
            this.activity = builder.activity;
        }

        /**
         * The activity passed here is the one that receives the fields, while the seeded one only
         * feeds the navigator. The dispatcher supplies the same instance for both roles.
         */
        @Override
        public void inject(SplashActivity activity)
        {
            injectActivity(activity);
        }

        /**
         * The fragment injector is set first, so fragments attached later can be dispatched.
         * FormFieldState and ViewModelFactory are the app-wide shared instances. The navigator is
         * specific to this activity.
         */
        private SplashActivity injectActivity(SplashActivity instance)
        {
            BaseActivityInjector.setInjector(instance, fragmentInjector());
            BaseVmActivityInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmActivityInjector.setNavigator(instance, navigator());
            BaseVmActivityInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Collects the SplashActivity to inject. seedInstance must run before build, or build throws.
     */
    private final class SplashActivitySubcomponentBuilderImpl extends SplashActivitySubcomponentModule.SplashActivitySubcomponent.SplashActivitySubcomponentBuilder
    {
        /**
         * No setter for module exists, so build always fills in a new SplashActivityModule.
         */
        private SplashActivityModule module;
        private SplashActivity activity;

        /**
         * Returns a new subcomponent each time. Because the outer provider hands out a new builder
         * per dispatch, each builder normally builds once.
         */
        @Override
        public SplashActivitySubcomponentModule.SplashActivitySubcomponent build()
        {
            if (module == null)
            {
                this.module = new SplashActivityModule();
            }
            // Building before seedInstance throws IllegalStateException naming the activity class.
            if (activity == null)
            {
                throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
            }
            return new SplashActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SplashActivity activity)
        {
            // Null is rejected at once with NullPointerException. The null check in build
            // therefore only trips when seedInstance was never called.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Per-activity graph for MainActivity. It has the same shape as the splash one, plus an
     * analytics tracker.
     */
    private final class MainActivitySubcomponentImpl implements MainActivitySubcomponentModule.MainActivitySubcomponent
    {
        /**
         * Filled from the builder. The module is always a default MainActivityModule, since the
         * builder offers no way to set one.
         */
        private MainActivityModule module;
        private MainActivity activity;

        private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * The same seven fragment entries as the splash map. Fragments attached to MainActivity
         * are dispatched through this map, which is rebuilt on each injection.
         */
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap()
        {
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(7)
                    .put(IndexFragment.class, (Provider) indexFragmentSubcomponentBuilderProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
                    .put(LibraryFragment.class, (Provider) libraryFragmentSubcomponentBuilderProvider)
                    .put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentBuilderProvider)
                    .put(SignInFragment.class, (Provider) signInFragmentSubcomponentBuilderProvider)
                    .put(SignUpFragment.class, (Provider) signUpFragmentSubcomponentBuilderProvider)
                    .put(RecoveryFragment.class, (Provider) recoveryFragmentSubcomponentBuilderProvider)
                    .build();
        }

        /**
         * Built afresh for each MainActivity injection, as in every activity subcomponent.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector()
        {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        /**
         * A Navigator derived from this component's module and the seeded MainActivity.
         */
        private Navigator activityContext()
        {
            return ActivityContextFactory.provideActivityContext(module, activity);
        }

        /**
         * The AppNavigator that MainActivity receives through the base setter.
         */
        private AppNavigator navigator()
        {
            return ActivityNavigatorFactory.provideActivityNavigator(module, activityContext());
        }

        private void initialize(final MainActivitySubcomponentBuilderImpl builder)
        {
            // Build has already made both values non-null, so no checks are repeated here.
            this.module = builder.module;
            this.activity = builder.activity;
        }

        /**
         * Entry point used by the activity dispatcher once build has returned this subcomponent.
         */
        @Override
        public void inject(MainActivity activity)
        {
            injectActivity(activity);
        }

        /**
         * In addition to the common base fields, the shared AnalyticsTracker is set on MainActivity.
         */
        private MainActivity injectActivity(MainActivity instance)
        {
            BaseActivityInjector.setInjector(instance, fragmentInjector());
            BaseVmActivityInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmActivityInjector.setNavigator(instance, navigator());
            BaseVmActivityInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            // Reads the memoized tracker, so MainActivity holds the same AnalyticsTracker object
            // as the fragments it hosts and the view model factories.
            MainActivityInjector.setTracker(instance, analyticsTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Same contract as the splash builder: the activity must be seeded, and the module is
     * defaulted at build time.
     */
    private final class MainActivitySubcomponentBuilderImpl extends MainActivitySubcomponentModule.MainActivitySubcomponent.MainActivitySubcomponentBuilder
    {
        private MainActivityModule module;
        private MainActivity activity;

        @Override
        public MainActivitySubcomponentModule.MainActivitySubcomponent build()
        {
            if (module == null)
            {
                this.module = new MainActivityModule();
            }
            if (activity == null)
            {
                // Thrown when build runs with no MainActivity seeded.
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MainActivity activity)
        {
            // Rejects null immediately, leaving any earlier seeded activity in place.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Per-activity graph for AccountActivity. The base fields are set, plus an analytics tracker.
     */
    private final class AccountActivitySubcomponentImpl implements AccountActivitySubcomponentModule.AccountActivitySubcomponent
    {
        /**
         * Copied from the builder and fixed for the subcomponent's lifetime. The module is always
         * the default instance made in build.
         */
        private AccountActivityModule module;
        private AccountActivity activity;

        private AccountActivitySubcomponentImpl(AccountActivitySubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * Registers the same seven fragment classes, including the sign-in, sign-up and recovery
         * fragments, all pointing at the shared outer builder providers.
         */
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap()
        {
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(7)
                    .put(IndexFragment.class, (Provider) indexFragmentSubcomponentBuilderProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
                    .put(LibraryFragment.class, (Provider) libraryFragmentSubcomponentBuilderProvider)
                    .put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentBuilderProvider)
                    .put(SignInFragment.class, (Provider) signInFragmentSubcomponentBuilderProvider)
                    .put(SignUpFragment.class, (Provider) signUpFragmentSubcomponentBuilderProvider)
                    .put(RecoveryFragment.class, (Provider) recoveryFragmentSubcomponentBuilderProvider)
                    .build();
        }

        /**
         * One new dispatcher per injection of an AccountActivity.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector()
        {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        /**
         * A Navigator from the default AccountActivityModule and the seeded AccountActivity.
         */
        private Navigator activityContext()
        {
            return ActivityContextFactory.provideActivityContext(module, activity);
        }

        /**
         * Builds the AppNavigator set on the account activity. Each injection gets a new one.
         */
        private AppNavigator navigator()
        {
            return ActivityNavigatorFactory.provideActivityNavigator(module, activityContext());
        }

        private void initialize(final AccountActivitySubcomponentBuilderImpl builder)
        {
            // Values already validated in build, so no checks are repeated here.
            this.module = builder.module;
            this.activity = builder.activity;
        }

        /**
         * Called by the dispatcher with the same AccountActivity that was seeded into the builder.
         */
        @Override
        public void inject(AccountActivity activity)
        {
            injectActivity(activity);
        }

        /**
         * The base fields are set as for every activity, and then the shared AnalyticsTracker
         * through AccountActivityInjector.
         */
        private AccountActivity injectActivity(AccountActivity instance)
        {
            BaseActivityInjector.setInjector(instance, fragmentInjector());
            BaseVmActivityInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmActivityInjector.setNavigator(instance, navigator());
            BaseVmActivityInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            // The tracker setter differs from the base setters: it goes through
            // AccountActivityInjector.injectTracker and receives the memoized tracker.
            AccountActivityInjector.injectTracker(instance, analyticsTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Same contract as the other activity builders: seedInstance must come before build, and the
     * module is defaulted.
     */
    private final class AccountActivitySubcomponentBuilderImpl extends AccountActivitySubcomponentModule.AccountActivitySubcomponent.AccountActivitySubcomponentBuilder
    {
        private AccountActivityModule module;
        private AccountActivity activity;

        @Override
        public AccountActivitySubcomponentModule.AccountActivitySubcomponent build()
        {
            if (module == null)
            {
                this.module = new AccountActivityModule();
            }
            if (activity == null)
            {
                // Thrown when no AccountActivity was seeded before build.
                throw new IllegalStateException(AccountActivity.class.getCanonicalName() + " must be set");
            }
            return new AccountActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AccountActivity activity)
        {
            // Null fails here with NullPointerException instead of later in build.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Per-activity graph for PublicationActivity. The base fields are set, plus an analytics tracker.
     */
    private final class PublicationActivitySubcomponentImpl implements PublicationActivitySubcomponentModule.PublicationActivitySubcomponent
    {
        /**
         * Taken from the builder, and the module is always a default PublicationActivityModule.
         */
        private PublicationActivityModule module;
        private PublicationActivity activity;

        private PublicationActivitySubcomponentImpl(PublicationActivitySubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * The same seven fragment classes as in the other activity maps, so any of those fragments
         * attached to PublicationActivity can be injected.
         */
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap()
        {
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(7)
                    .put(IndexFragment.class, (Provider) indexFragmentSubcomponentBuilderProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
                    .put(LibraryFragment.class, (Provider) libraryFragmentSubcomponentBuilderProvider)
                    .put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentBuilderProvider)
                    .put(SignInFragment.class, (Provider) signInFragmentSubcomponentBuilderProvider)
                    .put(SignUpFragment.class, (Provider) signUpFragmentSubcomponentBuilderProvider)
                    .put(RecoveryFragment.class, (Provider) recoveryFragmentSubcomponentBuilderProvider)
                    .build();
        }

        /**
         * Built anew on each PublicationActivity injection.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector()
        {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        /**
         * Derived from this subcomponent's module and the seeded PublicationActivity.
         */
        private Navigator activityContext()
        {
            return ActivityContextFactory.provideActivityContext(module, activity);
        }

        private AppNavigator navigator()
        {
            // The AppNavigator handed to PublicationActivity. No instance is shared between
            // injections.
            return ActivityNavigatorFactory.provideActivityNavigator(module, activityContext());
        }

        private void initialize(final PublicationActivitySubcomponentBuilderImpl builder)
        {
            // build has guaranteed both values are non-null before this runs.
            this.module = builder.module;
            this.activity = builder.activity;
        }

        /**
         * Dispatcher entry point for PublicationActivity.
         */
        @Override
        public void inject(PublicationActivity activity)
        {
            injectActivity(activity);
        }

        /**
         * The base fields are set as for every activity, and then the shared AnalyticsTracker
         * through PublicationInjector.
         */
        private PublicationActivity injectActivity(PublicationActivity instance)
        {
            BaseActivityInjector.setInjector(instance, fragmentInjector());
            BaseVmActivityInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmActivityInjector.setNavigator(instance, navigator());
            BaseVmActivityInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            // The shared tracker is set through PublicationInjector, after the base fields.
            PublicationInjector.injectTracker(instance, analyticsTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Same contract as the other activity builders.
     */
    private final class PublicationActivitySubcomponentBuilderImpl extends PublicationActivitySubcomponentModule.PublicationActivitySubcomponent.PublicationActivitySubcomponentBuilder
    {
        private PublicationActivityModule module;
        private PublicationActivity activity;

        @Override
        public PublicationActivitySubcomponentModule.PublicationActivitySubcomponent build()
        {
            if (module == null)
            {
                this.module = new PublicationActivityModule();
            }
            if (activity == null)
            {
                // Thrown when build runs without a seeded PublicationActivity.
                throw new IllegalStateException(PublicationActivity.class.getCanonicalName() + " must be set");
            }
            return new PublicationActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PublicationActivity activity)
        {
            // Rejects null at once, so build's check only catches a missing call.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Per-activity graph for LocalFiltersActivity. It has the same shape as the main one: base
     * fields, a fragment dispatcher, a navigator, and the shared tracker.
     */
    private final class LocalFiltersActivitySubcomponentImpl implements LocalFiltersActivitySubcomponentModule.LocalFiltersActivitySubcomponent
    {
        /**
         * Taken from the builder. The module is always a default LocalFiltersActivityModule.
         */
        private LocalFiltersActivityModule module;
        private LocalFiltersActivity activity;

        private LocalFiltersActivitySubcomponentImpl(LocalFiltersActivitySubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * The same seven fragment classes, each mapped to the enclosing component's fragment
         * builder provider.
         */
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap()
        {
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(7)
                    .put(IndexFragment.class, (Provider) indexFragmentSubcomponentBuilderProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
                    .put(LibraryFragment.class, (Provider) libraryFragmentSubcomponentBuilderProvider)
                    .put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentBuilderProvider)
                    .put(SignInFragment.class, (Provider) signInFragmentSubcomponentBuilderProvider)
                    .put(SignUpFragment.class, (Provider) signUpFragmentSubcomponentBuilderProvider)
                    .put(RecoveryFragment.class, (Provider) recoveryFragmentSubcomponentBuilderProvider)
                    .build();
        }

        /**
         * A fresh dispatcher for each LocalFiltersActivity injection.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector()
        {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        /**
         * Navigator from the module and the seeded LocalFiltersActivity.
         */
        private Navigator activityContext()
        {
            return ActivityContextFactory.provideActivityContext(module, activity);
        }

        /**
         * Wrapped into the AppNavigator set on the activity; a new one per injection.
         */
        private AppNavigator navigator()
        {
            return ActivityNavigatorFactory.provideActivityNavigator(module, activityContext());
        }

        private void initialize(final LocalFiltersActivitySubcomponentBuilderImpl builder)
        {
            // No null checks are needed, because build has already enforced them.
            this.module = builder.module;
            this.activity = builder.activity;
        }

        /**
         * Called by the activity dispatcher with the seeded instance.
         */
        @Override
        public void inject(LocalFiltersActivity activity)
        {
            injectActivity(activity);
        }

        /**
         * The base fields are set as for every activity, and then the shared AnalyticsTracker
         * through LocalFiltersInjector.
         */
        private LocalFiltersActivity injectActivity(LocalFiltersActivity instance)
        {
            BaseActivityInjector.setInjector(instance, fragmentInjector());
            BaseVmActivityInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmActivityInjector.setNavigator(instance, navigator());
            BaseVmActivityInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            // Sets the memoized tracker through LocalFiltersInjector after the four base setters.
            LocalFiltersInjector.injectTracker(instance, analyticsTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Same contract as the other activity builders: seed first, then build.
     */
    private final class LocalFiltersActivitySubcomponentBuilderImpl extends LocalFiltersActivitySubcomponentModule.LocalFiltersActivitySubcomponent.LocalFiltersActivitySubcomponentBuilder
    {
        private LocalFiltersActivityModule module;
        private LocalFiltersActivity activity;

        @Override
        public LocalFiltersActivitySubcomponentModule.LocalFiltersActivitySubcomponent build()
        {
            if (module == null)
            {
                this.module = new LocalFiltersActivityModule();
            }
            if (activity == null)
            {
                // Thrown when no LocalFiltersActivity was seeded.
                throw new IllegalStateException(LocalFiltersActivity.class.getCanonicalName() + " must be set");
            }
            return new LocalFiltersActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LocalFiltersActivity activity)
        {
            // Null fails immediately with NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Per-activity graph for RemoteFiltersActivity. It mirrors the local filters graph, with the
     * tracker set through RemoteFiltersInjector.
     */
    private final class RemoteFiltersActivitySubcomponentImpl implements RemoteFiltersActivitySubcomponentModule.RemoteFiltersActivitySubcomponent
    {
        /**
         * Copied from the builder. The module is always the default made in build.
         */
        private RemoteFiltersActivityModule module;
        private RemoteFiltersActivity activity;

        private RemoteFiltersActivitySubcomponentImpl(RemoteFiltersActivitySubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * Identical seven-entry fragment map, rebuilt whenever fragmentInjector is called.
         */
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap()
        {
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(7)
                    .put(IndexFragment.class, (Provider) indexFragmentSubcomponentBuilderProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
                    .put(LibraryFragment.class, (Provider) libraryFragmentSubcomponentBuilderProvider)
                    .put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentBuilderProvider)
                    .put(SignInFragment.class, (Provider) signInFragmentSubcomponentBuilderProvider)
                    .put(SignUpFragment.class, (Provider) signUpFragmentSubcomponentBuilderProvider)
                    .put(RecoveryFragment.class, (Provider) recoveryFragmentSubcomponentBuilderProvider)
                    .build();
        }

        /**
         * One new dispatcher per RemoteFiltersActivity injection.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector()
        {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        /**
         * Navigator from this module and the seeded RemoteFiltersActivity.
         */
        private Navigator activityContext()
        {
            return ActivityContextFactory.provideActivityContext(module, activity);
        }

        private AppNavigator navigator()
        {
            // The AppNavigator set on the activity; a new one per call.
            return ActivityNavigatorFactory.provideActivityNavigator(module, activityContext());
        }

        private void initialize(final RemoteFiltersActivitySubcomponentBuilderImpl builder)
        {
            // Both values were validated in build before this constructor ran.
            this.module = builder.module;
            this.activity = builder.activity;
        }

        /**
         * Dispatcher entry point for RemoteFiltersActivity.
         */
        @Override
        public void inject(RemoteFiltersActivity activity)
        {
            injectActivity(activity);
        }

        /**
         * The base fields are set as for every activity, and then the shared AnalyticsTracker
         * through RemoteFiltersInjector.
         */
        private RemoteFiltersActivity injectActivity(RemoteFiltersActivity instance)
        {
            BaseActivityInjector.setInjector(instance, fragmentInjector());
            BaseVmActivityInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmActivityInjector.setNavigator(instance, navigator());
            BaseVmActivityInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            // Last setter: the shared memoized tracker, set through RemoteFiltersInjector.
            RemoteFiltersInjector.injectTracker(instance, analyticsTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Same contract as the other activity builders.
     */
    private final class RemoteFiltersActivitySubcomponentBuilderImpl extends RemoteFiltersActivitySubcomponentModule.RemoteFiltersActivitySubcomponent.RemoteFiltersActivitySubcomponentBuilder
    {
        private RemoteFiltersActivityModule module;
        private RemoteFiltersActivity activity;

        @Override
        public RemoteFiltersActivitySubcomponentModule.RemoteFiltersActivitySubcomponent build()
        {
            if (module == null)
            {
                this.module = new RemoteFiltersActivityModule();
            }
            if (activity == null)
            {
                // Thrown when build runs with no RemoteFiltersActivity seeded.
                throw new IllegalStateException(RemoteFiltersActivity.class.getCanonicalName() + " must be set");
            }
            return new RemoteFiltersActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RemoteFiltersActivity activity)
        {
            // Null is rejected here, not in build.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Per-activity graph for LegalTermsActivity. It sets only the four base fields and gives the
     * activity no tracker.
     */
    private final class LegalTermsActivitySubcomponentImpl implements LegalTermsActivitySubcomponentModule.LegalTermsActivitySubcomponent
    {
        /**
         * Copied from the builder. The module is always a default LegalTermsActivityModule.
         */
        private LegalTermsActivityModule module;
        private LegalTermsActivity activity;

        private LegalTermsActivitySubcomponentImpl(LegalTermsActivitySubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * The same seven fragment classes as the other activities, even though this activity
         * receives no tracker of its own.
         */
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap()
        {
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(7)
                    .put(IndexFragment.class, (Provider) indexFragmentSubcomponentBuilderProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
                    .put(LibraryFragment.class, (Provider) libraryFragmentSubcomponentBuilderProvider)
                    .put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentBuilderProvider)
                    .put(SignInFragment.class, (Provider) signInFragmentSubcomponentBuilderProvider)
                    .put(SignUpFragment.class, (Provider) signUpFragmentSubcomponentBuilderProvider)
                    .put(RecoveryFragment.class, (Provider) recoveryFragmentSubcomponentBuilderProvider)
                    .build();
        }

        /**
         * A fresh dispatcher per LegalTermsActivity injection.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector()
        {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        /**
         * Navigator from the module and the seeded LegalTermsActivity.
         */
        private Navigator activityContext()
        {
            return ActivityContextFactory.provideActivityContext(module, activity);
        }

        private AppNavigator navigator()
        {
            // The AppNavigator set on the activity; a new one each injection.
            return ActivityNavigatorFactory.provideActivityNavigator(module, activityContext());
        }

        private void initialize(final LegalTermsActivitySubcomponentBuilderImpl builder)
        {
            this.module = builder.module;
            this.activity = builder.activity;
        }

        @Override
        public void inject(LegalTermsActivity activity)
        {
            // Dispatcher entry point for LegalTermsActivity.
            injectActivity(activity);
        }

        /**
         * Sets the fragment injector, the shared FormFieldState, this activity's navigator and the
         * shared ViewModelFactory. Unlike the main, account, publication and filter activities, it
         * sets no AnalyticsTracker.
         */
        private LegalTermsActivity injectActivity(LegalTermsActivity instance)
        {
            BaseActivityInjector.setInjector(instance, fragmentInjector());
            BaseVmActivityInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmActivityInjector.setNavigator(instance, navigator());
            BaseVmActivityInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Same contract as the other activity builders.
     */
    private final class LegalTermsActivitySubcomponentBuilderImpl extends LegalTermsActivitySubcomponentModule.LegalTermsActivitySubcomponent.LegalTermsActivitySubcomponentBuilder
    {
        private LegalTermsActivityModule module;
        private LegalTermsActivity activity;

        @Override
        public LegalTermsActivitySubcomponentModule.LegalTermsActivitySubcomponent build()
        {
            if (module == null)
            {
                this.module = new LegalTermsActivityModule();
            }
            if (activity == null)
            {
                // Thrown when no LegalTermsActivity was seeded before build.
                throw new IllegalStateException(LegalTermsActivity.class.getCanonicalName() + " must be set");
            }
            return new LegalTermsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LegalTermsActivity activity)
        {
            // Null fails immediately with NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Per-activity graph for SettingsActivity. It has the same four base fields as the legal terms
     * graph and no tracker.
     */
    private final class SettingsActivitySubcomponentImpl implements SettingsActivitySubcomponentModule.SettingsActivitySubcomponent
    {
        /**
         * Copied from the builder. The module is always the default SettingsActivityModule.
         */
        private SettingsActivityModule module;
        private SettingsActivity activity;

        private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * The standard seven fragment entries, all pointing at the enclosing fragment builder
         * providers.
         */
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap()
        {
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(7)
                    .put(IndexFragment.class, (Provider) indexFragmentSubcomponentBuilderProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
                    .put(LibraryFragment.class, (Provider) libraryFragmentSubcomponentBuilderProvider)
                    .put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentBuilderProvider)
                    .put(SignInFragment.class, (Provider) signInFragmentSubcomponentBuilderProvider)
                    .put(SignUpFragment.class, (Provider) signUpFragmentSubcomponentBuilderProvider)
                    .put(RecoveryFragment.class, (Provider) recoveryFragmentSubcomponentBuilderProvider)
                    .build();
        }

        /**
         * Built anew for each SettingsActivity injection.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector()
        {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        /**
         * Navigator from the module and the seeded SettingsActivity.
         */
        private Navigator activityContext()
        {
            return ActivityContextFactory.provideActivityContext(module, activity);
        }

        private AppNavigator navigator()
        {
            // The AppNavigator handed to SettingsActivity; a new one per injection.
            return ActivityNavigatorFactory.provideActivityNavigator(module, activityContext());
        }

        private void initialize(final SettingsActivitySubcomponentBuilderImpl builder)
        {
            this.module = builder.module;
            this.activity = builder.activity;
        }

        @Override
        public void inject(SettingsActivity activity)
        {
            // Dispatcher entry point for SettingsActivity.
            injectActivity(activity);
        }

        /**
         * Base fields only, in the same order as the other activities. No AnalyticsTracker is set
         * here.
         */
        private SettingsActivity injectActivity(SettingsActivity instance)
        {
            BaseActivityInjector.setInjector(instance, fragmentInjector());
            BaseVmActivityInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmActivityInjector.setNavigator(instance, navigator());
            BaseVmActivityInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Same contract as the other activity builders.
     */
    private final class SettingsActivitySubcomponentBuilderImpl extends SettingsActivitySubcomponentModule.SettingsActivitySubcomponent.SettingsActivitySubcomponentBuilder
    {
        private SettingsActivityModule module;
        private SettingsActivity activity;

        @Override
        public SettingsActivitySubcomponentModule.SettingsActivitySubcomponent build()
        {
            if (module == null)
            {
                this.module = new SettingsActivityModule();
            }
            if (activity == null)
            {
                // Thrown when build runs without a seeded SettingsActivity.
                throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
            }
            return new SettingsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SettingsActivity activity)
        {
            // Null is rejected at once with NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Per-activity graph for AboutActivity. It sets the four base fields and no tracker.
     */
    private final class AboutActivitySubcomponentImpl implements AboutActivitySubcomponentModule.AboutActivitySubcomponent
    {
        /**
         * Copied from the builder. The module is always the default AboutActivityModule.
         */
        private AboutActivityModule module;
        private AboutActivity activity;

        private AboutActivitySubcomponentImpl(AboutActivitySubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * Declared before the map method here, unlike the other activity subcomponents. Java
         * method order has no effect, so the behaviour is identical.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector()
        {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        /**
         * The same seven fragment classes and providers as every other activity map.
         */
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap()
        {
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(7)
                    .put(IndexFragment.class, (Provider) indexFragmentSubcomponentBuilderProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
                    .put(LibraryFragment.class, (Provider) libraryFragmentSubcomponentBuilderProvider)
                    .put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentBuilderProvider)
                    .put(SignInFragment.class, (Provider) signInFragmentSubcomponentBuilderProvider)
                    .put(SignUpFragment.class, (Provider) signUpFragmentSubcomponentBuilderProvider)
                    .put(RecoveryFragment.class, (Provider) recoveryFragmentSubcomponentBuilderProvider)
                    .build();
        }

        /**
         * Navigator from the module and the seeded AboutActivity.
         */
        private Navigator activityContext()
        {
            return ActivityContextFactory.provideActivityContext(module, activity);
        }

        private AppNavigator navigator()
        {
            // The AppNavigator set on AboutActivity; a new one per injection.
            return ActivityNavigatorFactory.provideActivityNavigator(module, activityContext());
        }

        private void initialize(final AboutActivitySubcomponentBuilderImpl builder)
        {
            this.module = builder.module;
            this.activity = builder.activity;
        }

        @Override
        public void inject(AboutActivity activity)
        {
            // Dispatcher entry point for AboutActivity.
            injectActivity(activity);
        }

        /**
         * The four base setters only, as for legal terms and settings. The about screen gets no
         * AnalyticsTracker from this subcomponent.
         */
        private AboutActivity injectActivity(AboutActivity instance)
        {
            BaseActivityInjector.setInjector(instance, fragmentInjector());
            BaseVmActivityInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmActivityInjector.setNavigator(instance, navigator());
            BaseVmActivityInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Same contract as the other activity builders.
     */
    private final class AboutActivitySubcomponentBuilderImpl extends AboutActivitySubcomponentModule.AboutActivitySubcomponent.AboutActivitySubcomponentBuilder
    {
        private AboutActivityModule module;
        private AboutActivity activity;

        @Override
        public AboutActivitySubcomponentModule.AboutActivitySubcomponent build()
        {
            if (module == null)
            {
                this.module = new AboutActivityModule();
            }
            if (activity == null)
            {
                // Thrown when no AboutActivity was seeded before build.
                throw new IllegalStateException(AboutActivity.class.getCanonicalName() + " must be set");
            }
            return new AboutActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AboutActivity activity)
        {
            // Null fails here with NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Per-fragment graph for IndexFragment. It has no fragment map of its own, so it installs no
     * dispatcher for child fragments, and it builds its navigator from the fragment rather than
     * from an activity.
     */
    private final class IndexFragmentSubcomponentImpl implements IndexFragmentSubcomponentModule.IndexFragmentSubcomponent
    {
        /**
         * Copied from the builder. The module is always a default IndexFragmentModule.
         */
        private IndexFragmentModule module;
        private IndexFragment fragment;

        private IndexFragmentSubcomponentImpl(IndexFragmentSubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * A FragmentRouter from the module and the seeded fragment. It is recomputed on each call,
         * with no caching.
         */
        private FragmentRouter fragmentContext()
        {
            return FragmentContextFactory.provideFragmentContext(module, fragment);
        }

        /**
         * The fragment's AppNavigator, built from the router above. Each injection gets a new one.
         */
        private AppNavigator navigator()
        {
            return FragmentNavigatorFactory.provideFragmentNavigator(module, fragmentContext());
        }

        private void initialize(final IndexFragmentSubcomponentBuilderImpl builder)
        {
            // build has already ensured that the fragment is non-null.
            this.module = builder.module;
            this.fragment = builder.fragment;
        }

        /**
         * Reached through the fragment dispatcher of whichever activity subcomponent hosts the
         * fragment.
         */
        @Override
        public void inject(IndexFragment fragment)
        {
            injectFragment(fragment);
        }

        /**
         * AnalyticsTracker, FormFieldState and ViewModelFactory are the app-wide shared instances. Only
         * the navigator is specific to this fragment.
         */
        private IndexFragment injectFragment(IndexFragment instance)
        {
            BaseVmFragmentInjector.setResourceHelper(instance, analyticsTrackerProvider.get());
            BaseVmFragmentInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseVmFragmentInjector.setNavigator(instance, navigator());
            return instance;
        }
    }

    /**
     * Fragment builder: seedInstance must run before build, and the module is defaulted.
     */
    private final class IndexFragmentSubcomponentBuilderImpl extends IndexFragmentSubcomponentModule.IndexFragmentSubcomponent.IndexFragmentSubcomponentBuilder
    {
        private IndexFragmentModule module;
        private IndexFragment fragment;

        @Override
        public IndexFragmentSubcomponentModule.IndexFragmentSubcomponent build()
        {
            if (module == null)
            {
                this.module = new IndexFragmentModule();
            }
            if (fragment == null)
            {
                // Thrown when build runs with no IndexFragment seeded.
                throw new IllegalStateException(IndexFragment.class.getCanonicalName() + " must be set");
            }
            return new IndexFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(IndexFragment fragment)
        {
            // Null is rejected immediately, so build's check only catches a missing seedInstance.
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Per-fragment graph for SearchFragment, with the same shape as the index fragment graph.
     */
    private final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponentModule.SearchFragmentSubcomponent
    {
        /**
         * Copied from the builder. The module is always a default SearchFragmentModule.
         */
        private SearchFragmentModule module;
        private SearchFragment fragment;

        private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * A router from the module and the seeded SearchFragment, recomputed each time.
         */
        private FragmentRouter fragmentContext()
        {
            return FragmentContextFactory.provideFragmentContext(module, fragment);
        }

        private AppNavigator navigator()
        {
            // Wraps that router into the AppNavigator for this fragment.
            return FragmentNavigatorFactory.provideFragmentNavigator(module, fragmentContext());
        }

        private void initialize(final SearchFragmentSubcomponentBuilderImpl builder)
        {
            this.module = builder.module;
            this.fragment = builder.fragment;
        }

        @Override
        public void inject(SearchFragment fragment)
        {
            // Dispatcher entry point for SearchFragment.
            injectFragment(fragment);
        }

        /**
         * The same four setters as the index fragment. setResourceHelper receives the shared
         * AnalyticsTracker, and only the navigator is built per injection.
         */
        private SearchFragment injectFragment(SearchFragment instance)
        {
            BaseVmFragmentInjector.setResourceHelper(instance, analyticsTrackerProvider.get());
            BaseVmFragmentInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseVmFragmentInjector.setNavigator(instance, navigator());
            return instance;
        }
    }

    /**
     * Same contract as the other fragment builders.
     */
    private final class SearchFragmentSubcomponentBuilderImpl extends SearchFragmentSubcomponentModule.SearchFragmentSubcomponent.SearchFragmentSubcomponentBuilder
    {
        private SearchFragmentModule module;
        private SearchFragment fragment;

        @Override
        public SearchFragmentSubcomponentModule.SearchFragmentSubcomponent build()
        {
            if (module == null)
            {
                this.module = new SearchFragmentModule();
            }
            if (fragment == null)
            {
                // Thrown when build runs without a seeded SearchFragment.
                throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
            }
            return new SearchFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SearchFragment fragment)
        {
            // Null fails immediately with NullPointerException.
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Per-fragment graph for LibraryFragment, with the same shape as the other fragment graphs.
     */
    private final class LibraryFragmentSubcomponentImpl implements LibraryFragmentSubcomponentModule.LibraryFragmentSubcomponent
    {
        /**
         * Copied from the builder. The module is always a default LibraryFragmentModule.
         */
        private LibraryFragmentModule module;
        private LibraryFragment fragment;

        private LibraryFragmentSubcomponentImpl(LibraryFragmentSubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * A router from the module and the seeded LibraryFragment, with nothing cached.
         */
        private FragmentRouter fragmentContext()
        {
            return FragmentContextFactory.provideFragmentContext(module, fragment);
        }

        private AppNavigator navigator()
        {
            // The AppNavigator for this LibraryFragment, built anew each call.
            return FragmentNavigatorFactory.provideFragmentNavigator(module, fragmentContext());
        }

        private void initialize(final LibraryFragmentSubcomponentBuilderImpl builder)
        {
            this.module = builder.module;
            this.fragment = builder.fragment;
        }

        @Override
        public void inject(LibraryFragment fragment)
        {
            // Dispatcher entry point for LibraryFragment.
            injectFragment(fragment);
        }

        /**
         * Shared tracker, form state and ViewModelFactory first, then a navigator of its own,
         * exactly as for the other fragments.
         */
        private LibraryFragment injectFragment(LibraryFragment instance)
        {
            BaseVmFragmentInjector.setResourceHelper(instance, analyticsTrackerProvider.get());
            BaseVmFragmentInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseVmFragmentInjector.setNavigator(instance, navigator());
            return instance;
        }
    }

    /**
     * Same contract as the other fragment builders.
     */
    private final class LibraryFragmentSubcomponentBuilderImpl extends LibraryFragmentSubcomponentModule.LibraryFragmentSubcomponent.LibraryFragmentSubcomponentBuilder
    {
        private LibraryFragmentModule module;
        private LibraryFragment fragment;

        @Override
        public LibraryFragmentSubcomponentModule.LibraryFragmentSubcomponent build()
        {
            if (module == null)
            {
                this.module = new LibraryFragmentModule();
            }
            if (fragment == null)
            {
                // Thrown when no LibraryFragment was seeded before build.
                throw new IllegalStateException(LibraryFragment.class.getCanonicalName() + " must be set");
            }
            return new LibraryFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LibraryFragment fragment)
        {
            // Null is rejected here, not in build.
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Per-fragment graph for FavoritesFragment, with the same shape as the other fragment graphs.
     */
    private final class FavoritesFragmentSubcomponentImpl implements FavoritesFragmentSubcomponentModule.FavoritesFragmentSubcomponent
    {
        /**
         * Copied from the builder. The module is always a default FavoritesFragmentModule.
         */
        private FavoritesFragmentModule module;
        private FavoritesFragment fragment;

        private FavoritesFragmentSubcomponentImpl(FavoritesFragmentSubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * A router from the module and the seeded FavoritesFragment.
         */
        private FragmentRouter fragmentContext()
        {
            return FragmentContextFactory.provideFragmentContext(module, fragment);
        }

        private AppNavigator navigator()
        {
            // The AppNavigator set on FavoritesFragment; a new one per injection.
            return FragmentNavigatorFactory.provideFragmentNavigator(module, fragmentContext());
        }

        private void initialize(final FavoritesFragmentSubcomponentBuilderImpl builder)
        {
            this.module = builder.module;
            this.fragment = builder.fragment;
        }

        @Override
        public void inject(FavoritesFragment fragment)
        {
            // Dispatcher entry point for FavoritesFragment.
            injectFragment(fragment);
        }

        /**
         * The four standard fragment setters. The three shared values come from memoized
         * providers, so every fragment sees the same objects.
         */
        private FavoritesFragment injectFragment(FavoritesFragment instance)
        {
            BaseVmFragmentInjector.setResourceHelper(instance, analyticsTrackerProvider.get());
            BaseVmFragmentInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseVmFragmentInjector.setNavigator(instance, navigator());
            return instance;
        }
    }

    /**
     * Same contract as the other fragment builders.
     */
    private final class FavoritesFragmentSubcomponentBuilderImpl extends FavoritesFragmentSubcomponentModule.FavoritesFragmentSubcomponent.FavoritesFragmentSubcomponentBuilder
    {
        private FavoritesFragmentModule module;
        private FavoritesFragment fragment;

        @Override
        public FavoritesFragmentSubcomponentModule.FavoritesFragmentSubcomponent build()
        {
            if (module == null)
            {
                this.module = new FavoritesFragmentModule();
            }
            if (fragment == null)
            {
                // Thrown when build runs without a seeded FavoritesFragment.
                throw new IllegalStateException(FavoritesFragment.class.getCanonicalName() + " must be set");
            }
            return new FavoritesFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FavoritesFragment fragment)
        {
            // Null fails immediately with NullPointerException.
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Per-fragment graph for SignInFragment, with the same shape as the other fragment graphs.
     */
    private final class SignInFragmentSubcomponentImpl implements SignInFragmentSubcomponentModule.SignInFragmentSubcomponent
    {
        /**
         * Copied from the builder. The module is always a default SignInFragmentModule.
         */
        private SignInFragmentModule module;
        private SignInFragment fragment;

        private SignInFragmentSubcomponentImpl(SignInFragmentSubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * A router from the module and the seeded SignInFragment, recomputed per call.
         */
        private FragmentRouter fragmentContext()
        {
            return FragmentContextFactory.provideFragmentContext(module, fragment);
        }

        private AppNavigator navigator()
        {
            // The AppNavigator for SignInFragment, built from that router.
            return FragmentNavigatorFactory.provideFragmentNavigator(module, fragmentContext());
        }

        private void initialize(final SignInFragmentSubcomponentBuilderImpl builder)
        {
            this.module = builder.module;
            this.fragment = builder.fragment;
        }

        @Override
        public void inject(SignInFragment fragment)
        {
            // Dispatcher entry point for SignInFragment.
            injectFragment(fragment);
        }

        /**
         * Standard fragment injection. The ViewModelFactory set here is the same memoized one that
         * AccountActivity receives.
         */
        private SignInFragment injectFragment(SignInFragment instance)
        {
            BaseVmFragmentInjector.setResourceHelper(instance, analyticsTrackerProvider.get());
            BaseVmFragmentInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseVmFragmentInjector.setNavigator(instance, navigator());
            return instance;
        }
    }

    /**
     * Same contract as the other fragment builders.
     */
    private final class SignInFragmentSubcomponentBuilderImpl extends SignInFragmentSubcomponentModule.SignInFragmentSubcomponent.SignInFragmentSubcomponentBuilder
    {
        private SignInFragmentModule module;
        private SignInFragment fragment;

        @Override
        public SignInFragmentSubcomponentModule.SignInFragmentSubcomponent build()
        {
            if (module == null)
            {
                this.module = new SignInFragmentModule();
            }
            if (fragment == null)
            {
                // Thrown when no SignInFragment was seeded before build.
                throw new IllegalStateException(SignInFragment.class.getCanonicalName() + " must be set");
            }
            return new SignInFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SignInFragment fragment)
        {
            // Null is rejected at once.
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Per-fragment graph for SignUpFragment, with the same shape as the other fragment graphs.
     */
    private final class SignUpFragmentSubcomponentImpl implements SignUpFragmentSubcomponentModule.SignUpFragmentSubcomponent
    {
        /**
         * Copied from the builder. The module is always a default SignUpFragmentModule.
         */
        private SignUpFragmentModule module;
        private SignUpFragment fragment;

        private SignUpFragmentSubcomponentImpl(SignUpFragmentSubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * A router from the module and the seeded SignUpFragment.
         */
        private FragmentRouter fragmentContext()
        {
            return FragmentContextFactory.provideFragmentContext(module, fragment);
        }

        private AppNavigator navigator()
        {
            // The AppNavigator for SignUpFragment; a new one each injection.
            return FragmentNavigatorFactory.provideFragmentNavigator(module, fragmentContext());
        }

        private void initialize(final SignUpFragmentSubcomponentBuilderImpl builder)
        {
            this.module = builder.module;
            this.fragment = builder.fragment;
        }

        @Override
        public void inject(SignUpFragment fragment)
        {
            // Dispatcher entry point for SignUpFragment.
            injectFragment(fragment);
        }

        /**
         * The four standard setters, with the navigator set last from this fragment's own router.
         */
        private SignUpFragment injectFragment(SignUpFragment instance)
        {
            BaseVmFragmentInjector.setResourceHelper(instance, analyticsTrackerProvider.get());
            BaseVmFragmentInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseVmFragmentInjector.setNavigator(instance, navigator());
            return instance;
        }
    }

    /**
     * Same contract as the other fragment builders.
     */
    private final class SignUpFragmentSubcomponentBuilderImpl extends SignUpFragmentSubcomponentModule.SignUpFragmentSubcomponent.SignUpFragmentSubcomponentBuilder
    {
        private SignUpFragmentModule module;
        private SignUpFragment fragment;

        @Override
        public SignUpFragmentSubcomponentModule.SignUpFragmentSubcomponent build()
        {
            if (module == null)
            {
                this.module = new SignUpFragmentModule();
            }
            if (fragment == null)
            {
                // Thrown when build runs without a seeded SignUpFragment.
                throw new IllegalStateException(SignUpFragment.class.getCanonicalName() + " must be set");
            }
            return new SignUpFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SignUpFragment fragment)
        {
            // Null fails immediately with NullPointerException.
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Per-fragment graph for RecoveryFragment, with the same shape as the other fragment graphs.
     */
    private final class RecoveryFragmentSubcomponentImpl implements RecoveryFragmentSubcomponentModule.RecoveryFragmentSubcomponent
    {
        /**
         * Copied from the builder. The module is always a default RecoveryFragmentModule.
         */
        private RecoveryFragmentModule module;
        private RecoveryFragment fragment;

        private RecoveryFragmentSubcomponentImpl(RecoveryFragmentSubcomponentBuilderImpl builder)
        {
            initialize(builder);
        }

        /**
         * A router from the module and the seeded RecoveryFragment, with no caching.
         */
        private FragmentRouter fragmentContext()
        {
            return FragmentContextFactory.provideFragmentContext(module, fragment);
        }

        private AppNavigator navigator()
        {
            // The AppNavigator set on RecoveryFragment, built anew per call.
            return FragmentNavigatorFactory.provideFragmentNavigator(module, fragmentContext());
        }

        private void initialize(final RecoveryFragmentSubcomponentBuilderImpl builder)
        {
            this.module = builder.module;
            this.fragment = builder.fragment;
        }

        @Override
        public void inject(RecoveryFragment fragment)
        {
            // Dispatcher entry point for RecoveryFragment.
            injectFragment(fragment);
        }

        /**
         * Standard fragment injection: three shared memoized values and one per-injection
         * navigator.
         */
        private RecoveryFragment injectFragment(RecoveryFragment instance)
        {
            BaseVmFragmentInjector.setResourceHelper(instance, analyticsTrackerProvider.get());
            BaseVmFragmentInjector.setAppUtils(instance, formFieldStateProvider.get());
            BaseVmFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseVmFragmentInjector.setNavigator(instance, navigator());
            return instance;
        }
    }

    /**
     * Same contract as the other fragment builders.
     */
    private final class RecoveryFragmentSubcomponentBuilderImpl extends RecoveryFragmentSubcomponentModule.RecoveryFragmentSubcomponent.RecoveryFragmentSubcomponentBuilder
    {
        private RecoveryFragmentModule module;
        private RecoveryFragment fragment;

        @Override
        public RecoveryFragmentSubcomponentModule.RecoveryFragmentSubcomponent build()
        {
            if (module == null)
            {
                this.module = new RecoveryFragmentModule();
            }
            if (fragment == null)
            {
                // Thrown when no RecoveryFragment was seeded before build.
                throw new IllegalStateException(RecoveryFragment.class.getCanonicalName() + " must be set");
            }
            return new RecoveryFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RecoveryFragment fragment)
        {
            // Null is rejected here, so build's check only trips when seedInstance was never
            // called.
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }
}
