/*
 * Supplies the SoundsDao binding. The get method takes a SoundsDatabase from its provider and
 * passes it to RoomModule's providesSoundDao, so the DAO is tied to that provider's database
 * instance.
 */
package audio.omgsoundboard.core.di;

import audio.omgsoundboard.core.data.local.SoundsDatabase;
import audio.omgsoundboard.core.data.local.daos.SoundsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RoomModule_ProvidesSoundDaoFactory implements Factory<SoundsDao> {
  private final Provider<SoundsDatabase> dbProvider;

  private RoomModule_ProvidesSoundDaoFactory(Provider<SoundsDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SoundsDao get() {
    return providesSoundDao(dbProvider.get());
  }

  public static RoomModule_ProvidesSoundDaoFactory create(Provider<SoundsDatabase> dbProvider) {
    return new RoomModule_ProvidesSoundDaoFactory(dbProvider);
  }

  public static SoundsDao providesSoundDao(SoundsDatabase db) {
    // A null DAO from the module raises an exception here rather than being returned.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.providesSoundDao(db));
  }
}
