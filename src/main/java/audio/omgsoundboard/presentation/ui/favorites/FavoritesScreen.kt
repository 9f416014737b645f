/*
 * Shows the favourite sounds as a list under a top bar with a back button. The list is read from
 * FavoritesViewModel, and a tap on a row is sent back to it to play. Rows here get no long-press
 * menu and no heart, because only onPlay is passed to SoundItem.
 */
package audio.omgsoundboard.presentation.ui.favorites

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import audio.omgsoundboard.core.R
import audio.omgsoundboard.presentation.ui.categories.BackButton
import audio.omgsoundboard.presentation.ui.sounds.SoundItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoritesScreen(onBack: () -> Unit, viewModel: FavoritesViewModel = hiltViewModel()) {
    val favorites by viewModel.favorites.collectAsStateWithLifecycle()
    Scaffold(topBar = {
        TopAppBar(title = { Text(stringResource(R.string.favorites_title)) }, navigationIcon = { BackButton(onBack) })
    }) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            // The empty message is drawn over the list rather than in its place; the empty
            // LazyColumn behind it shows nothing.
            if (favorites.isEmpty()) Text(stringResource(R.string.no_sounds_here_yet), Modifier.align(Alignment.Center))
            LazyColumn(Modifier.fillMaxSize()) {
                // Keying rows by sound id keeps each row's remembered state with its own sound
                // when the list changes.
                items(favorites, key = { it.id }) { sound -> SoundItem(sound, onPlay = { viewModel.play(sound) }) }
            }
        }
    }
}
