/*
 * Supplies the SoundsDatabase binding. The get method takes a Context from its provider and passes
 * it to RoomModule's provideRoom. The DAO factories in this package take a SoundsDatabase provider
 * as their only input.
 */
package audio.omgsoundboard.core.di;

import android.content.Context;

import audio.omgsoundboard.core.data.local.SoundsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RoomModule_ProvideRoomFactory implements Factory<SoundsDatabase> {
  private final Provider<Context> contextProvider;

  private RoomModule_ProvideRoomFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundsDatabase get() {
    return provideRoom(contextProvider.get());
  }

  public static RoomModule_ProvideRoomFactory create(Provider<Context> contextProvider) {
    return new RoomModule_ProvideRoomFactory(contextProvider);
  }

  public static SoundsDatabase provideRoom(Context context) {
    // Rejects a null database with an exception before it is returned.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideRoom(context));
  }
}
