/*
 * Exposes DataModule's provideDatabase as a Dagger factory for CacheDatabase. On each get it
 * resolves a Context from its provider and passes it to the module.
 */
package cu.code43w.iagric.aqua_plan.di;

import android.content.Context;

import cu.code43w.iagric.aqua_plan.data.db.CacheDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDatabaseFactory implements Factory<CacheDatabase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideDatabaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheDatabase get() {
    // The module is called on every get, so whether the app shares one database depends on how the
    // component scopes this binding. A null result throws inside provideDatabase.
    return provideDatabase(module, contextProvider.get());
  }

  public static DataModule_ProvideDatabaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static CacheDatabase provideDatabase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
