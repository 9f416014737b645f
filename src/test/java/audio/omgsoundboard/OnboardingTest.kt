/*
 * Runs MainActivity's first-launch onboarding under Robolectric and checks where each way out of
 * it leads. Each test launches the activity with ActivityScenario, finds the onboarding pages by
 * their string resources, and then polls for a seeded sound title to confirm the sound list is
 * shown. The first test launches the activity twice. The second launch only passes if the Finish
 * from the first launch is remembered, so the order of the two blocks matters.
 */
package audio.omgsoundboard

import android.content.Context
import android.provider.Settings
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import audio.omgsoundboard.core.R
import audio.omgsoundboard.presentation.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Labels are read from the app's resources, so the lookups follow the same strings the screens
     * use rather than fixed English.
     */
    private fun text(id: Int) = app.getString(id)

    @Test
    fun finishShowsTheSoundsAndLaterLaunchesSkipOnboarding() {
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithText(text(R.string.onboarding_text_1)).assertExists()
            // Page 1 plus six Next clicks reaches page 7, where Finish replaces Next. The count
            // has to match the number of pages or the text_7 check fails.
            repeat(6) { rule.onNodeWithText(text(R.string.onboarding_next)).performClick() }
            rule.onNodeWithText(text(R.string.onboarding_text_7)).assertExists()
            rule.onNodeWithText(text(R.string.onboarding_finish)).performClick()
            // The list fills from background work, so this polls instead of asserting at once.
            rule.waitForText("Drumroll")
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // This is a second launch in the same test. The app state from the first launch is
            // still present, so the seeded list should come up directly.
            rule.waitForText("Whip")
            // The check runs after the wait, so a late onboarding page would already have been
            // drawn.
            rule.onNodeWithText(text(R.string.onboarding_text_1)).assertDoesNotExist()
        }
    }

    @Test
    fun skipShowsTheSounds() {
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithText(text(R.string.onboarding_skip)).performClick()
            rule.waitForText("Fail")
        }
    }

    @Test
    fun permissionButtonOpensTheDialogWhoseAllowOpensWriteSettings() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // Two Next clicks land on the page that carries the permission Allow button.
            repeat(2) { rule.onNodeWithText(text(R.string.onboarding_next)).performClick() }
            rule.onNodeWithText(text(R.string.permission_allow)).performClick()
            rule.onNodeWithText(text(R.string.permission_description)).assertExists()
            // The Allow label now appears both on the page and in the dialog. onNodeWithText would
            // fail on two matches, so the dialog ancestor picks the dialog's button.
            rule.onNode(hasText(text(R.string.permission_allow)) and hasAnyAncestor(isDialog())).performClick()
            // The Settings intent is recorded on the application's shadow.
            val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.action)
            // The data is the package URI of this app, as the write-settings screen expects.
            assertEquals("package:audio.omgsoundboard", intent.dataString)
            rule.onNodeWithText(text(R.string.permission_description)).assertDoesNotExist()
        }
    }
}
