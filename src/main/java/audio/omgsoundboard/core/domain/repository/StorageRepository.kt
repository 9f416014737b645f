package audio.omgsoundboard.core.domain.repository

import android.net.Uri
import audio.omgsoundboard.core.domain.models.PlayableSound

interface StorageRepository {

    /** Opens the system share sheet with a copy of the sound's audio. */
    fun shareSound(sound: PlayableSound)

    fun hasWritePermission(): Boolean

    /**
     * [type] is RingtoneManager.TYPE_RINGTONE, TYPE_ALARM or TYPE_NOTIFICATION.
     * Needs [hasWritePermission]; returns false on failure.
     */
    fun setAsDefaultTone(sound: PlayableSound, type: Int): Boolean

    /** Writes all categories and sounds as JSON to [target]; false on failure. */
    suspend fun exportBackup(target: Uri): Boolean

    /** Replaces the library with the backup at [source]; false, untouched, if it is invalid. */
    suspend fun restoreBackup(source: Uri): Boolean

    /** Copies the picked image into app storage and returns its path, or null on failure. */
    suspend fun saveWidgetBackground(source: Uri, widgetId: Int): String?
}
