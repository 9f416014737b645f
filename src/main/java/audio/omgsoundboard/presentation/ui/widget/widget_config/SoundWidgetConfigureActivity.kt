/*
 * Runs while a home-screen widget is being placed, lets the user choose the widget's sound and
 * look, and tells the widget host whether to keep it. The widget id from the launching intent goes
 * into every event sent to WidgetConfigurationViewModel, and the view model's state drives
 * WidgetConfigurationScreen. Done stores the choice. Only once the state reports it saved does the
 * activity return success, refresh the widget and close.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config

import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID
import android.appwidget.AppWidgetManager.INVALID_APPWIDGET_ID
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import audio.omgsoundboard.presentation.ui.widget.SoundWidget
import kotlinx.coroutines.launch

class SoundWidgetConfigureActivity : Hilt_SoundWidgetConfigureActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // INVALID_APPWIDGET_ID is the fallback when the intent carries no id.
        val widgetId = intent.getIntExtra(EXTRA_APPWIDGET_ID, INVALID_APPWIDGET_ID)
        // Backing out before Done must not add the widget.
        setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_APPWIDGET_ID, widgetId))
        // With no id there is nothing to configure, so the activity closes at once with the
        // cancelled result already set.
        if (widgetId == INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        setContent {
            MaterialTheme {
                val viewModel: WidgetConfigurationViewModel = hiltViewModel()
                val state by viewModel.state.collectAsStateWithLifecycle()
                // Keying remember on the view model keeps one handler across recompositions.
                val onEvent = remember(viewModel) { WidgetConfigurationEventsHandler(viewModel) }
                // The picker returns null when the user cancels, and then no event is sent.
                val pickImage = rememberLauncherForActivityResult(
                    ActivityResultContracts.GetContent()
                ) { uri ->
                    uri?.let { onEvent(WidgetConfigurationEvents.OnImagePicked(it, widgetId)) }
                }

                WidgetConfigurationScreen(
                    state = state,
                    onEvent = onEvent,
                    onPickImage = { pickImage.launch("image/*") },
                    onDone = {
                        onEvent(WidgetConfigurationEvents.OnDone(widgetId))
                        // Nothing is stored without a sound, so the screen stays open.
                        if (viewModel.state.value.saved) finishConfigured(widgetId)
                    }
                )
            }
        }
    }

    private fun finishConfigured(widgetId: Int) {
        // The OK result replaces the cancelled one set in onCreate, so the host keeps the widget.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_APPWIDGET_ID, widgetId))
        lifecycleScope.launch {
            // A host that does not hold this widget id must not crash the activity.
            runCatching {
                SoundWidget().update(
                    this@SoundWidgetConfigureActivity,
                    GlanceAppWidgetManager(this@SoundWidgetConfigureActivity).getGlanceIdBy(widgetId)
                )
            }
            // finish runs only after the update attempt ends, whether it succeeded or failed.
            finish()
        }
    }
}
