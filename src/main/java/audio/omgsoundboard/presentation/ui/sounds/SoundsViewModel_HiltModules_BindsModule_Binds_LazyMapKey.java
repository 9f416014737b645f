/*
 * Holds the class name used as the lazy map key for SoundsViewModel's BindsModule entry.
 */
package audio.omgsoundboard.presentation.ui.sounds;

public final class SoundsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SoundsViewModel keepFieldType;

  public static String lazyClassKeyName = "audio.omgsoundboard.presentation.ui.sounds.SoundsViewModel";
}
