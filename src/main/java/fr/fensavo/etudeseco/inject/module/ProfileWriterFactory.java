/*
 * Supplies a ProfileWriter by fetching a ProfileWriterImpl from its provider and returning it
 * through DataModule.provideProfileWriter. This class holds only the provider, so repeated get
 * calls reuse an instance only if that provider does. If the module method returned null,
 * checkNotNull would throw a NullPointerException.
 */
package fr.fensavo.etudeseco.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.data.realm.ProfileWriter;
import fr.fensavo.etudeseco.data.realm.ProfileWriterImpl;
import javax.inject.Provider;

public final class ProfileWriterFactory implements Factory<ProfileWriter> {
  private final Provider<ProfileWriterImpl> profileWriterProvider;

  public ProfileWriterFactory(Provider<ProfileWriterImpl> profileWriterProvider) {  
    this.profileWriterProvider = profileWriterProvider;
  }

  @Override 
  public ProfileWriter get() {  
    return provideProfileWriter();
  }

  public ProfileWriter provideProfileWriter() {
    return provideProfileWriter(profileWriterProvider);
  }

  public static ProfileWriter provideProfileWriter(Provider<ProfileWriterImpl> profileWriterProvider) {
    return provideProfileWriter(profileWriterProvider.get());
  }

  public static ProfileWriterFactory create(Provider<ProfileWriterImpl> profileWriterProvider) {
    return new ProfileWriterFactory(profileWriterProvider);
  }

  public static ProfileWriter provideProfileWriter(ProfileWriterImpl profileWriter) {  
    return Preconditions.checkNotNull(DataModule.provideProfileWriter(profileWriter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
