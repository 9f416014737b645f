/*
 * Builds the contents of a modal navigation drawer with Jetpack Compose: a clickable header, one
 * row per category, a fixed favorites row, then option rows from DrawerParams. DrawerContent holds
 * the current selection as a saveable Int id and passes a selected flag to the two row
 * composables, which color a row with the primary color when it is both selected and selectable.
 * Picking a new category, or a new selectable option, updates that id, starts closing the drawer
 * and reports the pick through onCategory or onAction. Non-selectable options report their action
 * on every click.
 */
package audio.omgsoundboard.presentation.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import audio.omgsoundboard.core.R
import audio.omgsoundboard.core.domain.models.Category
import kotlinx.coroutines.launch

@Composable
fun DrawerContent(
    categories: List<Category>,
    drawerState: DrawerState,
    areParticlesEnable: Boolean,
    onCategory: (Category) -> Unit,
    onAction: (String) -> Unit
) {
    // Starts at -1, and a row is highlighted only when its id equals this value; rememberSaveable
    // keeps the pick across configuration changes.
    var currentPick by rememberSaveable { mutableIntStateOf(-1) }
    // drawerState.close() is a suspend function and click lambdas are not, so closing is launched
    // in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()

    ModalDrawerSheet {
        LazyColumn(horizontalAlignment = Alignment.Start) {
            item {
                // The header only reports the fixed "Categories" action; it neither changes
                // currentPick nor closes the drawer.
                Row(
                    modifier = Modifier
                        .clickable { onAction("Categories") }
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(stringResource(R.string.categories_header))
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
                }
            }

            items(categories.size) {
                val category = categories[it]
                // A click on the category that is already picked does nothing. Otherwise the
                // category is marked, the drawer starts closing, and onCategory runs without
                // waiting for the close animation to finish.
                DrawerCategoryItem(category, currentPick == category.id, true, onClick = {
                    if (currentPick != category.id) {
                        currentPick = category.id
                        coroutineScope.launch {
                            drawerState.close()
                        }
                        onCategory(category)
                    }
                })
            }

            // Passing false for both selected and selectable, with an empty onClick, means the
            // favorites row never highlights and ignores clicks.
            item {
                DrawerCategoryItem(
                    Category(Category.FAVORITES, stringResource(R.string.favorites_title)),
                    false,
                    false,
                    onClick = { },
                )
            }

            // The option list is fetched again each time this LazyColumn content is rebuilt.
            val drawerItems = DrawerParams.getDrawerOptions()

            items(drawerItems.size) {
                val item = drawerItems[it]
                // Only the option whose drawable is R.drawable.particles gets a switch. Its
                // checked state mirrors areParticlesEnable, so the caller must flip that flag
                // after onAction for the switch to move.
                DrawerOptionItem(
                    item = item,
                    selected = currentPick == item.id,
                    selectable = item.selectable,
                    showSwitch = R.drawable.particles == item.drawableId,
                    checked = areParticlesEnable,
                    onClick = {
                        if (item.selectable) {
                            // A selectable option re-runs only when its id differs from the
                            // current pick, which mirrors the category rows.
                            if (item.id == null || currentPick != item.id) {
                                currentPick = item.id!!
                                coroutineScope.launch { drawerState.close() }
                                onAction(item.action!!)
                            }
                        } else {
                            // Non-selectable options fire their action on every click and leave
                            // both the pick and the drawer state unchanged.
                            onAction(item.action!!)
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun DrawerCategoryItem(
    item: Category,
    selected: Boolean,
    selectable: Boolean,
    showSwitch: Boolean = false,
    checked: Boolean = false,
    onClick: () -> Unit
) {
    // Both conditions are needed: a selected row passed selectable = false keeps the normal
    // onBackground color.
    val tint: Color = if (selected && selectable) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onBackground
    }
    Column(
        modifier = Modifier
            .width(250.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Max sizes the row to its content's widest measurement inside the fixed 250
        // dp column.
        Row(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                item.name,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = tint
            )
            // The switch ignores the new value it receives and calls the same onClick as the row,
            // so its checked state comes only from the caller.
            if (showSwitch) {
                Switch(
                    checked = checked,
                    onCheckedChange = { onClick() },
                    modifier = Modifier.height(8.dp)
                )
            }
        }
    }
}

/**
 * Works like DrawerCategoryItem, but adds a tinted icon from drawableId and resolves the title as
 * a string resource id.
 */
@Composable
fun DrawerOptionItem(
    item: DrawerItemModel,
    selected: Boolean,
    selectable: Boolean,
    showSwitch: Boolean = false,
    checked: Boolean = false,
    onClick: () -> Unit
) {
    val tint: Color = if (selected && selectable) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onBackground
    }
    Column(
        modifier = Modifier
            .width(250.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, with a null content description; the title text beside it
            // carries the meaning.
            Icon(
                painter = painterResource(item.drawableId),
                contentDescription = null,
                tint = tint
            )
            Text(
                stringResource(item.title),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = tint
            )
            if (showSwitch) {
                Switch(
                    checked = checked,
                    onCheckedChange = { onClick() },
                    modifier = Modifier.height(8.dp)
                )
            }
        }
    }
}
