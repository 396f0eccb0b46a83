/*
 * Supplies a TagDao by fetching a TagDaoImpl from its provider on every get and returning it
 * through RealmModule.provideTagDao. A null result is rejected by checkNotNull.
 */
package fr.fensavo.etudeseco.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.data.local.dao.TagDao;
import fr.fensavo.etudeseco.data.local.dao.TagDaoImpl;
import javax.inject.Provider;

public final class TagDaoFactory implements Factory<TagDao> {
  private final Provider<TagDaoImpl> provider;

  public TagDaoFactory(Provider<TagDaoImpl> provider) {  
    this.provider = provider;
  }

  @Override 
  public TagDao get() {  
    return provideTagDao();
  }

  public TagDao provideTagDao() {
    return provideTagDao(provider);
  }

  public static TagDao provideTagDao(Provider<TagDaoImpl> provider) {
    return provideTagDao(provider.get());
  }

  public static TagDaoFactory create(Provider<TagDaoImpl> provider) {
    return new TagDaoFactory(provider);
  }

  public static TagDao provideTagDao(TagDaoImpl dao) {  
    return Preconditions.checkNotNull(RealmModule.provideTagDao(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
