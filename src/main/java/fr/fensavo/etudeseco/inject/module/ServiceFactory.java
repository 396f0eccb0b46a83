/*
 * Supplies the remote API service by calling ServiceModule.provideService on each get, guarded by
 * a null check. The factory holds no state, so create returns the one shared INSTANCE every time.
 * The service itself is still requested anew on every call.
 */
package fr.fensavo.etudeseco.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.data.remote.api.EzpService;

public final class ServiceFactory implements Factory<EzpService> {
  private static final ServiceFactory INSTANCE = new ServiceFactory();

  @Override 
  public EzpService get() {  
    return provideService();
  }

  public EzpService provideService() {
    return serviceFromModule();
  }

  public static EzpService serviceFromModule() {
    return checkedServiceFromModule();
  }

  public static ServiceFactory create() {
    return INSTANCE;
  }

  public static EzpService checkedServiceFromModule() {  
    return Preconditions.checkNotNull(ServiceModule.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
