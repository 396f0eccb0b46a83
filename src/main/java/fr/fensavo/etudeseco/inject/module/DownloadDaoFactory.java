/*
 * Supplies a DownloadDao by taking a DownloadDaoImpl from its provider and passing it through
 * RealmModule.provideDownloadDao, which returns it typed as the interface. Each get call asks the
 * provider again. A null result is rejected by checkNotNull with a NullPointerException.
 */
package fr.fensavo.etudeseco.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.data.local.dao.DownloadDao;
import fr.fensavo.etudeseco.data.local.dao.DownloadDaoImpl;
import javax.inject.Provider;

public final class DownloadDaoFactory implements Factory<DownloadDao> {
  private final Provider<DownloadDaoImpl> provider;

  public DownloadDaoFactory(Provider<DownloadDaoImpl> provider) {  
    this.provider = provider;
  }

  @Override 
  public DownloadDao get() {  
    return provideDownloadDao();
  }

  public DownloadDao provideDownloadDao() {
    return provideDownloadDao(provider);
  }

  public static DownloadDao provideDownloadDao(Provider<DownloadDaoImpl> provider) {
    return provideDownloadDao(provider.get());
  }

  public static DownloadDaoFactory create(Provider<DownloadDaoImpl> provider) {
    return new DownloadDaoFactory(provider);
  }

  public static DownloadDao provideDownloadDao(DownloadDaoImpl dao) {  
    return Preconditions.checkNotNull(RealmModule.provideDownloadDao(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
