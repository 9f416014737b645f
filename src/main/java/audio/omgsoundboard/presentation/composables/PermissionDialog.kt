/*
 * Shows a dialog that explains why the app needs to change system settings. Allow opens the system
 * page where this app can be granted that right, then tells the caller. Cancel and dismissal both
 * call onDismissRequest.
 */
package audio.omgsoundboard.presentation.composables

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import audio.omgsoundboard.core.R

/** Explains the permission to modify system settings; Allow opens the system screen that grants it. */
@Composable
fun PermissionDialog(onDismissRequest: () -> Unit, onConfirmation: () -> Unit) {
    // Read during composition because the button's click lambda runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // onConfirmation runs right after the settings page is started, before the user decides there,
    // so it cannot tell whether access was granted. The "package:" uri opens this app's own entry.
    AlertDialog(
        title = { Text(stringResource(R.string.permission)) },
        text = { Text(stringResource(R.string.permission_description)) },
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = {
                context.startActivity(
                    Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:${context.packageName}"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                onConfirmation()
            }) { Text(stringResource(R.string.permission_allow)) }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.permission_cancel)) }
        }
    )
}
