/*
 * Supplies the TaskRunner from GlobalModule.provideTaskRunner, which takes no inputs, calling it
 * on each get() and throwing NullPointerException when it returns null.
 */
package eu.inloop.confirme.modules;

import com.seldavel.goodrx.task.TaskRunner;

import dagger.internal.Factory;

public final class GlobalModule_ProvideTaskRunnerFactory implements Factory<TaskRunner> {
  private final GlobalModule module;

  public GlobalModule_ProvideTaskRunnerFactory(GlobalModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TaskRunner get() {  
    TaskRunner provided = module.provideTaskRunner();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * create is the same as calling the constructor; it only wraps the module.
   */
  public static Factory<TaskRunner> create(GlobalModule module) {  
    return new GlobalModule_ProvideTaskRunnerFactory(module);
  }
}
