/*
 * Declares a typed key-value settings store and the keys the app uses with it. Per-widget keys are
 * derived from the widget id.
 */
package audio.omgsoundboard.domain.repository

interface SharedPrefRepository {

    fun getBooleanPair(key: String, default: Boolean): Boolean

    fun putBooleanPair(key: String, value: Boolean)

    fun getIntPair(key: String, default: Int): Int

    fun putIntPair(key: String, value: Int)

    fun getStringPair(key: String, default: String?): String?

    fun putStringPair(key: String, value: String?)
}

/**
 * Fixed keys for app-wide flags; the functions below build keys for each widget.
 */
object PrefKeys {
    const val ONBOARDING_SHOWN = "onboarding_shown"
    const val PARTICLES = "particles"

    /**
     * E.g. widget id 7 gives "widget_sound_7", so widgets never share a setting.
     */
    fun widgetSound(widgetId: Int) = "widget_sound_$widgetId"

    fun widgetColor(widgetId: Int) = "widget_color_$widgetId"

    fun widgetImage(widgetId: Int) = "widget_image_$widgetId"
}
