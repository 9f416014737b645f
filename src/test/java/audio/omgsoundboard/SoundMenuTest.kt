/*
 * Exercises the long-press menu of a sound and the overflow backup actions, on a launched
 * MainActivity. Each test runs inside launch, which uses the shared launchMain helper and records
 * the activity so pick can answer the document picker through the activity's shadow. Shared files
 * are checked by reading the bytes back through a content URI and comparing them with the raw
 * resource. The write-settings permission is switched through the AppOpsManager shadow.
 */
package audio.omgsoundboard

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Process
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import audio.omgsoundboard.core.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SoundMenuTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is set in launch through onActivity. It is only valid inside a launch block, and pick
     * needs it to read the intent started for a result.
     */
    private lateinit var activity: Activity

    /** FileProvider keeps each authority's roots statically, but each test has new app folders. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    private fun text(id: Int) = app.getString(id)
    private fun click(label: String) = rule.onNodeWithText(label).performClick()
    /**
     * Unlike assertExists, this returns a Boolean, so several presences can be compared in one
     * assertEquals.
     */
    private fun shown(label: String) = rule.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty()
    private fun raw(id: Int) = app.resources.openRawResource(id).use { it.readBytes() }
    /**
     * This throws if the resolver gives no stream for the URI.
     */
    private fun read(uri: Uri) = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }

    /**
     * Sets the write-settings app-op for this app's own uid and package in the shadow.
     * MODE_ERRORED and MODE_ALLOWED drive the two permission branches.
     */
    private fun writeSettings(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode("android:write_settings", Process.myUid(), app.packageName, mode)

    private fun menu(sound: String, item: String) {
        // A long press opens the sound's menu; the item is then clicked by its visible label.
        rule.onNodeWithText(sound).performTouchInput { longClick() }
        click(item)
    }

    /**
     * launchMain marks onboarding as done and waits for the seeded list. The scenario is closed
     * after the block through use.
     */
    private fun launch(block: () -> Unit) = rule.launchMain().use { scenario ->
        scenario.onActivity { activity = it }
        block()
    }

    /** Answers the document picker the overflow [item] opens with [file]; waits for the [message]. */
    private fun pick(item: Int, file: File, message: Int) {
        rule.onNodeWithContentDescription("More options").performClick()
        click(text(item))
        // The shadow holds back the picker launched for a result, so the test replays it as if the
        // user had picked a file.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // The result carries a file URI, not a content URI. The app reads or writes the backup
        // through the URI it is handed.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        rule.waitForText(text(message))
        // OK dismisses the result dialog, so the next step sees the list again.
        click(text(R.string.ok))
    }

    @Test
    fun shareSendsTheSoundThroughTheFileProvider() = launch {
        menu("Whip", "Share")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The bytes read through the shared content URI must match the packaged sound exactly.
        assertArrayEquals(raw(R.raw.whip), read(uri))
    }

    @Test
    fun setAsRingtoneAsksForThePermissionWithoutItAndSetsTheToneWithIt() = launch {
        // With the app-op errored, the menu item should ask for the permission instead of setting
        // the tone.
        writeSettings(AppOpsManager.MODE_ERRORED)
        menu("Drumroll", "Set as Ringtone")
        rule.waitForText(text(R.string.permission_description))
        click(text(R.string.permission_cancel))
        writeSettings(AppOpsManager.MODE_ALLOWED)
        menu("Drumroll", "Set as Ringtone")
        // Once the app-op is allowed, no dialog appears and the tone is written at once.
        assertEquals(false, shown(text(R.string.permission_description)))
        // The default ringtone URI must point at Drumroll's bytes.
        val tone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)
        assertArrayEquals(raw(R.raw.drumroll), read(tone))
    }

    @Test
    fun renameAndDeleteChangeTheListAndAnEmptyNameIsNotStored() = launch {
        menu("Whip", "Rename")
        rule.onNode(hasSetTextAction()).performTextReplacement("Crack")
        click(text(R.string.save))
        rule.waitForText("Crack")
        menu("Crack", "Rename")
        // An empty name is saved here. The final check that Crack is still shown proves it was not
        // stored.
        rule.onNode(hasSetTextAction()).performTextReplacement("")
        click(text(R.string.save))
        menu("Fail", "Delete")
        // The first Delete is cancelled, so Fail must still be there for the second try.
        click(text(R.string.cancel))
        menu("Fail", "Delete")
        assertEquals(true, shown(text(R.string.delete_sound_confirm)))
        click(text(R.string.continue_dialog))
        // Passing false waits until the text is gone, since the delete completes in the
        // background.
        rule.waitForText("Fail", false)
        assertEquals(listOf(true, false), listOf(shown("Crack"), shown("Whip")))
    }

    @Test
    fun restoreBringsBackTheExportedLibraryAndRejectsOtherDocuments() = launch {
        val backup = File(app.cacheDir, "backup.json")
        // This document has the shape of a library listing but was not exported by the app.
        // Restoring it is expected to fail and leave the library unchanged.
        val junk = File(app.cacheDir, "junk.json").apply { writeText("{\"categories\": [], \"sounds\": []}") }
        // Drumroll is made a favourite before the export, so the backup records that.
        rule.onNodeWithContentDescription("Favorite Drumroll").performClick()
        menu("Whip", "Rename")
        rule.onNode(hasSetTextAction()).performTextReplacement("Crack")
        click(text(R.string.save))
        rule.waitForText("Crack")
        pick(R.string.export_backup, backup, R.string.files_backed)

        // This unmarks Drumroll and deletes Crack after the export. The restore then has to bring
        // both back.
        rule.onNodeWithContentDescription("Favorite Drumroll").performClick()
        menu("Crack", "Delete")
        click(text(R.string.continue_dialog))
        rule.waitForText("Crack", false)
        pick(R.string.restore_backup, backup, R.string.backup_restored)
        rule.waitForText("Crack")
        // After the restore, Whip stays absent because the export already held the renamed Crack.
        assertEquals(listOf(true, true, false), listOf("Drumroll", "Fail", "Whip").map(::shown))

        pick(R.string.restore_backup, junk, R.string.restore_backup_error)
        // The Favorites screen shows only Drumroll. So the restore brought back the favourite and
        // the rejected junk document did not clear it.
        rule.onNodeWithContentDescription("Favorites").performClick()
        rule.waitForText("Fail", false)
        assertEquals(true, shown("Drumroll"))
    }
}
