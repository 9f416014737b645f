/*
 * Builds FavoritesViewModel instances for Dagger. create stores the PlayerRepository and SoundsDao
 * providers, and each get call takes a value from both and passes them to newInstance, which calls
 * the constructor.
 */
package audio.omgsoundboard.presentation.ui.favorites;

import audio.omgsoundboard.core.data.local.daos.SoundsDao;
import audio.omgsoundboard.core.domain.repository.PlayerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  private final Provider<PlayerRepository> playerProvider;

  private final Provider<SoundsDao> soundsDaoProvider;

  private FavoritesViewModel_Factory(Provider<PlayerRepository> playerProvider,
      Provider<SoundsDao> soundsDaoProvider) {
    this.playerProvider = playerProvider;
    this.soundsDaoProvider = soundsDaoProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // Providers are read on every call rather than once at construction, so each new view model
    // gets whatever the providers yield at that moment, the player first and then the DAO.
    return newInstance(playerProvider.get(), soundsDaoProvider.get());
  }

  public static FavoritesViewModel_Factory create(Provider<PlayerRepository> playerProvider,
      Provider<SoundsDao> soundsDaoProvider) {
    return new FavoritesViewModel_Factory(playerProvider, soundsDaoProvider);
  }

  public static FavoritesViewModel newInstance(PlayerRepository player, SoundsDao soundsDao) {
    return new FavoritesViewModel(player, soundsDao);
  }
}
