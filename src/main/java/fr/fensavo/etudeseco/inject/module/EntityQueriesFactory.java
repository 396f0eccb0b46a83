/*
 * Supplies EntityQueries by taking an EntityQueriesImpl from its provider and returning it through
 * DataModule.provideEntityQueries. Every get call queries the provider anew, so whether the same
 * implementation is reused depends on that provider and not on this class. A null result fails
 * with a NullPointerException from checkNotNull.
 */
package fr.fensavo.etudeseco.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.data.realm.EntityQueries;
import fr.fensavo.etudeseco.data.realm.EntityQueriesImpl;
import javax.inject.Provider;

public final class EntityQueriesFactory implements Factory<EntityQueries> {
  private final Provider<EntityQueriesImpl> entityQueriesProvider;

  public EntityQueriesFactory(Provider<EntityQueriesImpl> entityQueriesProvider) {  
    this.entityQueriesProvider = entityQueriesProvider;
  }

  @Override 
  public EntityQueries get() {  
    return provideEntityQueries();
  }

  public EntityQueries provideEntityQueries() {
    return provideEntityQueries(entityQueriesProvider);
  }

  public static EntityQueries provideEntityQueries(Provider<EntityQueriesImpl> entityQueriesProvider) {
    return provideEntityQueries(entityQueriesProvider.get());
  }

  public static EntityQueriesFactory create(Provider<EntityQueriesImpl> entityQueriesProvider) {
    return new EntityQueriesFactory(entityQueriesProvider);
  }

  public static EntityQueries provideEntityQueries(EntityQueriesImpl entityQueries) {  
    return Preconditions.checkNotNull(DataModule.provideEntityQueries(entityQueries), "Cannot return null from a non-@Nullable @Provides method");
  }
}
