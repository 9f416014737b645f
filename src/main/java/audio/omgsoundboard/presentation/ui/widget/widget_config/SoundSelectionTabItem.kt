/*
 * Adds one lazy-list entry per sound, each drawn as a row that shows whether it is selected and
 * reports clicks.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config

import androidx.compose.foundation.lazy.LazyListScope

import audio.omgsoundboard.core.domain.models.PlayableSound

internal fun LazyListScope.SoundSelectionTabItem(
    items: List<PlayableSound>,
    selectedSound: PlayableSound?,
    onSoundSelected: (PlayableSound) -> Unit
) {
    // Keying by id lets Compose keep each row's state when the list changes order, and the null
    // content type puts every row in one reuse pool.
    items(
        count = items.size,
        key = ItemKeyAt(
            items = items,
            key = PlayableSound::id
        ),
        contentType = ContentTypeAt(
            items = items,
            contentType = NullContentType
        )
    ) { index ->
        val sound = items[index]
        // Rows are compared by id, and a null selection leaves every row unselected.
        val isSelected = selectedSound?.id == sound.id

        SoundSelectionItem(
            sound = sound,
            isSelected = isSelected,
            onClick = { onSoundSelected(sound) }
        )
    }
}
