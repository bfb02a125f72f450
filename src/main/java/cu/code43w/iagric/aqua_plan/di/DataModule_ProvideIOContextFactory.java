/*
 * Turns the IO CoroutineScope into a CoroutineContext through DataModule. get first resolves the
 * scope from its provider, then asks the module's provideIOContext for the context, so this
 * binding always depends on the scope binding.
 */
package cu.code43w.iagric.aqua_plan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class DataModule_ProvideIOContextFactory implements Factory<CoroutineContext> {
  private final DataModule module;

  private final Provider<CoroutineScope> ioScopeProvider;

  public DataModule_ProvideIOContextFactory(DataModule module,
      Provider<CoroutineScope> ioScopeProvider) {
    this.module = module;
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public CoroutineContext get() {
    return provideIOContext(module, ioScopeProvider.get());
  }

  public static DataModule_ProvideIOContextFactory create(DataModule module,
      Provider<CoroutineScope> ioScopeProvider) {
    return new DataModule_ProvideIOContextFactory(module, ioScopeProvider);
  }

  public static CoroutineContext provideIOContext(DataModule instance, CoroutineScope ioScope) {
    // A null context from the module is rejected with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideIOContext(ioScope));
  }
}
