/*
 * Builds Coil ImageLoader instances through DataModule from an Android Context and the app's
 * OkHttpClient, so image requests go through the same HTTP client binding. get resolves the
 * context and then the client before it delegates to provideImageLoader.
 */
package cu.code43w.iagric.aqua_plan.di;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DataModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public DataModule_ProvideImageLoaderFactory(DataModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ImageLoader get() {
    // Resolving okHttpClientProvider may build the whole HTTP client, including its interceptors
    // and their preferences, when an image loader is first needed.
    return provideImageLoader(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static DataModule_ProvideImageLoaderFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new DataModule_ProvideImageLoaderFactory(module, contextProvider, okHttpClientProvider);
  }

  public static ImageLoader provideImageLoader(DataModule instance, Context context,
      OkHttpClient okHttpClient) {
    // A null loader from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context, okHttpClient));
  }
}
