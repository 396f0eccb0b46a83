/*
 * Builds EntityQueriesImpl objects from three providers. Each get call asks every provider for a
 * value at that moment and passes the Resources, SettingsDao and DownloadDao to the constructor in
 * that order. The static create method only wraps the constructor.
 */
package fr.fensavo.etudeseco.data.realm;

import android.content.res.Resources;

import dagger.internal.Factory;

import fr.fensavo.etudeseco.data.local.dao.DownloadDao;
import fr.fensavo.etudeseco.data.local.dao.SettingsDao;

import javax.inject.Provider;

/**
 * Dagger factory for EntityQueriesImpl. Each get call builds a fresh instance.
 */
public final class EntityQueriesImplFactory implements Factory<EntityQueriesImpl> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<SettingsDao> sessionStoreProvider;

  private final Provider<DownloadDao> attachmentStoreProvider;

  public EntityQueriesImplFactory(
      Provider<Resources> resourcesProvider,
      Provider<SettingsDao> sessionStoreProvider,
      Provider<DownloadDao> attachmentStoreProvider) {
    this.resourcesProvider = resourcesProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.attachmentStoreProvider = attachmentStoreProvider;
  }

  @Override
  public EntityQueriesImpl get() {
    // The providers are read on every call, not once at construction. Whether two instances share
    // a store therefore depends only on what the providers return.
    return new EntityQueriesImpl(resourcesProvider.get(), sessionStoreProvider.get(), attachmentStoreProvider.get());
  }

  public static EntityQueriesImplFactory create(
      Provider<Resources> resourcesProvider,
      Provider<SettingsDao> sessionStoreProvider,
      Provider<DownloadDao> attachmentStoreProvider) {
    return new EntityQueriesImplFactory(resourcesProvider, sessionStoreProvider, attachmentStoreProvider);
  }
}
