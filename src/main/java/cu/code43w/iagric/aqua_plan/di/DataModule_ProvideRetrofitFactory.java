/*
 * Creates the Retrofit instance through DataModule by combining the HTTP client with Moshi. get
 * resolves the OkHttpClient first, then Moshi, and passes both to provideRetrofit.
 */
package cu.code43w.iagric.aqua_plan.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DataModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final DataModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideRetrofitFactory(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Fetching the OkHttpClient here can trigger building its interceptors and their preferences
    // if that binding is not yet cached.
    return provideRetrofit(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static DataModule_ProvideRetrofitFactory create(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideRetrofitFactory(module, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit provideRetrofit(DataModule instance, OkHttpClient okHttpClient,
      Moshi moshi) {
    // A null Retrofit from the module throws at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, moshi));
  }
}
