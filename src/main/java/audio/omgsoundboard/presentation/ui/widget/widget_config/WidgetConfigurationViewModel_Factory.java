/*
 * Builds WidgetConfigurationViewModel instances for Dagger from providers of the sounds DAO, the
 * shared-preference repository and the storage repository. create stores the three providers, and
 * get resolves them on each call and forwards the results to newInstance, which invokes the
 * constructor.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config;

import audio.omgsoundboard.core.data.local.daos.SoundsDao;
import audio.omgsoundboard.core.domain.repository.StorageRepository;
import audio.omgsoundboard.domain.repository.SharedPrefRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WidgetConfigurationViewModel_Factory implements Factory<WidgetConfigurationViewModel> {
  private final Provider<SoundsDao> soundsDaoProvider;

  private final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  private final Provider<StorageRepository> storageRepositoryProvider;

  private WidgetConfigurationViewModel_Factory(Provider<SoundsDao> soundsDaoProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider) {
    this.soundsDaoProvider = soundsDaoProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  @Override
  public WidgetConfigurationViewModel get() {
    // Each call queries all three providers afresh, left to right, and yields a new view model, so
    // this factory caches no instance.
    return newInstance(soundsDaoProvider.get(), sharedPrefRepositoryProvider.get(), storageRepositoryProvider.get());
  }

  public static WidgetConfigurationViewModel_Factory create(
      Provider<SoundsDao> soundsDaoProvider,
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider) {
    return new WidgetConfigurationViewModel_Factory(soundsDaoProvider, sharedPrefRepositoryProvider, storageRepositoryProvider);
  }

  /**
   * Takes ready dependencies instead of providers. Its parameter order mirrors both the
   * constructor and the order used in get.
   */
  public static WidgetConfigurationViewModel newInstance(SoundsDao soundsDao,
      SharedPrefRepository sharedPrefRepository, StorageRepository storageRepository) {
    return new WidgetConfigurationViewModel(soundsDao, sharedPrefRepository, storageRepository);
  }
}
