/*
 * Supplies TokenAuthInterceptor instances to Dagger. Each get reads BasePreferences from the
 * stored provider and passes it to the constructor. The static create and newInstance methods let
 * a component build either the factory or the interceptor directly.
 */
package cu.code43w.iagric.aqua_plan.data.api;

import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenAuthInterceptor_Factory implements Factory<TokenAuthInterceptor> {
  private final Provider<BasePreferences> preferencesProvider;

  public TokenAuthInterceptor_Factory(Provider<BasePreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TokenAuthInterceptor get() {
    return newInstance(preferencesProvider.get());
  }

  public static TokenAuthInterceptor_Factory create(
      Provider<BasePreferences> preferencesProvider) {
    return new TokenAuthInterceptor_Factory(preferencesProvider);
  }

  /**
   * newInstance passes preferences straight through without checking it for null.
   */
  public static TokenAuthInterceptor newInstance(BasePreferences preferences) {
    return new TokenAuthInterceptor(preferences);
  }
}
