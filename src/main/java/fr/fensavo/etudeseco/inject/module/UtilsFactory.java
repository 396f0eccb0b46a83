package fr.fensavo.etudeseco.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.utils.form.FormFieldState;

/**
 * Supplies the form field state; it has no dependencies beyond the module.
 */
public final class UtilsFactory implements Factory<FormFieldState> {
  private final AppModule module;

  public UtilsFactory(AppModule module) {  
    this.module = module;
  }

  @Override 
  public FormFieldState get() {  
    return provideUtils();
  }

  public FormFieldState provideUtils() {
    return provideUtils(module);
  }

  /**
   * Delegates to the checked variant so every path applies the null check.
   */
  public static FormFieldState provideUtils(AppModule module) {  
    return checkedUtils(module);
  }

  public static UtilsFactory create(AppModule module) {
    return new UtilsFactory(module);
  }

  public static FormFieldState checkedUtils(AppModule module) {  
    // A fresh instance is created per call, since the module builds a new one each time.
    return Preconditions.checkNotNull(module.provideUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
