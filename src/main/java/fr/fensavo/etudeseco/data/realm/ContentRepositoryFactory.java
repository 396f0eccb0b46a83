/*
 * Dagger factory that builds ContentRepository from six providers, one per constructor argument.
 * create only stores the providers. Each get call passes them to newInstance, which asks every
 * provider for a value and calls the package-private constructor. The providers are kept as fields
 * so that repeated get calls draw fresh values from them.
 */
package fr.fensavo.etudeseco.data.realm;

import android.content.res.Resources;

import dagger.internal.Factory;

import fr.fensavo.etudeseco.data.local.dao.DownloadDao;
import fr.fensavo.etudeseco.data.local.dao.FilterDao;
import fr.fensavo.etudeseco.data.local.dao.ScreenDao;
import fr.fensavo.etudeseco.data.local.dao.SettingsDao;
import fr.fensavo.etudeseco.data.local.dao.TagDao;

import javax.inject.Provider;

public final class ContentRepositoryFactory implements Factory<ContentRepository> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<SettingsDao> sessionStoreProvider;

  private final Provider<FilterDao> filterStoreProvider;

  private final Provider<ScreenDao> documentStoreProvider;

  private final Provider<TagDao> historyStoreProvider;

  private final Provider<DownloadDao> attachmentStoreProvider;

  public ContentRepositoryFactory(
      Provider<Resources> resourcesProvider,
      Provider<SettingsDao> sessionStoreProvider,
      Provider<FilterDao> filterStoreProvider,
      Provider<ScreenDao> documentStoreProvider,
      Provider<TagDao> historyStoreProvider,
      Provider<DownloadDao> attachmentStoreProvider) {
    this.resourcesProvider = resourcesProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.filterStoreProvider = filterStoreProvider;
    this.documentStoreProvider = documentStoreProvider;
    this.historyStoreProvider = historyStoreProvider;
    this.attachmentStoreProvider = attachmentStoreProvider;
  }

  @Override
  public ContentRepository get() {
    // Every call builds a new repository. Any sharing depends on what the providers return.
    return newInstance(resourcesProvider, sessionStoreProvider, filterStoreProvider, documentStoreProvider, historyStoreProvider, attachmentStoreProvider);
  }

  public static ContentRepository newInstance(
      Provider<Resources> resourcesProvider,
      Provider<SettingsDao> sessionStoreProvider,
      Provider<FilterDao> filterStoreProvider,
      Provider<ScreenDao> documentStoreProvider,
      Provider<TagDao> historyStoreProvider,
      Provider<DownloadDao> attachmentStoreProvider) {
    // The argument order must match the ContentRepository constructor: resources first, then the
    // settings, filter, screen, tag and download stores.
    return new ContentRepository(resourcesProvider.get(), sessionStoreProvider.get(), filterStoreProvider.get(), documentStoreProvider.get(), historyStoreProvider.get(), attachmentStoreProvider.get());
  }

  public static ContentRepositoryFactory create(
      Provider<Resources> resourcesProvider,
      Provider<SettingsDao> sessionStoreProvider,
      Provider<FilterDao> filterStoreProvider,
      Provider<ScreenDao> documentStoreProvider,
      Provider<TagDao> historyStoreProvider,
      Provider<DownloadDao> attachmentStoreProvider) {
    return new ContentRepositoryFactory(resourcesProvider, sessionStoreProvider, filterStoreProvider, documentStoreProvider, historyStoreProvider, attachmentStoreProvider);
  }
}
