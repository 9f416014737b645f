/*
 * Robolectric UI tests that start the app's main screen and drive the drawer from it. They cover
 * switching categories, renaming and deleting categories on the categories screen, keeping the
 * particles choice across launches, and opening the licenses list. Each test wraps a launch in
 * use, so the launch is closed at the end of its block. The helpers find controls by accessibility
 * label or by string resources read from the application context.
 */
package audio.omgsoundboard

import android.content.Context
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import audio.omgsoundboard.core.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tall screen, so the whole drawer is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class DrawerTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Menu is the label the sounds screen puts on its drawer button.
     */
    private fun openDrawer() = rule.onNodeWithContentDescription("Menu").performClick()

    private fun drawerOption(text: Int) = rule.onNodeWithText(app.getString(text)).performClick()

    @Test
    fun pickingACategoryShowsItsSounds() {
        // The test expects Games to start with no sounds and Funny to hold Drumroll, so the empty
        // message marks the switch to Games.
        rule.launchMain().use {
            openDrawer()
            rule.onNodeWithText("Games").performClick()
            rule.waitForText(app.getString(R.string.no_sounds_here_yet))
            rule.onNodeWithText("Drumroll").assertDoesNotExist()
            openDrawer()
            rule.onNodeWithText("Funny").performClick()
            rule.waitForText("Drumroll")
        }
    }

    /**
     * A long press on a category row opens its menu; item is the visible text of the option to
     * pick.
     */
    private fun categoryMenu(name: String, item: String) {
        rule.onNodeWithText(name).performTouchInput { longClick() }
        rule.onNodeWithText(item).performClick()
    }

    private fun rename(name: String, newName: String) {
        categoryMenu(name, "Rename")
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(newName)
        rule.onNodeWithText(app.getString(R.string.save)).performClick()
    }

    @Test
    fun renameAndDeleteOnTheCategoriesScreenChangeTheDrawer() {
        rule.launchMain().use {
            openDrawer()
            rule.onNodeWithText(app.getString(R.string.categories_header)).performClick()
            rename("Games", "Sports")
            rule.waitForText("Sports")
            // The renamed row's long press hands on the category as it is now.
            categoryMenu("Sports", "Rename")
            rule.onNode(hasSetTextAction()).assertTextEquals("Sports")
            rule.onNodeWithText(app.getString(R.string.cancel)).performClick()
            // The view model ignores a blank name, so Music must still be there later.
            rename("Music", " ")
            categoryMenu("Movies", "Delete")
            // Waiting for Sports first lets the rename settle before the test checks that Movies
            // is gone.
            rule.waitForText("Sports")
            rule.waitForText("Movies", present = false)
            rule.onNodeWithText("Music").assertExists()
            // Going back and reopening the drawer checks that the changes also reach the main
            // screen's category list.
            rule.onNodeWithContentDescription("Back").performClick()
            openDrawer()
            rule.onNodeWithText("Sports").assertExists()
            rule.onNodeWithText("Games").assertDoesNotExist()
            rule.onNodeWithText("Movies").assertDoesNotExist()
        }
    }

    @Test
    fun particlesChoiceIsKeptAcrossLaunches() {
        rule.launchMain().use {
            openDrawer()
            drawerOption(R.string.options_particles)
            // The particles never stop moving: from here on the clock only moves when told.
            rule.mainClock.autoAdvance = false
            rule.mainClock.advanceTimeBy(1000)
            rule.onNode(isToggleable()).assertIsOn()
        }
        // The second launch has only the stored preference to go on, so the switch must come up
        // on.
        rule.launchMain().use {
            openDrawer()
            // Auto-advance was switched off above on the same rule, so time is moved by hand here
            // too.
            rule.mainClock.advanceTimeBy(1000)
            rule.onNode(isToggleable()).assertIsOn()
            drawerOption(R.string.options_particles)
            rule.mainClock.advanceTimeBy(1000)
            rule.onNode(isToggleable()).assertIsOff()
        }
    }

    @Test
    fun licensesOptionListsTheLibraries() {
        rule.launchMain().use {
            openDrawer()
            drawerOption(R.string.open_source)
            rule.onNodeWithText("Dagger and Hilt").assertExists()
            rule.onNodeWithText("Coil").assertExists()
        }
    }
}
