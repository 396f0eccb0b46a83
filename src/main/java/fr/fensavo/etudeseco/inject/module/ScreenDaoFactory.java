/*
 * Supplies a ScreenDao by fetching a ScreenDaoImpl from its provider each time and returning it
 * through RealmModule.provideScreenDao. A null result is turned into a NullPointerException by
 * checkNotNull.
 */
package fr.fensavo.etudeseco.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.data.local.dao.ScreenDao;
import fr.fensavo.etudeseco.data.local.dao.ScreenDaoImpl;
import javax.inject.Provider;

public final class ScreenDaoFactory implements Factory<ScreenDao> {
  private final Provider<ScreenDaoImpl> provider;

  public ScreenDaoFactory(Provider<ScreenDaoImpl> provider) {  
    this.provider = provider;
  }

  @Override 
  public ScreenDao get() {  
    return provideScreenDao();
  }

  public ScreenDao provideScreenDao() {
    return provideScreenDao(provider);
  }

  public static ScreenDao provideScreenDao(Provider<ScreenDaoImpl> provider) {
    return provideScreenDao(provider.get());
  }

  public static ScreenDaoFactory create(Provider<ScreenDaoImpl> provider) {
    return new ScreenDaoFactory(provider);
  }

  public static ScreenDao provideScreenDao(ScreenDaoImpl dao) {  
    return Preconditions.checkNotNull(RealmModule.provideScreenDao(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
