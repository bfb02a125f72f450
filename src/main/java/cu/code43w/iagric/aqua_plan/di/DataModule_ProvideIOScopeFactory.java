/*
 * Provides the IO CoroutineScope from DataModule with no other dependencies. The factory holds
 * only the module and calls provideIOScope on every get.
 */
package cu.code43w.iagric.aqua_plan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class DataModule_ProvideIOScopeFactory implements Factory<CoroutineScope> {
  private final DataModule module;

  public DataModule_ProvideIOScopeFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideIOScope(module);
  }

  public static DataModule_ProvideIOScopeFactory create(DataModule module) {
    return new DataModule_ProvideIOScopeFactory(module);
  }

  public static CoroutineScope provideIOScope(DataModule instance) {
    // A null scope from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideIOScope());
  }
}
