/*
 * Content-type function that returns null for any item, so all items share one type.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config

internal object NullContentType : Function1<Any?, Nothing?> {

    override fun invoke(item: Any?): Nothing? = null
}
