/*
 * Supplies BasePreferences to Dagger from two inputs: an Android Context and a CoroutineScope for
 * IO work. Each get reads both providers and passes their values to the BasePreferences
 * constructor in that order.
 */
package cu.code43w.iagric.aqua_plan.data.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BasePreferences_Factory implements Factory<BasePreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  public BasePreferences_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    this.contextProvider = contextProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public BasePreferences get() {
    // The Context is fetched before the scope. Both come from their providers on every call, so
    // this factory caches no preferences object.
    return newInstance(contextProvider.get(), ioScopeProvider.get());
  }

  public static BasePreferences_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    return new BasePreferences_Factory(contextProvider, ioScopeProvider);
  }

  public static BasePreferences newInstance(Context context, CoroutineScope ioScope) {
    return new BasePreferences(context, ioScope);
  }
}
