/*
 * Supplies Resources by fetching the Application from its provider and calling
 * AppModule.provideResources, which reads getResources() from it. get and the instance
 * provideResources use the stored module and provider, while the static overloads take them
 * explicitly. Each call repeats the lookup. A null result is rejected by checkNotNull with a
 * NullPointerException.
 */
package fr.fensavo.etudeseco.inject.module;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ResourcesFactory(AppModule module, Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override 
  public Resources get() {  
    return provideResources();
  }

  public Resources provideResources() {
    return provideResources(module, applicationProvider);
  }

  public static Resources provideResources(AppModule module, Provider<Application> applicationProvider) {
    return provideResources(module, applicationProvider.get());
  }

  public static ResourcesFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new ResourcesFactory(module, applicationProvider);
  }

  public static Resources provideResources(AppModule module, Application app) {  
    return Preconditions.checkNotNull(module.provideResources(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
