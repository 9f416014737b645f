/*
 * Builds the main screen from SoundsViewModel. The category list, the current category, its
 * filtered sounds and the search term are collected as lifecycle-aware state, while remembered
 * local state records which menus, dialogs and modes are open. A modal drawer wraps a scaffold
 * whose top bar switches between the category name and a search field, and whose body lists the
 * sounds as SoundItem rows. Taps, long presses and menu choices call into the view model; backups
 * go through system document pickers whose results are handed to it. Each dialog is composed
 * outside the drawer, shown while its state is set and hidden by clearing it.
 */
package audio.omgsoundboard.presentation.ui.sounds

import android.media.RingtoneManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import audio.omgsoundboard.core.R
import audio.omgsoundboard.core.domain.models.PlayableSound
import audio.omgsoundboard.presentation.composables.DropMenu
import audio.omgsoundboard.presentation.composables.InfoDialog
import audio.omgsoundboard.presentation.composables.Licenses
import audio.omgsoundboard.presentation.composables.MyTextField
import audio.omgsoundboard.presentation.composables.Particles
import audio.omgsoundboard.presentation.composables.PermissionDialog
import audio.omgsoundboard.presentation.composables.RenameDialog
import audio.omgsoundboard.presentation.navigation.DrawerContent
import audio.omgsoundboard.presentation.navigation.DrawerParams
import kotlinx.coroutines.launch

