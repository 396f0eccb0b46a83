/*
 * Supplies a FilterDao by fetching a FilterDaoImpl from its provider on each get and returning it
 * through RealmModule.provideFilterDao. checkNotNull turns a null result into a
 * NullPointerException with the message shown.
 */
package fr.fensavo.etudeseco.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.data.local.dao.FilterDao;
import fr.fensavo.etudeseco.data.local.dao.FilterDaoImpl;
import javax.inject.Provider;

public final class FilterDaoFactory implements Factory<FilterDao> {
  private final Provider<FilterDaoImpl> provider;

  public FilterDaoFactory(Provider<FilterDaoImpl> provider) {  
    this.provider = provider;
  }

  @Override 
  public FilterDao get() {  
    return provideFilterDao();
  }

  public FilterDao provideFilterDao() {
    return provideFilterDao(provider);
  }

  public static FilterDao provideFilterDao(Provider<FilterDaoImpl> provider) {
    return provideFilterDao(provider.get());
  }

  public static FilterDaoFactory create(Provider<FilterDaoImpl> provider) {
    return new FilterDaoFactory(provider);
  }

  public static FilterDao provideFilterDao(FilterDaoImpl dao) {  
    return Preconditions.checkNotNull(RealmModule.provideFilterDao(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
