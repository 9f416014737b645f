/*
 * Binds the Glance widget to the platform's app widget broadcasts.
 */
package audio.omgsoundboard.presentation.ui.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class SoundWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = SoundWidget()
}
