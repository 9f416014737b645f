/*
 * Turns a per-sound key function into an index-based key lookup over the given list, for lazy list
 * items.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config

import audio.omgsoundboard.core.domain.models.PlayableSound

internal class ItemKeyAt(
    private val key: (PlayableSound) -> Any,
    private val items: List<PlayableSound>
) : Function1<Int, Any> {

    override fun invoke(index: Int) = key(items[index])
}