/** The main screen: the current category's sounds, the drawer, search, the sound menu and backups. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SoundsScreen(onNavigate: (String) -> Unit, viewModel: SoundsViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val categories by viewModel.categories.collectAsStateWithLifecycle()
    val category by viewModel.currentCategory.collectAsStateWithLifecycle()
    val sounds by viewModel.sounds.collectAsStateWithLifecycle()
    val searchTerm by viewModel.searchTerm.collectAsStateWithLifecycle()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Only the top bar reads this flag; the filter itself is the view model's searchTerm.
    var searching by remember { mutableStateOf(false) }
    var overflow by remember { mutableStateOf(false) }
    // Holds the sound whose menu is open and where to place that menu; null hides the menu. A long
    // press sets it, and dismissing the menu or asking for permission clears it.
    var menu by remember { mutableStateOf<Pair<PlayableSound, Offset>?>(null) }
    var renaming by remember { mutableStateOf<PlayableSound?>(null) }
    var deleting by remember { mutableStateOf<PlayableSound?>(null) }
    var askPermission by remember { mutableStateOf(false) }
    var licenses by remember { mutableStateOf(false) }
    // The save dialog suggests the name passed to launch. If the dialog is cancelled, the uri is
    // null and nothing is exported. Restore below works the same way.
    val export = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) {
        it?.let(viewModel::exportBackup)
    }
    val restore = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {
        it?.let(viewModel::restoreBackup)
    }

    ModalNavigationDrawer(drawerState = drawerState, drawerContent = {
        DrawerContent(categories, drawerState, viewModel.particles, onCategory = { viewModel.selectCategory(it.id) }) {
            // Drawer choices arrive as strings. The literal "Categories" leaves for the categories
            // screen, the DrawerParams constants are handled here, and any other value does
            // nothing.
            when (it) {
                "Categories" -> {
                    // close is a suspending animation, so it is launched while navigation goes
                    // ahead at once.
                    scope.launch { drawerState.close() }
                    onNavigate("categories")
                }
                DrawerParams.PARTICLES -> viewModel.toggleParticles()
                DrawerParams.LICENSES -> licenses = true
                // The application context is passed on because the sync runs in the view model's
                // scope.
                DrawerParams.SYNC -> viewModel.syncWearable(context.applicationContext)
            }
        }
    }) {
        Box(Modifier.fillMaxSize()) {
            // The title is empty while there is no current category, as happens before the
            // category list has loaded.
            Scaffold(topBar = {
                TopAppBar(
                    title = {
                        if (searching) MyTextField(searchTerm, { viewModel.searchTerm.value = it }) {
                            // The field's action works in two steps: with text present it clears
                            // the term, showing the whole category again; on an empty term it
                            // leaves search mode.
                            if (searchTerm.isEmpty()) searching = false else viewModel.searchTerm.value = ""
                        } else Text(category?.name.orEmpty())
                    },
                    navigationIcon = {
                        IconButton({ scope.launch { drawerState.open() } }, Modifier.label("Menu"),
                            content = ComposableSingletonsSoundsScreen.menuIcon)
                    },
                    actions = {
                        if (!searching) {
                            // Favourites and search are hidden while searching, but the overflow
                            // menu stays.
                            IconButton({ onNavigate("favorites") }, Modifier.label("Favorites"),
                                content = ComposableSingletonsSoundsScreen.favoritesIcon)
                            IconButton({ searching = true }, Modifier.label("Search"),
                                content = ComposableSingletonsSoundsScreen.searchIcon)
                        }
                        Box {
                            IconButton({ overflow = true }, Modifier.label("More options"),
                                content = ComposableSingletonsSoundsScreen.moreOptionsIcon)
                            DropdownMenu(overflow, onDismissRequest = { overflow = false }) {
                                // Each item closes the menu before launching its picker. Restore
                                // accepts files of any type.
                                DropdownMenuItem(ComposableSingletonsSoundsScreen.exportBackupLabel, onClick = {
                                    overflow = false
                                    export.launch("omg_soundboard_backup.json")
                                })
                                DropdownMenuItem(ComposableSingletonsSoundsScreen.restoreBackupLabel, onClick = {
                                    overflow = false
                                    restore.launch(arrayOf("*/*"))
                                })
                            }
                        }
                    }
                )
            }) { padding ->
                Box(Modifier.padding(padding).fillMaxSize()) {
                    // The message overlays the list, which stays composed with no rows. It also
                    // shows when the search filter matches nothing.
                    if (sounds.isEmpty()) Text(stringResource(R.string.no_sounds_here_yet), Modifier.align(Alignment.Center))
                    LazyColumn(Modifier.fillMaxSize()) {
                        items(sounds, key = { it.id }) { sound ->
                            SoundItem(sound, onPlay = { viewModel.play(sound) }, onMenu = { menu = sound to it }) {
                                viewModel.toggleFav(sound)
                                // sound is the row's value from before the toggle, whose write
                                // runs later in a coroutine, so the text follows the old state.
                                // For example, isFav true gives the remove message and false gives
                                // the added one.
                                val text = if (sound.isFav) R.string.remove_from_fav else R.string.added_to_fav
                                Toast.makeText(context, context.getString(text), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
            // Asking for permission closes the menu and opens the permission dialog instead. The
            // three tone options differ only in the RingtoneManager type they pass on.
            menu?.let { (sound, offset) ->
                DropMenu(
                    offset = offset,
                    hasPermission = viewModel.hasPermission(),
                    askForPermission = {
                        menu = null
                        askPermission = true
                    },
                    onShare = { viewModel.share(sound) },
                    onSetAsRingtone = { viewModel.setTone(sound, RingtoneManager.TYPE_RINGTONE) },
                    onSetAsAlarm = { viewModel.setTone(sound, RingtoneManager.TYPE_ALARM) },
                    onSetAsNotification = { viewModel.setTone(sound, RingtoneManager.TYPE_NOTIFICATION) },
                    onRename = { renaming = sound },
                    onDelete = { deleting = sound },
                    onDismiss = { menu = null }
                )
            }
            // Composed last in the Box, so the particles draw over the list. particles is Compose
            // state, so toggling it from the drawer shows or hides them at once.
            if (viewModel.particles) Particles()
        }
    }

    renaming?.let { sound ->
        RenameDialog(sound.title, onSave = { viewModel.rename(sound, it) }, onDismiss = { renaming = null })
    }
    // Confirming deletes the sound and then clears the state, which closes the dialog; dismissing
    // only closes it.
    deleting?.let { sound ->
        InfoDialog(
            text = stringResource(R.string.delete_sound_confirm),
            showDismissButton = true,
            onDismissRequest = { deleting = null },
            onConfirmation = {
                viewModel.delete(sound)
                deleting = null
            }
        )
    }
    if (askPermission) PermissionDialog(onDismissRequest = { askPermission = false }, onConfirmation = { askPermission = false })
    if (licenses) Licenses(onDismiss = { licenses = false })
    // Backup, restore and sync results arrive as a string id. Both buttons clear it, and a newer
    // result replaces one not yet dismissed.
    viewModel.message?.let {
        InfoDialog(text = stringResource(it), onDismissRequest = viewModel::dismissMessage, onConfirmation = viewModel::dismissMessage)
    }
}

/** Names an icon-only control for accessibility (and tests). */
fun Modifier.label(text: String) = semantics { contentDescription = text }

/** A sound row: a tap plays it, a long press opens its menu at the press, the heart toggles the favourite. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SoundItem(sound: PlayableSound, onPlay: () -> Unit, onMenu: ((Offset) -> Unit)? = null, onFav: (() -> Unit)? = null) {
    // The row's top-left corner in window coordinates, refreshed on every layout pass and read
    // when the long press fires.
    var position by remember { mutableStateOf(Offset.Zero) }
    Row(
        Modifier
            .fillMaxWidth()
            .onGloballyPositioned { position = it.positionInWindow() }
            .combinedClickable(onClick = onPlay, onLongClick = onMenu?.let { { it(position) } })
            .padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(sound.title, Modifier.weight(1f))
        // The heart appears only when onFav is given. Unspecified tint keeps the drawable's own
        // colours, and the icon has no description because the button carries the label.
        if (onFav != null) IconButton(onClick = onFav, modifier = Modifier.label("Favorite ${sound.title}")) {
            Icon(painterResource(if (sound.isFav) R.drawable.fav else R.drawable.fav_outlined), null, tint = Color.Unspecified)
        }
    }
}
