/*
 * Shows a dialog listing the third-party libraries the app bundles and the licence each uses. The
 * rows come from the private libraries table of name-to-licence pairs. A heading row comes first,
 * then each pair gives a small-title name line and a body-small licence line beneath it.
 */
package audio.omgsoundboard.presentation.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import audio.omgsoundboard.core.R
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun Licenses(onDismiss: () -> Unit) {
    // With usePlatformDefaultWidth set to false, the dialog is not held to the platform's fixed
    // width, so the Surface's 24dp padding sets the outer margin.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(Modifier.padding(24.dp), shape = MaterialTheme.shapes.large) {
            LazyColumn(Modifier.padding(16.dp)) {
                item { Text(stringResource(R.string.open_source), style = MaterialTheme.typography.titleLarge) }
                // Rows are looked up by index into libraries: first is the library names and
                // second is the licence.
                items(libraries.size) {
                    Text(libraries[it].first, Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleSmall)
                    Text(libraries[it].second, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/**
 * Five of the six entries share this constant, so their licence text stays identical.
 */
private const val APACHE_2 = "Apache License 2.0"

/** The third-party libraries the app ships, with their licences. */
private val libraries = listOf(
    "Kotlin, kotlinx.coroutines" to APACHE_2,
    "AndroidX: Jetpack Compose, Material 3, Activity, Lifecycle, Navigation" to APACHE_2,
    "AndroidX: Room, Glance, Core SplashScreen, Hilt Navigation" to APACHE_2,
    "Dagger and Hilt" to APACHE_2,
    "Coil" to APACHE_2,
    "Google Play services Wearable" to "Android Software Development Kit License",
)
