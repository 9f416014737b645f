package audio.omgsoundboard.presentation.ui.widget.widget_config

import android.net.Uri
import audio.omgsoundboard.core.domain.models.PlayableSound

sealed interface WidgetConfigurationEvents {
    data class OnSoundSelected(val sound: PlayableSound) : WidgetConfigurationEvents
    /** Picking a colour drops any picked image. */
    data class OnColorSelected(val color: Int) : WidgetConfigurationEvents
    /** The image is copied into app storage under the widget's id. */
    data class OnImagePicked(val uri: Uri, val widgetId: Int) : WidgetConfigurationEvents
    /** Stores the choice for the widget, only if a sound is selected. */
    data class OnDone(val widgetId: Int) : WidgetConfigurationEvents
}
