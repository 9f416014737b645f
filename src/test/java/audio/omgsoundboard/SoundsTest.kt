/*
 * Holds the launch and wait helpers that the other test classes call, plus tests of the main sound
 * list: playback, search and favourites. launchMain writes the onboarding flag before launching,
 * so MainActivity opens straight on the library. waitForText polls the semantics tree for a text
 * to appear or vanish. The tests record every MediaPlayer the app creates through
 * ShadowMediaPlayer listeners set before each test, so a tap can be tied to the resource it
 * played.
 */
package audio.omgsoundboard

import android.content.Context
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import audio.omgsoundboard.core.R
import audio.omgsoundboard.presentation.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

/** Starts MainActivity as a later launch (onboarding done), once the seeded library shows. */
fun ComposeTestRule.launchMain(): ActivityScenario<MainActivity> {
    // commit() writes synchronously, so the flag is stored before the activity reads it; apply()
    // would be asynchronous.
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("omg_prefs", 0)
        .edit().putBoolean("onboarding_shown", true).commit()
    // Drumroll is a seeded title, so its presence means the library has loaded.
    return ActivityScenario.launch(MainActivity::class.java).also { waitForText("Drumroll") }
}

/** Waits for Room's background work to show (or remove) [text]. */
fun ComposeTestRule.waitForText(text: String, present: Boolean = true) =
    waitUntil(15_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present }

@RunWith(RobolectricTestRunner::class)
class SoundsTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun recordPlayers() {
        // Gives every data source default media info, so the shadow player can prepare any sound
        // the app loads.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    }

    @Test
    fun seededSoundsAreListedAndATapPlaysThatSound() {
        rule.launchMain().use {
            rule.onNodeWithText("Drumroll").assertExists()
            rule.onNodeWithText("Fail").assertExists()
            rule.onNodeWithText("Whip").performClick()
            rule.waitForIdle()
            // single() fails if the tap created no player or more than one.
            assertEquals(R.raw.whip, players.single().sourceResId)
            assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        }
    }

    @Test
    fun searchNarrowsIgnoringCaseShowsEmptyTextAndCancelClearsThenCloses() {
        rule.launchMain().use {
            rule.onNodeWithContentDescription("Search").performClick()
            // The mixed-case query still matches Drumroll, which shows the search ignores case.
            rule.onNode(hasSetTextAction()).performTextInput("rUm")
            rule.onNodeWithText("Drumroll").assertExists()
            rule.onNodeWithText("Whip").assertDoesNotExist()
            // performTextInput appends, so the query becomes "rUmx", which matches no sound.
            rule.onNode(hasSetTextAction()).performTextInput("x")
            rule.onNodeWithText(app.getString(R.string.no_sounds_here_yet)).assertExists()
            // The trailing icon first clears the text, then closes the search.
            clickTrailingIcon()
            rule.onNodeWithText("Whip").assertExists()
            clickTrailingIcon()
            rule.onNode(hasSetTextAction()).assertDoesNotExist()
            rule.onNodeWithContentDescription("Search").assertExists()
        }
    }

    private fun clickTrailingIcon() {
        // The trailing icon is taken to be the last clickable node inside the text field, in
        // semantics order.
        rule.onAllNodes(hasClickAction() and
            hasAnyAncestor(hasSetTextAction()))
            .let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
    }

    @Test
    fun markedFavoriteShowsOnTheFavoritesScreenAndUnmarkingRemovesIt() {
        rule.launchMain().use {
            rule.onNodeWithContentDescription("Favorite Fail").performClick()
            rule.onNodeWithContentDescription("Favorites").performClick()
            rule.waitForText("Fail")
            rule.onNodeWithText("Whip").assertDoesNotExist()
            rule.onNodeWithText("Fail").performClick()
            // waitForIdle lets the click's playback start before the player list is read.
            rule.waitForIdle()
            assertEquals(R.raw.fail, players.single().sourceResId)
            rule.onNodeWithContentDescription("Back").performClick()
            // After going back, the same toggle unmarks Fail. The Favorites screen should then
            // show its empty text.
            rule.onNodeWithContentDescription("Favorite Fail").performClick()
            rule.onNodeWithContentDescription("Favorites").performClick()
            rule.waitForText(app.getString(R.string.no_sounds_here_yet))
            rule.onNodeWithText("Fail").assertDoesNotExist()
        }
    }
}
