/*
 * Exposes WidgetConfigurationViewModel's key-set entry as a Dagger Factory of Boolean. get boxes
 * the constant true returned by KeyModule.provide.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config;

import dagger.internal.Factory;

public final class WidgetConfigurationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WidgetConfigurationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WidgetConfigurationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder idiom: the single INSTANCE is created when create first touches this class, and
   * every create call returns that same object.
   */
  private static final class InstanceHolder {
    static final WidgetConfigurationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WidgetConfigurationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
