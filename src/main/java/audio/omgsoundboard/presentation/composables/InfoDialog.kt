/*
 * Shows a Material 3 alert dialog with a title from a string resource and a plain text body. It
 * serves either as a one-button notice or as a confirm/cancel prompt. The showDismissButton flag
 * sets both the confirm label (continue or ok) and whether a cancel button appears. Cancel and
 * tapping outside both call onDismissRequest, and only the confirm button calls onConfirmation.
 */
package audio.omgsoundboard.presentation.composables

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import audio.omgsoundboard.core.R

@Composable
fun InfoDialog(
    @StringRes titleRes: Int = android.R.string.dialog_alert_title,
    text: String,
    showIcon: Boolean = true,
    showDismissButton: Boolean = false,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit
) {
    AlertDialog(
        icon = {
            if (showIcon) {
                // The icon slot is always passed to AlertDialog, but it draws nothing when
                // showIcon is false.
                Icon(
                    imageVector = Icons.Default.Info,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        },
        title = { Text(text = stringResource(titleRes)) },
        text = { Text(text = text) },
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = onConfirmation
            ) {
                Text(stringResource(if (showDismissButton) R.string.continue_dialog else R.string.ok))
            }
        },
        dismissButton = if (showDismissButton) {
            {
                // Cancel calls the same callback as dismissing from outside, so a caller cannot
                // tell the two apart.
                TextButton(
                    onClick = onDismissRequest
                ) {
                    Text(stringResource(R.string.cancel))
                }
            }
        } else null
    )
}

@Preview
@Composable
fun InfoDialogPreview() {
    // Uses all defaults: the platform alert title, the icon shown and a single ok button.
    InfoDialog(
        text = "Something went bad",
        onDismissRequest = {},
        onConfirmation = {}
    )
}
