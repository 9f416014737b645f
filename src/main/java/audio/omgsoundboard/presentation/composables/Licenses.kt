package audio.omgsoundboard.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun Licenses(onDismiss: () -> Unit) {
    // Turning off the platform default width lets the content size itself freely.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {

    }
}
