/*
 * Shows a text-field dialog for renaming. The edited text lives in local state. Save passes the
 * text to onSave and then closes through onDismiss.
 */
package audio.omgsoundboard.presentation.composables

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import audio.omgsoundboard.core.R

/** Asks for a new name, starting from [name]; Save hands it on, the caller ignores a blank one. */
@Composable
fun RenameDialog(name: String, onSave: (String) -> Unit, onDismiss: () -> Unit) {
    // remember has no key, so the field is filled from name only on first composition. Later
    // changes to name do not reset the text being edited.
    var text by remember { mutableStateOf(name) }
    // Save calls onSave before onDismiss, so the caller receives the text before it removes the
    // dialog.
    AlertDialog(
        title = { Text(stringResource(R.string.rename)) },
        text = { TextField(value = text, onValueChange = { text = it }, singleLine = true) },
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onSave(text); onDismiss() }) { Text(stringResource(R.string.save)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}
