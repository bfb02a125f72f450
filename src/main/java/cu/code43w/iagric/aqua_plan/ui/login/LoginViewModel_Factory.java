/*
 * Creates LoginViewModel objects from three providers: a shared flow of Signal messages, the base
 * preferences and the login service. The constructor only stores the providers. get() resolves
 * each provider and passes the values to newInstance, which calls the LoginViewModel constructor.
 * create() is the static way to build the factory from the same three providers.
 */
package cu.code43w.iagric.aqua_plan.ui.login;

import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences;
import cu.code43w.iagric.aqua_plan.repository.api.LoginService;
import cu.code43w.iagric.aqua_plan.ux.Signal;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<MutableSharedFlow<Signal>> dataMessagesProvider;

  private final Provider<BasePreferences> basePreferencesProvider;

  private final Provider<LoginService.Service> serviceProvider;

  public LoginViewModel_Factory(Provider<MutableSharedFlow<Signal>> dataMessagesProvider,
      Provider<BasePreferences> basePreferencesProvider,
      Provider<LoginService.Service> serviceProvider) {
    this.dataMessagesProvider = dataMessagesProvider;
    this.basePreferencesProvider = basePreferencesProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginViewModel get() {
    // The arguments are fetched in the order the LoginViewModel constructor expects (messages,
    // preferences, service), so reordering either side would swap or mistype the dependencies.
    return newInstance(dataMessagesProvider.get(), basePreferencesProvider.get(), serviceProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<MutableSharedFlow<Signal>> dataMessagesProvider,
      Provider<BasePreferences> basePreferencesProvider,
      Provider<LoginService.Service> serviceProvider) {
    return new LoginViewModel_Factory(dataMessagesProvider, basePreferencesProvider, serviceProvider);
  }

  /**
   * Static, so code that already holds real dependencies can build the view model without any
   * providers.
   */
  public static LoginViewModel newInstance(MutableSharedFlow<Signal> dataMessages,
      BasePreferences basePreferences, LoginService.Service service) {
    return new LoginViewModel(dataMessages, basePreferences, service);
  }
}
