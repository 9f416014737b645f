/*
 * Checks the watch-sync path in two ways. One test builds the sounds request straight from the
 * seeded library, read through Hilt's widget entry point, without any UI. The other drives the
 * Sync menu option on a launched app with no watch connected. The first test decodes the request's
 * DataMap to compare its id and name lists with the DAO's list.
 */
package audio.omgsoundboard

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import audio.omgsoundboard.core.R
import audio.omgsoundboard.presentation.ui.widget.SoundWidget
import audio.omgsoundboard.sync_manager.DataLayerRepositoryImpl
import com.google.android.gms.wearable.DataMap
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class SyncTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun requestFromTheSeededLibraryCarriesEverySoundUnderThePath() {
        // The DAO comes from the application's Hilt graph through the widget's entry point, so no
        // activity is needed.
        val dao = EntryPointAccessors.fromApplication(app, SoundWidget.SoundProviderEntryPoint::class.java).soundsDao()
        // getSounds suspends, so it runs under runBlocking.
        val sounds = runBlocking { dao.getSounds() }
        val request = DataLayerRepositoryImpl().buildSoundsRequest(sounds)
        assertEquals("/sounds", request.uri.path)
        // The payload is a serialized DataMap; this throws if the request carries no data.
        val data = DataMap.fromByteArray(request.data!!)
        // The ids keep the DAO's order. The names are expected in seeded order: Drumroll, Fail,
        // Whip.
        assertEquals(sounds.map { it.id }, data.getIntegerArrayList("ids"))
        assertEquals(listOf("Drumroll", "Fail", "Whip"), data.getStringArrayList("names"))
    }

    @Test
    fun syncOptionWithoutAWatchTellsTheFailure() {
        rule.launchMain().use {
            rule.onNodeWithContentDescription("Menu").performClick()
            rule.onNodeWithText(app.getString(R.string.sync_wearable)).performClick()
            // With no watch reachable, the app should report can_not_handle and never the synced
            // message.
            rule.waitForText(app.getString(R.string.can_not_handle))
            rule.onNodeWithText(app.getString(R.string.data_synced)).assertDoesNotExist()
        }
    }
}
