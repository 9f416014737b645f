/*
 * Draws each home-screen widget instance from its own preferences. The saved sound id, background
 * colour and image path are read under keys built from the app widget id, and the sound is loaded
 * from the DAO. Glance content is then composed from these values. A configured widget gets a
 * click that runs PlaySoundActionCallback with the sound id. An unconfigured one shows the
 * tap-to-configure text and has no click action.
 */
package audio.omgsoundboard.presentation.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import audio.omgsoundboard.core.R
import audio.omgsoundboard.core.data.local.daos.SoundsDao
import audio.omgsoundboard.core.domain.repository.PlayerRepository
import audio.omgsoundboard.domain.repository.PrefKeys
import audio.omgsoundboard.domain.repository.SharedPrefRepository
import audio.omgsoundboard.presentation.ui.widget.widget_config.widgetColors
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Shared contract between the widget and PlaySoundActionCallback: the widget writes the Int sound
 * id under this key and the callback reads it back.
 */
val soundIdParamKey = ActionParameters.Key<Int>("soundId")

class SoundWidget : GlanceAppWidget() {

    // The receiver creates the widget with a plain constructor and Glance creates the callback, so
    // neither is injected. Both fetch their dependencies from the singleton component through this
    // entry point.
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SoundProviderEntryPoint {
        fun soundsDao(): SoundsDao
        fun playerRepository(): PlayerRepository
        fun sharedPrefRepository(): SharedPrefRepository
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The numeric app widget id keys every preference below, so each placed widget keeps its
        // own sound, colour and image.
        val widgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        val entryPoint = EntryPointAccessors.fromApplication(
            context.applicationContext,
            SoundProviderEntryPoint::class.java
        )
        val prefs = entryPoint.sharedPrefRepository()
        // When no sound has been saved for this widget, the lookup uses -1. A null result leaves
        // the widget unconfigured.
        val sound = entryPoint.soundsDao().getSoundById(prefs.getIntPair(PrefKeys.widgetSound(widgetId), -1))
        val color = prefs.getIntPair(PrefKeys.widgetColor(widgetId), widgetColors.first())
        // With no stored path, no decode is attempted. If decoding fails, image stays null and the
        // colour background is used instead.
        val image = prefs.getStringPair(PrefKeys.widgetImage(widgetId), null)?.let(::decodeScaled)
        val title = sound?.title ?: context.getString(R.string.tap_to_configure)

        provideContent {
            // A background image takes precedence over the colour. The colour is still read so the
            // widget falls back to it.
            val background = if (image != null) {
                GlanceModifier.fillMaxSize().background(ImageProvider(image))
            } else {
                GlanceModifier.fillMaxSize().background(Color(color))
            }
            Box(
                modifier = if (sound != null) {
                    background.clickable(
                        actionRunCallback<PlaySoundActionCallback>(
                            actionParametersOf(soundIdParamKey to sound.id)
                        )
                    )
                } else background,
                contentAlignment = Alignment.Center
            ) {
                Text(title, style = TextStyle(color = ColorProvider(Color.White)))
            }
        }
    }
}

/**
 * Full-size photos exceed the widget host's bitmap limit, so the image is sampled down to roughly
 * 800 to 1600 pixels on its longer side.
 */
private fun decodeScaled(path: String): Bitmap? {
    // The first pass fills in only the dimensions and decodes no pixels. If the file can't be
    // read, outWidth and outHeight stay negative and sample falls back to 1.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, bounds)
    // Integer division by 800 gives the factor. For example, 4000x3000 gives 5, and the decoder
    // rounds that down to the power of two 4, giving 1000x750. A 1500-pixel side gives 1, so the
    // image is decoded at full size.
    val sample = maxOf(1, maxOf(bounds.outWidth, bounds.outHeight) / 800)
    return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
}
