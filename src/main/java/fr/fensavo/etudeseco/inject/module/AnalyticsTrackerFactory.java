/*
 * Dagger factory that supplies an AnalyticsTracker built by AppModule. get() goes through the
 * instance method to the static ones, which fetch Resources from the provider and pass them to the
 * module's provideAnalyticsTracker. Each call asks the module again, since nothing is cached here.
 * A null result fails at once in Dagger's non-null check.
 */
package fr.fensavo.etudeseco.inject.module;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  private final Provider<Resources> resourcesProvider;

  public AnalyticsTrackerFactory(AppModule module, Provider<Resources> resourcesProvider) {  
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override 
  public AnalyticsTracker get() {  
    return provideAnalyticsTracker();
  }

  public AnalyticsTracker provideAnalyticsTracker() {
    return provideAnalyticsTracker(module, resourcesProvider);
  }

  /**
   * The Resources come from the provider on each call, not when the factory is created.
   */
  public static AnalyticsTracker provideAnalyticsTracker(AppModule module, Provider<Resources> resourcesProvider) {
    return provideAnalyticsTracker(module, resourcesProvider.get());
  }

  public static AnalyticsTrackerFactory create(AppModule module, Provider<Resources> resourcesProvider) {
    return new AnalyticsTrackerFactory(module, resourcesProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(AppModule module, Resources resources) {  
    return Preconditions.checkNotNull(module.provideAnalyticsTracker(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
