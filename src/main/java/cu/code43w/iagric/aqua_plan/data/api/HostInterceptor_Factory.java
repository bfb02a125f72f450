/*
 * Supplies HostInterceptor instances to Dagger. The factory holds a provider of BasePreferences,
 * and each get pulls a preferences value from it and hands that value to the interceptor's
 * constructor.
 */
package cu.code43w.iagric.aqua_plan.data.api;

import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HostInterceptor_Factory implements Factory<HostInterceptor> {
  private final Provider<BasePreferences> preferencesProvider;

  public HostInterceptor_Factory(Provider<BasePreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HostInterceptor get() {
    // The provider is asked on every call, so the way the BasePreferences binding is scoped
    // decides whether interceptors share one preferences object.
    return newInstance(preferencesProvider.get());
  }

  public static HostInterceptor_Factory create(
      Provider<BasePreferences> preferencesProvider) {
    return new HostInterceptor_Factory(preferencesProvider);
  }

  public static HostInterceptor newInstance(BasePreferences preferences) {
    return new HostInterceptor(preferences);
  }
}
