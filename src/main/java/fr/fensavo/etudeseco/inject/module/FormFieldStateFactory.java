/*
 * Dagger factory for FormFieldState. get() reaches checkedFormFieldState, which calls the module's
 * provideFormFieldState on every request without caching. A null result fails in Dagger's non-null
 * check.
 */
package fr.fensavo.etudeseco.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.utils.form.FormFieldState;

public final class FormFieldStateFactory implements Factory<FormFieldState> {
  private final AppModule module;

  public FormFieldStateFactory(AppModule module) {  
    this.module = module;
  }

  @Override 
  public FormFieldState get() {  
    return provideFormFieldState();
  }

  public FormFieldState provideFormFieldState() {
    return provideFormFieldState(module);
  }

  public static FormFieldState provideFormFieldState(AppModule module) {  
    return checkedFormFieldState(module);
  }

  public static FormFieldStateFactory create(AppModule module) {
    return new FormFieldStateFactory(module);
  }

  /**
   * The instance path and the static path both end here, so the null check sits in one place.
   */
  public static FormFieldState checkedFormFieldState(AppModule module) {  
    return Preconditions.checkNotNull(module.provideFormFieldState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
