package fr.fensavo.etudeseco.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.w;
import io.realm.z;
import javax.inject.Provider;

/**
 * Opens a database instance per request from the configuration provider.
 */
public final class RealmFactory implements Factory<w> {
  private final RealmModule module;

  private final Provider<z> realmConfigurationProvider;

  public RealmFactory(RealmModule module, Provider<z> realmConfigurationProvider) {  
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override 
  public w get() {  
    return provideRealm();
  }

  public w provideRealm() {
    return provideRealm(module, realmConfigurationProvider);
  }

  /**
   * The configuration provider is consulted every time, so an unscoped one rebuilds it before each
   * open.
   */
  public static w provideRealm(RealmModule module, Provider<z> realmConfigurationProvider) {
    return provideRealm(module, realmConfigurationProvider.get());
  }

  public static RealmFactory create(RealmModule module, Provider<z> realmConfigurationProvider) {
    return new RealmFactory(module, realmConfigurationProvider);
  }

  /**
   * Throws with the message rather than returning a null instance.
   */
  public static w provideRealm(RealmModule module, z configuration) {  
    return Preconditions.checkNotNull(module.provideRealm(configuration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
