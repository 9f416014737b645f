/*
 * Runs when a configured widget is tapped: it reads the sound id that SoundWidget attached to the
 * click, loads that sound through the Hilt singleton entry point, and passes its id, resource and
 * uri to the player repository.
 */
package audio.omgsoundboard.presentation.ui.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import dagger.hilt.android.EntryPointAccessors

class PlaySoundActionCallback : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {

        // A click without the id parameter does nothing.
        val soundId = parameters[soundIdParamKey] ?: return
        val hiltEntryPoint =
            EntryPointAccessors.fromApplication(
                context.applicationContext,
                SoundWidget.SoundProviderEntryPoint::class.java
            )
        val soundsDao = hiltEntryPoint.soundsDao()
        val playerRepository = hiltEntryPoint.playerRepository()


        val sound = soundsDao.getSoundById(soundId)
        // If no sound is found for the id, the tap is ignored.
        sound?.let {
            playerRepository.playFile(
                id = it.id,
                resId = it.resId,
                uri = it.uri
            )
        }

    }
}
