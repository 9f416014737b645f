/*
 * Supplies the PlayerRepository binding. On each get it asks the Context provider for a Context
 * and hands it to providesPlayerRepository on the RepositoryModule singleton.
 */
package audio.omgsoundboard.core.di;

import android.content.Context;

import audio.omgsoundboard.core.domain.repository.PlayerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvidesPlayerRepositoryFactory implements Factory<PlayerRepository> {
  private final Provider<Context> contextProvider;

  private RepositoryModule_ProvidesPlayerRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerRepository get() {
    return providesPlayerRepository(contextProvider.get());
  }

  public static RepositoryModule_ProvidesPlayerRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidesPlayerRepositoryFactory(contextProvider);
  }

  public static PlayerRepository providesPlayerRepository(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository is
    // never handed out by this factory.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesPlayerRepository(context));
  }
}
