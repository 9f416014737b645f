/*
 * Not a check but a viewer: it launches MainActivity under Robolectric, prints every text node on
 * screen, and writes a PNG of the window. Passing the onboarded system property starts the app as
 * a later launch by setting the same preference launchMain sets. The class-level NATIVE graphics
 * mode lets view.draw render real pixels into the bitmap.
 */
package audio.omgsoundboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import audio.omgsoundboard.presentation.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app the way Android would, with Robolectric as the host: prints the texts on screen
 * and writes the screen to target/screen.png. `-Donboarded=true` starts as a later launch.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        // The property comes from the command line, for example -Donboarded=true.
        if (System.getProperty("onboarded") == "true") {
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("omg_prefs", 0)
                .edit().putBoolean("onboarding_shown", true).commit()
        }
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            rule.waitForIdle()
            val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            // The Text property holds a list of strings per node, so flatMap prints each one on
            // its own line.
            texts.flatMap { it.config[SemanticsProperties.Text] }.forEach { println("screen text: $it") }
            val view = activity.window.decorView
            // The bitmap is sized to the decor view, so the whole window, including system areas
            // it draws, is captured.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the working directory. The target folder must already exist
            // or opening the stream throws.
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen written to target/screen.png")
        }
    }
}
