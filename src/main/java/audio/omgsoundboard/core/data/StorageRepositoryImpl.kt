/*
 * Moves sound data in and out of the app. Share and default-tone requests copy a sound's audio
 * into a folder and expose the copy through a FileProvider uri. Export writes every category and
 * sound from the DAOs into one JSON document. Restore parses such a document fully before it
 * replaces both tables. Widget backgrounds are copied into private files. The blocking calls run
 * on Dispatchers.IO, and the DAOs are used for nothing but backups.
 */
package audio.omgsoundboard.core.data

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import audio.omgsoundboard.core.data.local.daos.CategoryDao
import audio.omgsoundboard.core.data.local.daos.SoundsDao
import audio.omgsoundboard.core.domain.models.Category
import audio.omgsoundboard.core.domain.models.PlayableSound
import audio.omgsoundboard.core.domain.repository.StorageRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.InputStream
import javax.inject.Inject

class StorageRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val soundsDao: SoundsDao,
    private val categoryDao: CategoryDao
) : StorageRepository {

    override fun shareSound(sound: PlayableSound) {
        // Any failure, such as a sound with neither source or no app to receive the share, is
        // swallowed and nothing is reported.
        runCatching {
            val send = Intent(Intent.ACTION_SEND)
                .setType("audio/*")
                .putExtra(Intent.EXTRA_STREAM, fileUri(sound, File(context.cacheDir, "shared")))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The context is the application context, and starting an activity from a non-activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(
                Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun hasWritePermission(): Boolean = Settings.System.canWrite(context)

    override fun setAsDefaultTone(sound: PlayableSound, type: Int): Boolean = runCatching {
        // The platform keeps a default tone only when its uri has an audio MIME type, which a
        // resource uri lacks: a built-in sound is set as a copy of its file.
        val uri = sound.uri?.let { Uri.parse(it) } ?: fileUri(sound, File(context.filesDir, "tones"))
        // A SecurityException when write-settings access is missing, or a failed copy, comes back
        // as false through runCatching.
        RingtoneManager.setActualDefaultRingtoneUri(context, type, uri)
    }.isSuccess

    /** Copies the sound's audio into [folder] and returns its uri through the app's FileProvider. */
    private fun fileUri(sound: PlayableSound, folder: File): Uri {
        // Each non-word character becomes an underscore, e.g. "Oh no!" gives "Oh_no_"; a title
        // with nothing left becomes "sound". Titles that map to the same name share one file, and
        // the newest copy overwrites the older one.
        val name = sound.title.replace(Regex("\\W"), "_").ifEmpty { "sound" }
        val file = File(folder, "$name.wav")
        folder.mkdirs()
        // A sound with neither resId nor uri makes openSound return null, and !! throws; both
        // callers catch that. Both streams are closed by use.
        openSound(sound)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        // FileProvider throws IllegalArgumentException when the file's folder is not among the
        // paths configured for this authority.
        return FileProvider.getUriForFile(context, "audio.omgsoundboard.fileprovider", file)
    }

    override suspend fun exportBackup(target: Uri): Boolean = withContext(Dispatchers.IO) {
        try {
            val categories = JSONArray()
            categoryDao.getAllCategories().forEach {
                categories.put(JSONObject().put("id", it.id).put("name", it.name))
            }
            val sounds = JSONArray()
            soundsDao.getSounds().forEach { sound ->
                sounds.put(
                    JSONObject()
                        .put("id", sound.id)
                        .put("title", sound.title)
                        .put("categoryId", sound.categoryId)
                        .put("resId", sound.resId?.let { context.resources.getResourceEntryName(it) })
                        .put("uri", sound.uri)
                        .put("isFav", sound.isFav)
                )
            }
            // parseBackup only checks that this key is present; the value 1 itself is never read.
            val json = JSONObject()
                .put(BACKUP_KEY, 1)
                .put("categories", categories)
                .put("sounds", sounds)
            // "wt" truncates the target, so a shorter backup leaves no tail of older content. A
            // null stream throws through !! and the method returns false.
            context.contentResolver.openOutputStream(target, "wt")!!.use {
                it.write(json.toString().toByteArray())
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun restoreBackup(source: Uri): Boolean = withContext(Dispatchers.IO) {
        // Unreadable, malformed and rejected documents all return false here, before any row is
        // deleted.
        val (categories, sounds) = runCatching { parseBackup(source) }.getOrNull()
            ?: return@withContext false
        try {
            // Both tables are emptied first because the backup keeps its own ids, and inserting
            // them next to existing rows would break the primary keys.
            categoryDao.deleteAll()
            soundsDao.deleteAll()
            categoryDao.insertCategories(categories)
            soundsDao.insertSounds(sounds)
            true
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun saveWidgetBackground(source: Uri, widgetId: Int): String? =
        withContext(Dispatchers.IO) {
            try {
                // One file per widget id, so picking a new image for the same widget overwrites
                // the old one.
                val file = File(context.filesDir, "widget_bg_$widgetId")
                context.contentResolver.openInputStream(source)!!.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                file.absolutePath
            } catch (e: Exception) {
                null
            }
        }

    /**
     * resId is tried before uri, matching playback, so a sound with both is read from its raw
     * resource.
     */
    private fun openSound(sound: PlayableSound): InputStream? = when {
        sound.resId != null -> context.resources.openRawResource(sound.resId)
        sound.uri != null -> context.contentResolver.openInputStream(Uri.parse(sound.uri))
        else -> null
    }

    /** Returns null when the document is not a valid backup; throws on unreadable input. */
    private fun parseBackup(source: Uri): Pair<List<Category>, List<PlayableSound>>? {
        // The whole document is read into memory and decoded as UTF-8.
        val text = context.contentResolver.openInputStream(source)!!.use {
            it.readBytes().decodeToString()
        }
        // Text that is not a JSON object throws JSONException, which restoreBackup's runCatching
        // turns into false.
        val json = JSONObject(text)
        if (!json.has(BACKUP_KEY)) return null
        val categoriesJson = json.getJSONArray("categories")
        val categories = List(categoriesJson.length()) {
            val item = categoriesJson.getJSONObject(it)
            Category(item.getInt("id"), item.getString("name"))
        }
        val soundsJson = json.getJSONArray("sounds")
        val sounds = List(soundsJson.length()) {
            val item = soundsJson.getJSONObject(it)
            // getIdentifier gives 0 when this build has no raw resource with the stored name.
            val resId = item.optStringOrNull("resId")?.let { name ->
                context.resources.getIdentifier(name, "raw", context.packageName)
            }
            val uri = item.optStringOrNull("uri")
            // `List(...)` is inline, so this return leaves parseBackup itself and rejects the
            // whole backup. Examples: resId "boom" with no such resource gives 0 and the backup is
            // rejected; with no resId and no uri it is rejected; with no resId but a uri the sound
            // is kept.
            if (resId == 0 || (resId == null && uri == null)) return null
            PlayableSound(
                id = item.getInt("id"),
                title = item.getString("title"),
                categoryId = item.getInt("categoryId"),
                resId = resId,
                uri = uri,
                isFav = item.optBoolean("isFav")
            )
        }
        // Duplicate ids reject the backup. For example, two sounds with id 3 leave four distinct
        // ids out of five entries, so the sizes differ and null is returned.
        val uniqueIds = categories.distinctBy { it.id }.size == categories.size &&
            sounds.distinctBy { it.id }.size == sounds.size
        return if (uniqueIds) categories to sounds else null
    }

    /**
     * isNull is true both for a missing key and for an explicit JSON null. Any other value is read
     * as a string.
     */
    private fun JSONObject.optStringOrNull(name: String): String? =
        if (isNull(name)) null else getString(name)

    private companion object {
        const val BACKUP_KEY = "omgsoundboard_backup"
    }
}
