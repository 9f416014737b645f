/*
 * Shows a context menu of sound actions at a tapped screen position, in a full version and a
 * two-item version. Each composable converts the pixel tap offset to dp and fills the available
 * space with a box whose height is used to position the menu. It then opens a dropdown that starts
 * expanded. Every item click collapses the menu through local state before calling the caller's
 * action. The full menu also calls onDismiss after its actions and requires a permission flag for
 * its three "set as" items.
 */
package audio.omgsoundboard.presentation.composables

import android.widget.Toast
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import audio.omgsoundboard.core.R

/**
 * Dismiss requests from outside the menu go straight to onDismiss and do not touch isExpanded, so
 * closing the menu that way is left to the caller.
 */
@Composable
fun DropMenu(
    offset: Offset,
    hasPermission: Boolean,
    askForPermission: () -> Unit,
    onShare: () -> Unit,
    onSetAsRingtone: () -> Unit,
    onSetAsAlarm: () -> Unit,
    onSetAsNotification: () -> Unit,
    showExtraItem: Boolean = false,
    onExtraItem: () -> Unit = {},
    onRename: () -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit
) {
    // Density turns the pixel offset into dp, so at density 2 a tap at (300px, 600px) becomes
    // (150dp, 300dp).
    val dpOffset = with(LocalDensity.current) { DpOffset(offset.x.toDp(), offset.y.toDp()) }

    val context = LocalContext.current
    // This starts true so the menu is open as soon as it is composed. Each click flips it to
    // false, which hides the menu even before the caller reacts.
    var isExpanded by remember { mutableStateOf(true) }
    // BoxWithConstraints is used because it exposes maxHeight. With maxHeight 800dp, a y of 300dp
    // gives a menu offset of -500dp.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = onDismiss,
            // The menu is placed below the full-size box, so shift it up by the box height
            offset = DpOffset(
                x = dpOffset.x,
                y = dpOffset.y - maxHeight
            )
        ) {
            DropdownMenuItem(
                text = { Text(text = "Share") },
                onClick = {
                    isExpanded = !isExpanded
                    onShare()
                    onDismiss()
                }
            )
            DropdownMenuItem(
                text = { Text(text = "Set as Ringtone") },
                onClick = {
                    isExpanded = !isExpanded
                    if (hasPermission) {
                        onSetAsRingtone()
                        onDismiss()
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.ringtone_set),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else askForPermission()
                }
            )
            // Follows the same permission flow as the ringtone item, with the alarm message in the
            // toast.
            DropdownMenuItem(
                text = { Text(text = "Set as Alarm") },
                onClick = {
                    isExpanded = !isExpanded
                    if (hasPermission) {
                        onSetAsAlarm()
                        onDismiss()
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.alarm_set),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else askForPermission()
                }
            )
            // Follows the same permission flow as the ringtone item, with the notification message
            // in the toast.
            DropdownMenuItem(
                text = { Text(text = "Set as Notification") },
                onClick = {
                    isExpanded = !isExpanded
                    if (hasPermission) {
                        onSetAsNotification()
                        onDismiss()
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.notification_set),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else askForPermission()
                }
            )
            // This item appears only when showExtraItem is true. Both that flag and onExtraItem
            // default to doing nothing, so callers can leave them out.
            if (showExtraItem) {
                DropdownMenuItem(
                    text = { Text(text = "Save as OMG File") },
                    onClick = {
                        isExpanded = !isExpanded
                        onExtraItem()
                        onDismiss()
                    }
                )
            }
            DropdownMenuItem(
                text = { Text(text = "Rename") },
                onClick = {
                    isExpanded = !isExpanded
                    onRename()
                    onDismiss()
                }
            )
            // Delete runs its action and then onDismiss, with no confirmation step here.
            DropdownMenuItem(
                text = { Text(text = "Delete") },
                onClick = {
                    isExpanded = !isExpanded
                    onDelete()
                    onDismiss()
                }
            )
        }
    }
}

/**
 * Uses the same placement math as DropMenu but offers only rename and delete. Its clicks collapse
 * the menu locally and never call onDismiss.
 */
@Composable
fun SimpleDropMenu(
    offset: Offset,
    onRename: () -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit
) {
    val dpOffset = with(LocalDensity.current) { DpOffset(offset.x.toDp(), offset.y.toDp()) }

    // Starts expanded, and each click flips it to false, as in DropMenu.
    var isExpanded by remember { mutableStateOf(true) }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = onDismiss,
            // The menu is placed below the full-size box, so shift it up by the box height
            offset = DpOffset(
                x = dpOffset.x,
                y = dpOffset.y - maxHeight
            )
        ) {
            DropdownMenuItem(
                text = { Text(text = "Rename") },
                onClick = {
                    isExpanded = !isExpanded
                    onRename()
                }
            )
            DropdownMenuItem(
                text = { Text(text = "Delete") },
                onClick = {
                    isExpanded = !isExpanded
                    onDelete()
                }
            )
        }
    }
}
