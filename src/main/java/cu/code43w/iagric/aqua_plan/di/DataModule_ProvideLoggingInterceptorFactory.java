/*
 * Provides OkHttp's HttpLoggingInterceptor from DataModule. The factory keeps only the module,
 * calls provideLoggingInterceptor on each get and rejects a null result.
 */
package cu.code43w.iagric.aqua_plan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class DataModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final DataModule module;

  public DataModule_ProvideLoggingInterceptorFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static DataModule_ProvideLoggingInterceptorFactory create(DataModule module) {
    return new DataModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(DataModule instance) {
    // The log level and any other setup are decided inside the module method, not in this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
