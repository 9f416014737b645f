/*
 * Declares the method through which Hilt injects dependencies into a SoundWidgetConfigureActivity.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config;

public interface SoundWidgetConfigureActivity_GeneratedInjector {
  void injectSoundWidgetConfigureActivity(SoundWidgetConfigureActivity soundWidgetConfigureActivity);
}
