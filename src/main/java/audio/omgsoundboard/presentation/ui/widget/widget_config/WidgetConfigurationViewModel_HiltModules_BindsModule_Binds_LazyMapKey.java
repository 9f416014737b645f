/*
 * Holds the fully qualified class name that serves as the lazy map key for
 * WidgetConfigurationViewModel's BindsModule entry.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config;

public final class WidgetConfigurationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WidgetConfigurationViewModel keepFieldType;

  public static String lazyClassKeyName = "audio.omgsoundboard.presentation.ui.widget.widget_config.WidgetConfigurationViewModel";
}
