/*
 * Supplies SyncViewModel objects from providers of an industry repository, a Signal flow and the
 * base preferences. The constructor stores the providers. get() passes their current values to
 * newInstance, which calls the SyncViewModel constructor. create() builds the factory statically
 * from the same providers.
 */
package cu.code43w.iagric.aqua_plan.ui.main.sync;

import cu.code43w.iagric.aqua_plan.data.preferences.BasePreferences;
import cu.code43w.iagric.aqua_plan.repository.IndustriaRepository;
import cu.code43w.iagric.aqua_plan.ux.Signal;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Builds a SyncViewModel from three providers. It keeps no instance, so every get() yields a new
 * view model.
 */
public final class SyncViewModel_Factory implements Factory<SyncViewModel> {
  private final Provider<IndustriaRepository> industriaRepositoryProvider;

  private final Provider<MutableSharedFlow<Signal>> dataMessagesProvider;

  private final Provider<BasePreferences> preferencesProvider;

  /**
   * The constructor stores the providers without calling them, so building the factory resolves
   * nothing.
   */
  public SyncViewModel_Factory(Provider<IndustriaRepository> industriaRepositoryProvider,
      Provider<MutableSharedFlow<Signal>> dataMessagesProvider,
      Provider<BasePreferences> preferencesProvider) {
    this.industriaRepositoryProvider = industriaRepositoryProvider;
    this.dataMessagesProvider = dataMessagesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SyncViewModel get() {
    // The providers are queried on every call; sharing depends on each provider's scoping.
    return newInstance(industriaRepositoryProvider.get(), dataMessagesProvider.get(), preferencesProvider.get());
  }

  /**
   * Equivalent to the constructor; it gives callers a static entry point taking the same three
   * providers in the same order.
   */
  public static SyncViewModel_Factory create(
      Provider<IndustriaRepository> industriaRepositoryProvider,
      Provider<MutableSharedFlow<Signal>> dataMessagesProvider,
      Provider<BasePreferences> preferencesProvider) {
    return new SyncViewModel_Factory(industriaRepositoryProvider, dataMessagesProvider, preferencesProvider);
  }

  /**
   * The parameter order (repository, messages, preferences) must match both get() and the
   * SyncViewModel constructor.
   */
  public static SyncViewModel newInstance(IndustriaRepository industriaRepository,
      MutableSharedFlow<Signal> dataMessages, BasePreferences preferences) {
    return new SyncViewModel(industriaRepository, dataMessages, preferences);
  }
}
