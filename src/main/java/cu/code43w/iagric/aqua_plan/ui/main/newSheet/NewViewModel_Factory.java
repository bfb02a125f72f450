/*
 * Creates NewViewModel objects from four providers: industry and location repositories, a shared
 * Signal flow and the base preferences. The constructor stores the providers. get() resolves each
 * one and passes the values to newInstance, which calls the NewViewModel constructor. create() is
 * the static route to a factory instance.
 */
package cu.code43w.iagric.aqua_plan.ui.main.newSheet;

import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences;
import cu.code43w.iagric.aqua_plan.repository.IndustriaRepository;
import cu.code43w.iagric.aqua_plan.repository.LocationRepository;
import cu.code43w.iagric.aqua_plan.ux.Signal;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class NewViewModel_Factory implements Factory<NewViewModel> {
  /**
   * Each provider is held rather than resolved, so every get() call fetches a value afresh and
   * that provider's own scope decides whether the value is shared.
   */
  private final Provider<IndustriaRepository> industriaRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Supplies the Signal flow the view model uses for messages. Whether it is the same flow other
   * view models get depends on how the graph scopes it.
   */
  private final Provider<MutableSharedFlow<Signal>> dataMessagesProvider;

  private final Provider<BasePreferences> preferencesProvider;

  public NewViewModel_Factory(Provider<IndustriaRepository> industriaRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<MutableSharedFlow<Signal>> dataMessagesProvider,
      Provider<BasePreferences> preferencesProvider) {
    this.industriaRepositoryProvider = industriaRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.dataMessagesProvider = dataMessagesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NewViewModel get() {
    // The argument order (industry repository, location repository, messages, preferences) has to
    // match newInstance. Two dependencies share no type here, so a mismatch fails to compile
    // rather than passing wrong values.
    return newInstance(industriaRepositoryProvider.get(), locationRepositoryProvider.get(), dataMessagesProvider.get(), preferencesProvider.get());
  }

  public static NewViewModel_Factory create(
      Provider<IndustriaRepository> industriaRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<MutableSharedFlow<Signal>> dataMessagesProvider,
      Provider<BasePreferences> preferencesProvider) {
    return new NewViewModel_Factory(industriaRepositoryProvider, locationRepositoryProvider, dataMessagesProvider, preferencesProvider);
  }

  /**
   * Callable directly with concrete objects, bypassing the providers.
   */
  public static NewViewModel newInstance(IndustriaRepository industriaRepository,
      LocationRepository locationRepository, MutableSharedFlow<Signal> dataMessages,
      BasePreferences preferences) {
    return new NewViewModel(industriaRepository, locationRepository, dataMessages, preferences);
  }
}
