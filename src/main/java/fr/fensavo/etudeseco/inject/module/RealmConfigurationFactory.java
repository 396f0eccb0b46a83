/*
 * Supplies the RealmConfiguration by fetching a Context from its provider and calling
 * RealmModule.provideRealmConfiguration. Nothing is cached here. Each get call runs that module
 * method again, which initialises Realm, reads the key and resets the default configuration. A
 * null configuration fails checkNotNull.
 */
package fr.fensavo.etudeseco.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.RealmConfiguration;
import javax.inject.Provider;

public final class RealmConfigurationFactory implements Factory<RealmConfiguration> {
  private final RealmModule module;

  private final Provider<Context> contextProvider;

  public RealmConfigurationFactory(RealmModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public RealmConfiguration get() {  
    return provideRealmConfiguration();
  }

  public RealmConfiguration provideRealmConfiguration() {
    return provideRealmConfiguration(module, contextProvider);
  }

  public static RealmConfiguration provideRealmConfiguration(RealmModule module, Provider<Context> contextProvider) {
    return provideRealmConfiguration(module, contextProvider.get());
  }

  public static RealmConfigurationFactory create(RealmModule module, Provider<Context> contextProvider) {
    return new RealmConfigurationFactory(module, contextProvider);
  }

  /**
   * Side effects of the module method, including Realm.init, happen on every call to this
   * overload.
   */
  public static RealmConfiguration provideRealmConfiguration(RealmModule module, Context context) {  
    return Preconditions.checkNotNull(module.provideRealmConfiguration(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
