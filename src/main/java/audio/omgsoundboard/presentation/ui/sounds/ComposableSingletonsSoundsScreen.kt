/*
 * Keeps reusable composable lambdas for the sounds screen: four Material icons (menu, favorites,
 * search, more options) and two localized backup labels, export and restore. Each lambda is built
 * once in the object, so every use shares one instance.
 */
package audio.omgsoundboard.presentation.ui.sounds

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import audio.omgsoundboard.core.R

internal object ComposableSingletonsSoundsScreen {
  /**
   * With a null contentDescription, accessibility services get no label from these icons; menu,
   * favorites and search share this.
   */
  val menuIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Default.Menu,
      contentDescription = null
    )
  }

  val favoritesIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Default.Favorite,
      contentDescription = null
    )
  }

  val searchIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Default.Search,
      contentDescription = null
    )
  }

  /**
   * Only this icon sets a tint, reading the theme's primary color when it is composed.
   */
  val moreOptionsIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Default.MoreVert,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.primary
    )
  }

  /**
   * Both backup labels color their text with onBackground rather than taking the surrounding
   * content color.
   */
  val exportBackupLabel: @Composable () -> Unit = @Composable {
    Text(
      text = stringResource(id = R.string.export_backup),
      color = MaterialTheme.colorScheme.onBackground
    )
  }

  val restoreBackupLabel: @Composable () -> Unit = @Composable {
    Text(
      text = stringResource(id = R.string.restore_backup),
      color = MaterialTheme.colorScheme.onBackground
    )
  }
}
