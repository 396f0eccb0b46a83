/*
 * Supplies a RealmDao by fetching a ContentRepository from its provider and returning it through
 * DataModule.provideRealmDao, typed as the interface. Each get call goes back to the provider, so
 * any sharing of the repository depends on it. A null return throws a NullPointerException via
 * checkNotNull.
 */
package fr.fensavo.etudeseco.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.data.realm.ContentRepository;
import fr.fensavo.etudeseco.data.realm.RealmDao;
import javax.inject.Provider;

public final class RealmDaoFactory implements Factory<RealmDao> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  public RealmDaoFactory(Provider<ContentRepository> contentRepositoryProvider) {  
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override 
  public RealmDao get() {  
    return provideRealmDao();
  }

  public RealmDao provideRealmDao() {
    return provideRealmDao(contentRepositoryProvider);
  }

  public static RealmDao provideRealmDao(Provider<ContentRepository> contentRepositoryProvider) {
    return provideRealmDao(contentRepositoryProvider.get());
  }

  public static RealmDaoFactory create(Provider<ContentRepository> contentRepositoryProvider) {
    return new RealmDaoFactory(contentRepositoryProvider);
  }

  public static RealmDao provideRealmDao(ContentRepository contentRepository) {  
    return Preconditions.checkNotNull(DataModule.provideRealmDao(contentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
