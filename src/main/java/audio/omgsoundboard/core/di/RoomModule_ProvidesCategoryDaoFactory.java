/*
 * Supplies the CategoryDao binding by getting a SoundsDatabase from its provider and passing it to
 * RoomModule's providesCategoryDao. The DAO therefore comes from whatever database instance that
 * provider yields.
 */
package audio.omgsoundboard.core.di;

import audio.omgsoundboard.core.data.local.SoundsDatabase;
import audio.omgsoundboard.core.data.local.daos.CategoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RoomModule_ProvidesCategoryDaoFactory implements Factory<CategoryDao> {
  private final Provider<SoundsDatabase> dbProvider;

  private RoomModule_ProvidesCategoryDaoFactory(Provider<SoundsDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CategoryDao get() {
    return providesCategoryDao(dbProvider.get());
  }

  public static RoomModule_ProvidesCategoryDaoFactory create(Provider<SoundsDatabase> dbProvider) {
    return new RoomModule_ProvidesCategoryDaoFactory(dbProvider);
  }

  public static CategoryDao providesCategoryDao(SoundsDatabase db) {
    // checkNotNullFromProvides turns a null DAO from the module into an immediate exception.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.providesCategoryDao(db));
  }
}
