/*
 * Supplies a DialogFactory by calling UiModule.provideDialogFactory on each get(), with no inputs,
 * and throws NullPointerException when the module returns null.
 */
package eu.inloop.confirme.modules;

import dagger.internal.Factory;

import eu.inloop.confirme.ui.DialogFactory;

public final class UiModule_ProvideDialogFactoryFactory implements Factory<DialogFactory> {
  private final UiModule module;

  public UiModule_ProvideDialogFactoryFactory(UiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DialogFactory get() {  
    DialogFactory provided = module.provideDialogFactory();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * create only wraps the module; nothing is called on it until get().
   */
  public static Factory<DialogFactory> create(UiModule module) {  
    return new UiModule_ProvideDialogFactoryFactory(module);
  }
}
