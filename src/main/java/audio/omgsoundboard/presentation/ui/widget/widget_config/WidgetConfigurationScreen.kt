package audio.omgsoundboard.presentation.ui.widget.widget_config

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import audio.omgsoundboard.core.R

val configureWidgetTitle = @Composable { Text("Configure Widget") }
/**
 * The RowScope receiver lets this be passed directly as a button's content slot.
 */
val doneButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.action_done),
    )
}
val soundTabLabel = @Composable { Text( stringResource(R.string.tab_sound)) }
val previewPersonalizationTabLabel = @Composable { Text( stringResource(R.string.tab_preview_personalization)) }
/**
 * The LazyItemScope receiver lets this be passed directly as a lazy list item.
 */
val selectSoundHeading: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.select_sound_heading),
        Modifier.padding(bottom = 8.dp),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}
val backgroundColorLabel = @Composable { Text(stringResource(R.string.background_color)) }
/**
 * A null contentDescription makes accessibility services skip this icon.
 */
val paletteIcon = @Composable { Icon(Icons.Default.Palette, contentDescription = null) }
val backgroundImageLabel = @Composable { Text(stringResource(R.string.background_image)) }
val imageIcon = @Composable { Icon(Icons.Default.Image, contentDescription = null) }
