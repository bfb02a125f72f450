/*
 * Builds MainViewModel objects from providers of an industry repository, a shared Signal flow and
 * the base preferences. get() resolves the three providers at call time and hands the values to
 * newInstance, which runs the MainViewModel constructor. create() wraps the providers in a new
 * factory.
 */
package cu.code43w.iagric.aqua_plan.ui.main;

import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences;
import cu.code43w.iagric.aqua_plan.repository.IndustriaRepository;
import cu.code43w.iagric.aqua_plan.ux.Signal;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<IndustriaRepository> industriaRepositoryProvider;

  private final Provider<MutableSharedFlow<Signal>> dataMessagesProvider;

  private final Provider<BasePreferences> preferencesProvider;

  /**
   * The providers are stored unresolved, so no dependency is fetched until get() runs.
   */
  public MainViewModel_Factory(Provider<IndustriaRepository> industriaRepositoryProvider,
      Provider<MutableSharedFlow<Signal>> dataMessagesProvider,
      Provider<BasePreferences> preferencesProvider) {
    this.industriaRepositoryProvider = industriaRepositoryProvider;
    this.dataMessagesProvider = dataMessagesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MainViewModel get() {
    // The values are passed in the order newInstance expects: repository, then message flow, then
    // preferences. Each call returns a new view model.
    return newInstance(industriaRepositoryProvider.get(), dataMessagesProvider.get(), preferencesProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<IndustriaRepository> industriaRepositoryProvider,
      Provider<MutableSharedFlow<Signal>> dataMessagesProvider,
      Provider<BasePreferences> preferencesProvider) {
    return new MainViewModel_Factory(industriaRepositoryProvider, dataMessagesProvider, preferencesProvider);
  }

  /**
   * Static, so callers with concrete dependencies can construct the view model directly.
   */
  public static MainViewModel newInstance(IndustriaRepository industriaRepository,
      MutableSharedFlow<Signal> dataMessages, BasePreferences preferences) {
    return new MainViewModel(industriaRepository, dataMessages, preferences);
  }
}
