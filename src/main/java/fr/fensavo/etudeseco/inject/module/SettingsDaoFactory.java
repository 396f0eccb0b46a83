/*
 * Supplies a SettingsDao by fetching a SettingsDaoImpl from its provider and returning it through
 * RealmModule.provideSettingsDao. Each get call asks the provider again. A null result raises a
 * NullPointerException from checkNotNull.
 */
package fr.fensavo.etudeseco.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.data.local.dao.SettingsDao;
import fr.fensavo.etudeseco.data.local.dao.SettingsDaoImpl;
import javax.inject.Provider;

public final class SettingsDaoFactory implements Factory<SettingsDao> {
  private final Provider<SettingsDaoImpl> provider;

  public SettingsDaoFactory(Provider<SettingsDaoImpl> provider) {  
    this.provider = provider;
  }

  @Override 
  public SettingsDao get() {  
    return provideSettingsDao();
  }

  public SettingsDao provideSettingsDao() {
    return provideSettingsDao(provider);
  }

  public static SettingsDao provideSettingsDao(Provider<SettingsDaoImpl> provider) {
    return provideSettingsDao(provider.get());
  }

  public static SettingsDaoFactory create(Provider<SettingsDaoImpl> provider) {
    return new SettingsDaoFactory(provider);
  }

  public static SettingsDao provideSettingsDao(SettingsDaoImpl dao) {  
    return Preconditions.checkNotNull(RealmModule.provideSettingsDao(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
