/*
 * Supplies the StorageRepository binding. The get method fetches a Context, a SoundsDao and a
 * CategoryDao from the three stored providers and passes them to providesStorageRepository, which
 * delegates to the RepositoryModule singleton. Unlike StorageRepositoryImpl_Factory, the result is
 * typed as the interface, so the module method chooses the concrete object.
 */
package audio.omgsoundboard.core.di;

import android.content.Context;

import audio.omgsoundboard.core.data.local.daos.CategoryDao;
import audio.omgsoundboard.core.data.local.daos.SoundsDao;
import audio.omgsoundboard.core.domain.repository.StorageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvidesStorageRepositoryFactory implements Factory<StorageRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SoundsDao> soundsDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private RepositoryModule_ProvidesStorageRepositoryFactory(Provider<Context> contextProvider,
      Provider<SoundsDao> soundsDaoProvider, Provider<CategoryDao> categoryDaoProvider) {
    this.contextProvider = contextProvider;
    this.soundsDaoProvider = soundsDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public StorageRepository get() {
    // Each call queries every provider afresh; whether the DAOs are shared across calls depends on
    // how those providers are scoped.
    return providesStorageRepository(contextProvider.get(), soundsDaoProvider.get(), categoryDaoProvider.get());
  }

  public static RepositoryModule_ProvidesStorageRepositoryFactory create(
      Provider<Context> contextProvider, Provider<SoundsDao> soundsDaoProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    return new RepositoryModule_ProvidesStorageRepositoryFactory(contextProvider, soundsDaoProvider, categoryDaoProvider);
  }

  public static StorageRepository providesStorageRepository(Context context, SoundsDao soundsDao,
      CategoryDao categoryDao) {
    // A null from the module method fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesStorageRepository(context, soundsDao, categoryDao));
  }
}
