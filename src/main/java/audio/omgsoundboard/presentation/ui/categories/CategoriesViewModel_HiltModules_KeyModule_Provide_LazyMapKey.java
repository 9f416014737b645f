/*
 * Holds the class name used as the lazy map key for CategoriesViewModel's KeyModule entry.
 */
package audio.omgsoundboard.presentation.ui.categories;

public final class CategoriesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CategoriesViewModel keepFieldType;

  public static String lazyClassKeyName = "audio.omgsoundboard.presentation.ui.categories.CategoriesViewModel";
}
