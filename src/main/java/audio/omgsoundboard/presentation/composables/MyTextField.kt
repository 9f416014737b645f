/*
 * A full-width, single-line search field whose text is owned by the caller: each keystroke goes to
 * onValueChange, and the field always shows searchTerm, so the caller must pass the new value back
 * in. The leading back arrow (blank term only) and the trailing button both call cancelSearch. The
 * Done key only drops focus and calls neither callback.
 */
package audio.omgsoundboard.presentation.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Holds no state of its own, so what the back arrow and trailing button do depends entirely on the
 * caller's cancelSearch.
 */
@Composable
fun MyTextField(searchTerm: String, onValueChange: (String) -> Unit, cancelSearch: () -> Unit) {
    // Read during composition so the onDone action below can clear focus from this field when Done
    // is pressed.
    val focusManager = LocalFocusManager.current
    // Both container colors are transparent, focused and unfocused, so the field draws no filled
    // background behind its text and icons.
    TextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        value = searchTerm,
        onValueChange = onValueChange,
        // The back button is only shown while the search term is blank
        leadingIcon = if (searchTerm.isBlank()) {
            {
                IconButton(onClick = cancelSearch) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Close Search",
                        tint = MaterialTheme.colorScheme.outline
                    )
                }
            }
        } else null,
        trailingIcon = {
            IconButton(onClick = cancelSearch) {
                // The glyph switches between search when blank and cancel when not, but the click
                // handler is cancelSearch either way; contentDescription is null, so unlike the
                // back arrow this icon carries no spoken label.
                Icon(
                    imageVector = if (searchTerm.isBlank()) Icons.Default.Search else Icons.Default.Cancel,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.outline
                )
            }
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            }
        ),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
        )
    )
}
