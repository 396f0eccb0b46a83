/*
 * Supplies a Realm by taking a configuration from its provider and calling
 * RealmModule.provideRealm, which opens it with Realm.getInstance. Each get call opens another
 * reference, which the receiver must close. That Realm is usable only on the thread that opened
 * it. A null result fails checkNotNull.
 */
package fr.fensavo.etudeseco.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import javax.inject.Provider;

public final class RealmFactory implements Factory<Realm> {
  private final RealmModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public RealmFactory(RealmModule module, Provider<RealmConfiguration> realmConfigurationProvider) {  
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override 
  public Realm get() {  
    return provideRealm();
  }

  public Realm provideRealm() {
    return provideRealm(module, realmConfigurationProvider);
  }

  public static Realm provideRealm(RealmModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    return provideRealm(module, realmConfigurationProvider.get());
  }

  public static RealmFactory create(RealmModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    return new RealmFactory(module, realmConfigurationProvider);
  }

  public static Realm provideRealm(RealmModule module, RealmConfiguration configuration) {  
    return Preconditions.checkNotNull(module.provideRealm(configuration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
