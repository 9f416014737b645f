/*
 * Shows the categories list with a long-press menu. Two pieces of local state drive the overlays:
 * menu holds the pressed category and the offset where SimpleDropMenu is placed, and renaming
 * holds the category being renamed. Choosing Rename closes the menu and opens RenameDialog. Delete
 * closes the menu and calls the ViewModel. The list itself comes from the ViewModel's flow.
 */
package audio.omgsoundboard.presentation.ui.categories

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import audio.omgsoundboard.core.R
import audio.omgsoundboard.core.domain.models.Category
import audio.omgsoundboard.presentation.composables.CategoryItem
import audio.omgsoundboard.presentation.composables.RenameDialog
import audio.omgsoundboard.presentation.composables.SimpleDropMenu

/** Lists the categories; a long press opens Rename and Delete. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoriesScreen(onBack: () -> Unit, viewModel: CategoriesViewModel = hiltViewModel()) {
    // Collection stops while the screen is below STARTED and resumes with the latest list.
    val categories by viewModel.categories.collectAsStateWithLifecycle()
    // Null means no menu. The pair keeps the category together with where the menu should appear.
    var menu by remember { mutableStateOf<Pair<Category, Offset>?>(null) }
    var renaming by remember { mutableStateOf<Category?>(null) }
    Box(Modifier.fillMaxSize()) {
        Scaffold(topBar = {
            TopAppBar(title = { Text(stringResource(R.string.categories_header)) }, navigationIcon = { BackButton(onBack) })
        }) { padding ->
            LazyColumn(Modifier.padding(padding).fillMaxSize()) {
                // Keyed by id, so an item keeps its state when rows before it are removed or
                // renamed.
                items(categories.size, key = { categories[it].id }) { index ->
                    val category = categories[index]
                    // The Offset this callback receives is kept with the category and later given
                    // to SimpleDropMenu.
                    CategoryItem(category, index) { menu = category to it }
                }
            }
        }
        // Drawn inside the Box after the Scaffold, so the menu sits on top of the list.
        menu?.let { (category, offset) ->
            SimpleDropMenu(
                offset = offset,
                onRename = {
                    menu = null
                    renaming = category
                },
                onDelete = {
                    menu = null
                    viewModel.delete(category)
                },
                onDismiss = { menu = null }
            )
        }
    }
    // RenameDialog calls onSave before onDismiss, so rename receives the text first and renaming
    // is cleared afterwards.
    renaming?.let { category ->
        RenameDialog(category.name, onSave = { viewModel.rename(category, it) }, onDismiss = { renaming = null })
    }
}

@Composable
fun BackButton(onBack: () -> Unit) {
    // Shared back arrow; auto-mirrored, so it points the other way in right-to-left layouts.
    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
}
