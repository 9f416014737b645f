/*
 * Adapts a per-sound content-type function into an index-based lookup over a fixed list, the form
 * lazy list items take.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config

import audio.omgsoundboard.core.domain.models.PlayableSound

internal class ContentTypeAt(
    private val contentType: (PlayableSound) -> Any?,
    private val items: List<PlayableSound>
) : Function1<Int, Any?> {

    /**
     * Any index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
