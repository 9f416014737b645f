/*
 * Renders one category as a full-width row with a colored side bar and the category name, and
 * turns a long press on the row into a drop-menu request at a window position. Each layout pass
 * stores the row's layout coordinates in state, and the gesture handler reads them to turn the
 * press offset into window coordinates. The long press also emits a matching press and release
 * interaction, so the theme's indication shows visible feedback for it.
 */
package audio.omgsoundboard.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import audio.omgsoundboard.core.domain.models.Category
import kotlinx.coroutines.launch

@Composable
fun CategoryItem(
    item: Category,
    index: Int,
    onDropMenu: (offsetFromWindow: Offset) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val coroutineScope = rememberCoroutineScope()
    // Stays null until the first layout pass, so a long press before then emits feedback but never
    // calls the menu callback.
    var layoutCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    // The gesture block below starts once, so it reads the latest callback through this state.
    val currentOnDropMenu by rememberUpdatedState(onDropMenu)
    val itemModifier = Modifier
        .fillMaxWidth()
        .height(60.dp)
        .padding(bottom = 6.dp)
        .onGloballyPositioned { coordinates ->
            layoutCoordinates = coordinates
        }
        .indication(interactionSource, LocalIndication.current)
        .pointerInput(Unit) {
            detectTapGestures(
                onLongPress = { offset ->
                    coroutineScope.launch {
                        val press = PressInteraction.Press(offset)
                        interactionSource.emit(press)
                        layoutCoordinates?.let {
                            // For example, a press at (10, 20) inside a row placed at (0, 300) in
                            // the window gives about (10, 320).
                            currentOnDropMenu(it.localToWindow(offset))
                        }
                        // The release carries the same press object, so the indication ends
                        // exactly the press it started.
                        interactionSource.emit(PressInteraction.Release(press))
                    }
                }
            )
        }
    Surface(itemModifier, shape = RoundedCornerShape(0.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
            val widthBar = 3.dp

            // Alternates colors by position, so indices 0, 2 and 4 get tertiary and 1 and 3 get
            // primary.
            val barColor = if (index % 2 == 0) {
                MaterialTheme.colorScheme.tertiary
            } else {
                MaterialTheme.colorScheme.primary
            }
            // The bar uses the row's full 60dp height, so it runs the whole length of the item.
            Box(Modifier.background(barColor).width(widthBar).height(60.dp))


            Text(
                text = item.name,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }

    }
}
