/*
 * Holds the class name used as the lazy map key for BindsModule's MainViewModel binding.
 */
package audio.omgsoundboard.presentation.ui;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "audio.omgsoundboard.presentation.ui.MainViewModel";
}
