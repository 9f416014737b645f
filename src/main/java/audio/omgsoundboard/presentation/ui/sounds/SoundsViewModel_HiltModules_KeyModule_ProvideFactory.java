/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. create hands out one shared instance
 * held by the nested holder class, and get boxes the constant true that provide returns.
 */
package audio.omgsoundboard.presentation.ui.sounds;

import dagger.internal.Factory;

public final class SoundsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SoundsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SoundsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SoundsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SoundsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
