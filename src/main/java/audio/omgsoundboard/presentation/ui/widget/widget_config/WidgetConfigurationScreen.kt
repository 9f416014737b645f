/*
 * Stateless configuration screen for one widget. It shows WidgetConfigurationState and reports the
 * user's choices through onEvent, onPickImage and onDone. A two-page pager holds a sound list and
 * a personalization page with colour swatches, an image-picker row and a preview that follows
 * SoundWidget's rules: the image over the colour, and the tap-to-configure fallback text. The
 * top-level composable lambdas hold fixed labels and icons that are passed as slot content.
 * widgetColors is shared with SoundWidget, which uses its first entry as the default.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import audio.omgsoundboard.core.R
import coil3.compose.AsyncImage
import kotlinx.coroutines.launch
import java.io.File

val configureWidgetTitle = @Composable { Text("Configure Widget") }
/**
 * Each slot lambda is typed to the receiver scope its slot expects: RowScope for Button content
 * and LazyItemScope for a LazyColumn item.
 */
val doneButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.action_done),
    )
}
val soundTabLabel = @Composable { Text( stringResource(R.string.tab_sound)) }
val previewPersonalizationTabLabel = @Composable { Text( stringResource(R.string.tab_preview_personalization)) }
val selectSoundHeading: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.select_sound_heading),
        Modifier.padding(bottom = 8.dp),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}
val backgroundColorLabel = @Composable { Text(stringResource(R.string.background_color)) }
val paletteIcon = @Composable { Icon(Icons.Default.Palette, contentDescription = null) }
val backgroundImageLabel = @Composable { Text(stringResource(R.string.background_image)) }
val imageIcon = @Composable { Icon(Icons.Default.Image, contentDescription = null) }

/**
 * ARGB colours offered for the widget background; the first is the default.
 */
internal val widgetColors = listOf(
    0xFF6200EE.toInt(),
    0xFFE91E63.toInt(),
    0xFF2196F3.toInt(),
    0xFF4CAF50.toInt(),
    0xFFFF9800.toInt()
)

/**
 * Nothing here changes on its own. Every selection becomes visible only after the caller feeds an
 * updated state back in. Only the pager page and the coroutine scope are held locally.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WidgetConfigurationScreen(
    state: WidgetConfigurationState,
    onEvent: (WidgetConfigurationEvents) -> Unit,
    onPickImage: () -> Unit,
    onDone: () -> Unit
) {
    // The fixed count of 2 matches the two tabs below. Page 0 is the sound list and page 1 is
    // personalization.
    val pagerState = rememberPagerState { 2 }
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = { TopAppBar(title = configureWidgetTitle) },
        bottomBar = {
            Button(
                onClick = onDone,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                content = doneButtonText
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding)) {
            // The selected tab follows pagerState.currentPage, so swiping the pager also moves the
            // tab highlight. Tab clicks start the page change in the remembered scope, because
            // click handlers run outside composition.
            TabRow(selectedTabIndex = pagerState.currentPage) {
                Tab(
                    selected = pagerState.currentPage == 0,
                    onClick = { scope.launch { pagerState.scrollToFirstPage() } },
                    text = soundTabLabel
                )
                Tab(
                    selected = pagerState.currentPage == 1,
                    onClick = { scope.launch { pagerState.scrollToSecondPage() } },
                    text = previewPersonalizationTabLabel
                )
            }
            // Any page other than 0 shows personalization, so both pages of the fixed count are
            // covered.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                if (page == 0) {
                    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
                        item(content = selectSoundHeading)
                        // Receives the whole list and the current selection; each pick is
                        // forwarded as an OnSoundSelected event.
                        SoundSelectionTabItem(state.sounds, state.selectedSound) {
                            onEvent(WidgetConfigurationEvents.OnSoundSelected(it))
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            paletteIcon()
                            backgroundColorLabel()
                        }
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // A swatch counts as selected only when no image is set and its colour
                            // equals state.color. For example, with an imagePath present, no
                            // swatch gets a border even if state.color matches one.
                            widgetColors.forEachIndexed { index, color ->
                                val selected = state.imagePath == null && state.color == color
                                // The 3 dp border is always drawn and is only transparent when the
                                // swatch is unselected, so selecting a swatch doesn't resize it.
                                // The accessibility label numbers swatches from 1, so the first is
                                // "Color 1".
                                Box(
                                    Modifier
                                        .size(40.dp)
                                        .clip(CircleShape)
                                        .background(Color(color))
                                        .border(
                                            3.dp,
                                            if (selected) MaterialTheme.colorScheme.onSurface else Color.Transparent,
                                            CircleShape
                                        )
                                        .clickable { onEvent(WidgetConfigurationEvents.OnColorSelected(color)) }
                                        .semantics { contentDescription = "Color ${index + 1}" }
                                )
                            }
                        }
                        // The whole row is the tap target. Choosing an image is left to
                        // onPickImage, and the chosen path shows up here only through
                        // state.imagePath.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = onPickImage),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            imageIcon()
                            backgroundImageLabel()
                        }
                        Text(
                            stringResource(R.string.widget_preview_heading),
                            fontWeight = FontWeight.Bold
                        )
                        // The colour fills the background first, and a set image is drawn over it
                        // and cropped to fill the 80 dp box. This mirrors the widget, where an
                        // image hides the colour.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(Color(state.color)),
                            contentAlignment = Alignment.Center
                        ) {
                            // Coil loads the image straight from the stored file path.
                            state.imagePath?.let {
                                AsyncImage(
                                    model = File(it),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )
                            }
                            // Declared after the image so the Box draws it on top. It falls back
                            // to the same tap-to-configure text the widget uses when no sound is
                            // selected.
                            Text(
                                state.selectedSound?.title ?: stringResource(R.string.tap_to_configure),
                                color = Color.White
                            )
                        }
                    }
                }
            }
        }
    }
}
