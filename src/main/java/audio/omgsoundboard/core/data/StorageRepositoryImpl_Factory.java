/*
 * Builds StorageRepositoryImpl objects for the dependency graph. The create method stores three
 * providers, and each get call pulls a Context, a SoundsDao and a CategoryDao from them. It passes
 * the three to newInstance, which calls the constructor directly. Nothing is cached here, so each
 * get yields a new repository.
 */
package audio.omgsoundboard.core.data;

import android.content.Context;

import audio.omgsoundboard.core.data.local.daos.CategoryDao;
import audio.omgsoundboard.core.data.local.daos.SoundsDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageRepositoryImpl_Factory implements Factory<StorageRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SoundsDao> soundsDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private StorageRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<SoundsDao> soundsDaoProvider, Provider<CategoryDao> categoryDaoProvider) {
    this.contextProvider = contextProvider;
    this.soundsDaoProvider = soundsDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public StorageRepositoryImpl get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order: context, then sounds DAO, then category DAO.
    return newInstance(contextProvider.get(), soundsDaoProvider.get(), categoryDaoProvider.get());
  }

  public static StorageRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<SoundsDao> soundsDaoProvider, Provider<CategoryDao> categoryDaoProvider) {
    return new StorageRepositoryImpl_Factory(contextProvider, soundsDaoProvider, categoryDaoProvider);
  }

  /**
   * Static so that a caller already holding all three dependencies can build a repository without
   * any providers.
   */
  public static StorageRepositoryImpl newInstance(Context context, SoundsDao soundsDao,
      CategoryDao categoryDao) {
    return new StorageRepositoryImpl(context, soundsDao, categoryDao);
  }
}
