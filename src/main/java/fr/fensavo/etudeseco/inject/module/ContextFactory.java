/*
 * Supplies the Context by passing the Application from its provider to AppModule.provideContext.
 * get and the instance provideContext use the stored module and provider, while the static
 * overloads take them as arguments. Each call fetches the Application again. A null result raises
 * a NullPointerException through Preconditions.checkNotNull, carrying the message shown.
 */
package fr.fensavo.etudeseco.inject.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ContextFactory(AppModule module, Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override 
  public Context get() {  
    return provideContext();
  }

  public Context provideContext() {
    return provideContext(module, applicationProvider);
  }

  public static Context provideContext(AppModule module, Provider<Application> applicationProvider) {
    return provideContext(module, applicationProvider.get());
  }

  public static ContextFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule module, Application application) {  
    return Preconditions.checkNotNull(module.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
