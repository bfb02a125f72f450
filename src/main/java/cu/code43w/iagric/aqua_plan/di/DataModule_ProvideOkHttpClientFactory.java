/*
 * Assembles the app's OkHttpClient through DataModule from five inputs: an UnsafeOkHttpClient, the
 * logging interceptor, TokenAuthInterceptor, HostInterceptor and a Context. Each input has its own
 * provider, and get resolves them all in a fixed order before the module combines them, so every
 * dependency exists before the client is built. OkHttpClient is the type that the Retrofit and
 * ImageLoader factories in this package request.
 */
package cu.code43w.iagric.aqua_plan.di;

import android.content.Context;

import cu.code43w.iagric.aqua_plan.data.api.HostInterceptor;
import cu.code43w.iagric.aqua_plan.data.api.TokenAuthInterceptor;
import cu.code43w.iagric.aqua_plan.data.api.UnsafeOkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DataModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final DataModule module;

  /**
   * UnsafeOkHttpClient_Factory builds a new UnsafeOkHttpClient on every get, so each client build
   * here can receive a fresh one unless the binding is scoped.
   */
  private final Provider<UnsafeOkHttpClient> unsafeOkHttpClientProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<TokenAuthInterceptor> tokenAuthInterceptorProvider;

  private final Provider<HostInterceptor> hostInterceptorProvider;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideOkHttpClientFactory(DataModule module,
      Provider<UnsafeOkHttpClient> unsafeOkHttpClientProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenAuthInterceptor> tokenAuthInterceptorProvider,
      Provider<HostInterceptor> hostInterceptorProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.unsafeOkHttpClientProvider = unsafeOkHttpClientProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.tokenAuthInterceptorProvider = tokenAuthInterceptorProvider;
    this.hostInterceptorProvider = hostInterceptorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved left to right. TokenAuthInterceptor and HostInterceptor each pull
    // BasePreferences, so that binding is resolved once per interceptor here unless it is scoped.
    return provideOkHttpClient(module, unsafeOkHttpClientProvider.get(), loggingInterceptorProvider.get(), tokenAuthInterceptorProvider.get(), hostInterceptorProvider.get(), contextProvider.get());
  }

  public static DataModule_ProvideOkHttpClientFactory create(DataModule module,
      Provider<UnsafeOkHttpClient> unsafeOkHttpClientProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenAuthInterceptor> tokenAuthInterceptorProvider,
      Provider<HostInterceptor> hostInterceptorProvider, Provider<Context> contextProvider) {
    return new DataModule_ProvideOkHttpClientFactory(module, unsafeOkHttpClientProvider, loggingInterceptorProvider, tokenAuthInterceptorProvider, hostInterceptorProvider, contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(DataModule instance,
      UnsafeOkHttpClient unsafeOkHttpClient, HttpLoggingInterceptor loggingInterceptor,
      TokenAuthInterceptor tokenAuthInterceptor, HostInterceptor hostInterceptor, Context context) {
    // The arguments must follow the parameter order of DataModule.provideOkHttpClient. A null
    // client throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(unsafeOkHttpClient, loggingInterceptor, tokenAuthInterceptor, hostInterceptor, context));
  }
}
