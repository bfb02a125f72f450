/*
 * Connects DataModule's provideCoLocation method to Dagger. The factory keeps the module and a
 * Context provider, and get resolves the context, then asks the module for a CoLocation.
 */
package cu.code43w.iagric.aqua_plan.di;

import android.content.Context;

import com.patloew.colocation.CoLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCoLocationFactory implements Factory<CoLocation> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideCoLocationFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CoLocation get() {
    return provideCoLocation(module, contextProvider.get());
  }

  public static DataModule_ProvideCoLocationFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideCoLocationFactory(module, contextProvider);
  }

  public static CoLocation provideCoLocation(DataModule instance, Context context) {
    // checkNotNullFromProvides throws if the module returns null, so a null CoLocation fails here
    // at injection rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideCoLocation(context));
  }
}
