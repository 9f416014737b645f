/*
 * Supplies the SharedPrefRepository interface binding through AppModule's providesStorage. That
 * method is called with a fresh Context from the provider on every get.
 */
package audio.omgsoundboard.di;

import android.content.Context;

import audio.omgsoundboard.domain.repository.SharedPrefRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesStorageFactory implements Factory<SharedPrefRepository> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvidesStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefRepository get() {
    return providesStorage(contextProvider.get());
  }

  public static AppModule_ProvidesStorageFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesStorageFactory(contextProvider);
  }

  public static SharedPrefRepository providesStorage(Context context) {
    // A null from providesStorage raises an exception here rather than being injected wherever
    // SharedPrefRepository is requested.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesStorage(context));
  }
}
