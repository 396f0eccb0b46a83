/*
 * Builds ProfileWriterImpl objects: get asks the Resources and SettingsDao providers for a value
 * each time and passes both to the constructor, and create only wraps the constructor.
 */
package fr.fensavo.etudeseco.data.realm;

import android.content.res.Resources;

import dagger.internal.Factory;

import fr.fensavo.etudeseco.data.local.dao.SettingsDao;

import javax.inject.Provider;

/**
 * Dagger factory for ProfileWriterImpl. Each get call builds a fresh instance.
 */
public final class ProfileWriterImplFactory implements Factory<ProfileWriterImpl> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<SettingsDao> sessionStoreProvider;

  public ProfileWriterImplFactory(Provider<Resources> resourcesProvider, Provider<SettingsDao> sessionStoreProvider) {
    this.resourcesProvider = resourcesProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public ProfileWriterImpl get() {
    // Nothing is cached here, so whether writers share a settings store is decided by the
    // SettingsDao provider passed in.
    return new ProfileWriterImpl(resourcesProvider.get(), sessionStoreProvider.get());
  }

  public static ProfileWriterImplFactory create(Provider<Resources> resourcesProvider, Provider<SettingsDao> sessionStoreProvider) {
    return new ProfileWriterImplFactory(resourcesProvider, sessionStoreProvider);
  }
}
