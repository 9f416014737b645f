/*
 * Tests the home-screen widget end to end without a real launcher. The first test registers widget
 * id 42 with the AppWidgetManager shadow and configures it through SoundWidgetConfigureActivity.
 * It renders SoundWidget to RemoteViews with Glance and inflates them, checking the texts and
 * background colours before and after configuration. The second test calls PlaySoundActionCallback
 * directly with an id parameter and watches which MediaPlayer the ShadowMediaPlayer listener
 * records.
 */
package audio.omgsoundboard

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import audio.omgsoundboard.core.R
import audio.omgsoundboard.presentation.ui.widget.PlaySoundActionCallback
import audio.omgsoundboard.presentation.ui.widget.SoundWidget
import audio.omgsoundboard.presentation.ui.widget.SoundWidgetReceiver
import audio.omgsoundboard.presentation.ui.widget.soundIdParamKey
import audio.omgsoundboard.presentation.ui.widget.widget_config.SoundWidgetConfigureActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** All views of widget [id] as the host would draw them now. */
    private fun widgetViews(id: Int): List<View> = runBlocking {
        // Glance addresses widgets by GlanceId, so the platform id is mapped first.
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(id)
        // Renders the widget at a fixed 200 by 100 dp into RemoteViews, inflates them under a
        // throwaway FrameLayout, and flattens the tree.
        SoundWidget().compose(app, glanceId, size = DpSize(200.dp, 100.dp)).apply(app, FrameLayout(app)).all()
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Empty TextViews are dropped, so only visible labels are compared.
     */
    private fun List<View>.texts() = filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }
    /**
     * Only plain ColorDrawable backgrounds count; other drawables are skipped.
     */
    private fun List<View>.colors() = mapNotNull { (it.background as? ColorDrawable)?.color }

    @Test
    fun configureStoresSoundAndColourForTheWidgetWhichThenShowsThem() {
        // Binds id 42 to SoundWidgetReceiver in the shadow, so Glance can resolve the id to this
        // widget.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(42, AppWidgetProviderInfo().apply { provider = ComponentName(app, SoundWidgetReceiver::class.java) })
        // Before configuration, the widget's only text is the tap-to-configure prompt.
        assertEquals(listOf(app.getString(R.string.tap_to_configure)), widgetViews(42).texts())
        val scenario = ActivityScenario.launchActivityForResult<SoundWidgetConfigureActivity>(
            Intent(app, SoundWidgetConfigureActivity::class.java).putExtra(EXTRA_APPWIDGET_ID, 42)
        )
        rule.onNodeWithText(app.getString(R.string.tab_sound)).assertExists()
        // Pressing Done before a sound is picked stores nothing for widget 42 and leaves the
        // activity open.
        rule.onNodeWithText(app.getString(R.string.action_done)).performClick()
        // Each widget's sound is kept under a preference key that ends in its widget id.
        assertFalse(app.getSharedPreferences("omg_prefs", 0).contains("widget_sound_42"))
        scenario.onActivity { assertFalse(it.isFinishing) }

        rule.onNodeWithText("Whip").performClick()
        rule.onNodeWithText(app.getString(R.string.tab_preview_personalization)).performClick()
        // The colour check below expects this swatch's colour among the widget's backgrounds.
        rule.onNodeWithContentDescription("Color 3").performClick()
        rule.onNodeWithText(app.getString(R.string.action_done)).performClick()
        // A configure activity must return RESULT_OK with the same widget id for the host to keep
        // the widget.
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals(42, scenario.result.resultData.getIntExtra(EXTRA_APPWIDGET_ID, -1))
        val views = widgetViews(42)
        assertEquals(listOf("Whip"), views.texts())
        // The message lists the colours found, so a failure shows what was drawn.
        assertTrue(views.colors().toString(), 0xFF2196F3.toInt() in views.colors())
    }

    @Test
    fun playSoundCallbackPlaysTheSoundWithThatIdAndNothingForAnUnknownId() = runBlocking {
        // Each prepared player gets a duration of 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val dao = EntryPointAccessors.fromApplication(app, SoundWidget.SoundProviderEntryPoint::class.java).soundsDao()
        val whip = dao.getSounds().first { it.title == "Whip" }
        // An anonymous id is enough here because no widget is bound in this test.
        val glanceId = object : GlanceId {}

        // No seeded sound has id 9999, so no player may be created.
        PlaySoundActionCallback().onAction(app, glanceId, actionParametersOf(soundIdParamKey to 9999))
        assertEquals(0, players.size)
        PlaySoundActionCallback().onAction(app, glanceId, actionParametersOf(soundIdParamKey to whip.id))
        // Exactly one player is made, and it is built from the chosen sound's resource.
        assertEquals(listOf(whip.resId), players.map { it.sourceResId })
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
    }
}
