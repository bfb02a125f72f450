/*
 * Exposes NewViewModel's key string as a Factory<String>. create() returns one shared instance
 * held in a nested class, and get() delegates to provide(), which returns KeyModule's string after
 * a null check.
 */
package cu.code43w.iagric.aqua_plan.ui.main.newSheet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if KeyModule.provide() returns null.
    return Preconditions.checkNotNullFromProvides(NewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on the first create() call, and the JVM runs that
   * initialisation once, so all callers share a single instance.
   */
  private static final class InstanceHolder {
    private static final NewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
