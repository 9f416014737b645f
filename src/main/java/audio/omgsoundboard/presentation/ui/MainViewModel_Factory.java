/*
 * Builds MainViewModel instances. The get method pulls a SharedPrefRepository from the stored
 * provider and hands it to newInstance, which calls the constructor, so every get yields a new
 * view model.
 */
package audio.omgsoundboard.presentation.ui;

import audio.omgsoundboard.domain.repository.SharedPrefRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<SharedPrefRepository> storageProvider;

  private MainViewModel_Factory(Provider<SharedPrefRepository> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(storageProvider.get());
  }

  public static MainViewModel_Factory create(Provider<SharedPrefRepository> storageProvider) {
    return new MainViewModel_Factory(storageProvider);
  }

  /**
   * Static entry for callers that already hold the repository and need no provider.
   */
  public static MainViewModel newInstance(SharedPrefRepository storage) {
    return new MainViewModel(storage);
  }
}
