/*
 * Holds the class name used as the lazy map key for FavoritesViewModel's BindsModule entry.
 */
package audio.omgsoundboard.presentation.ui.favorites;

public final class FavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FavoritesViewModel keepFieldType;

  public static String lazyClassKeyName = "audio.omgsoundboard.presentation.ui.favorites.FavoritesViewModel";
}
