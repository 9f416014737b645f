/*
 * Builds SoundsViewModel instances for Dagger from six dependency providers. create captures the
 * providers, get resolves each one once per call, and newInstance passes the six results to the
 * view model's constructor in a fixed order. The providers stay unresolved until a view model is
 * actually requested.
 */
package audio.omgsoundboard.presentation.ui.sounds;

import audio.omgsoundboard.core.data.local.daos.CategoryDao;
import audio.omgsoundboard.core.data.local.daos.SoundsDao;
import audio.omgsoundboard.core.domain.repository.PlayerRepository;
import audio.omgsoundboard.core.domain.repository.StorageRepository;
import audio.omgsoundboard.domain.repository.SharedPrefRepository;
import audio.omgsoundboard.sync_manager.DataLayerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SoundsViewModel_Factory implements Factory<SoundsViewModel> {
  /**
   * There is one provider per constructor parameter, and the field order matches the argument
   * order used in get and newInstance.
   */
  private final Provider<PlayerRepository> playerProvider;

  private final Provider<CategoryDao> categoriesDaoProvider;

  private final Provider<SoundsDao> soundsDaoProvider;

  private final Provider<SharedPrefRepository> sharedProvider;

  private final Provider<StorageRepository> storageProvider;

  private final Provider<DataLayerRepository> dataLayerProvider;

  private SoundsViewModel_Factory(Provider<PlayerRepository> playerProvider,
      Provider<CategoryDao> categoriesDaoProvider, Provider<SoundsDao> soundsDaoProvider,
      Provider<SharedPrefRepository> sharedProvider, Provider<StorageRepository> storageProvider,
      Provider<DataLayerRepository> dataLayerProvider) {
    this.playerProvider = playerProvider;
    this.categoriesDaoProvider = categoriesDaoProvider;
    this.soundsDaoProvider = soundsDaoProvider;
    this.sharedProvider = sharedProvider;
    this.storageProvider = storageProvider;
    this.dataLayerProvider = dataLayerProvider;
  }

  @Override
  public SoundsViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order:
    // player, categories DAO, sounds DAO, shared preferences, storage, data layer. Each call
    // returns a new view model.
    return newInstance(playerProvider.get(), categoriesDaoProvider.get(), soundsDaoProvider.get(), sharedProvider.get(), storageProvider.get(), dataLayerProvider.get());
  }

  public static SoundsViewModel_Factory create(Provider<PlayerRepository> playerProvider,
      Provider<CategoryDao> categoriesDaoProvider, Provider<SoundsDao> soundsDaoProvider,
      Provider<SharedPrefRepository> sharedProvider, Provider<StorageRepository> storageProvider,
      Provider<DataLayerRepository> dataLayerProvider) {
    return new SoundsViewModel_Factory(playerProvider, categoriesDaoProvider, soundsDaoProvider, sharedProvider, storageProvider, dataLayerProvider);
  }

  /**
   * Lets callers that already hold the six dependencies build the view model without providers.
   * The parameter order must stay aligned with the constructor.
   */
  public static SoundsViewModel newInstance(PlayerRepository player, CategoryDao categoriesDao,
      SoundsDao soundsDao, SharedPrefRepository shared, StorageRepository storage,
      DataLayerRepository dataLayer) {
    return new SoundsViewModel(player, categoriesDao, soundsDao, shared, storage, dataLayer);
  }
}
