package audio.omgsoundboard.presentation.ui.widget.widget_config

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember

import audio.omgsoundboard.core.domain.models.PlayableSound

internal fun LazyListScope.SoundSelectionTabItem(
    items: List<PlayableSound>,
    selectedSound: PlayableSound?,
    onSoundSelected: (PlayableSound) -> Unit
) {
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
        // Compared by id rather than by instance.
        val isSelected = selectedSound?.id == sound.id

        // Rebuilt only when the callback or sound changes, so the item gets a stable onClick
        // across recompositions.
        val onClick = remember(
            key1 = onSoundSelected,
            key2 = sound
        ) {
            { onSoundSelected(sound) }
        }

        SoundSelectionItem(
            sound = sound,
            isSelected = isSelected,
            onClick = onClick
        )
    }
}
