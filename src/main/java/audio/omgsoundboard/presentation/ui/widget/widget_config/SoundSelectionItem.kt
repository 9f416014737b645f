/*
 * Draws one row of the widget's sound picker: a radio button and the sound's title. The whole row
 * reports itself as a radio button that is selected when isSelected is true.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import audio.omgsoundboard.core.domain.models.PlayableSound

@Composable
fun SoundSelectionItem(sound: PlayableSound, isSelected: Boolean, onClick: () -> Unit) {
    // The whole row takes the tap; the radio button only shows the state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = isSelected, onClick = onClick, role = Role.RadioButton),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null onClick gives the button no click handling of its own, so the row's selectable
        // receives every tap.
        RadioButton(selected = isSelected, onClick = null)
        Text(sound.title)
    }
}
