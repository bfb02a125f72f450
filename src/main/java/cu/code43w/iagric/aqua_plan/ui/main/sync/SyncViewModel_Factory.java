package cu.code43w.iagric.aqua_plan.ui.main.sync;

import cu.code43w.iagric.aqua_plan.repository.IndustriaRepository;
import cu.code43w.iagric.aqua_plan.ux.Signal;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Builds a SyncViewModel from two providers. It keeps no instance, so every get() yields a new
 * view model.
 */
public final class SyncViewModel_Factory implements Factory<SyncViewModel> {
  private final Provider<IndustriaRepository> industriaRepositoryProvider;

  private final Provider<MutableSharedFlow<Signal>> dataMessagesProvider;

  public SyncViewModel_Factory(Provider<IndustriaRepository> industriaRepositoryProvider,
      Provider<MutableSharedFlow<Signal>> dataMessagesProvider) {
    this.industriaRepositoryProvider = industriaRepositoryProvider;
    this.dataMessagesProvider = dataMessagesProvider;
  }

  @Override
  public SyncViewModel get() {
    // Both providers are queried on every call; sharing depends on each provider's scoping.
    return newInstance(industriaRepositoryProvider.get(), dataMessagesProvider.get());
  }

  public static SyncViewModel_Factory create(
      Provider<IndustriaRepository> industriaRepositoryProvider,
      Provider<MutableSharedFlow<Signal>> dataMessagesProvider) {
    return new SyncViewModel_Factory(industriaRepositoryProvider, dataMessagesProvider);
  }

  /**
   * Builds directly from ready values, bypassing the providers.
   */
  public static SyncViewModel newInstance(IndustriaRepository industriaRepository,
      MutableSharedFlow<Signal> dataMessages) {
    return new SyncViewModel(industriaRepository, dataMessages);
  }
}
