/*
 * Holds the class name used as the lazy map key for KeyModule's MainViewModel entry.
 */
package audio.omgsoundboard.presentation.ui;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "audio.omgsoundboard.presentation.ui.MainViewModel";
}
