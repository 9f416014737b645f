/*
 * Keeps one reusable composable lambda that shows the localized permission-allow text.
 */
package audio.omgsoundboard.presentation.ui.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import audio.omgsoundboard.core.R

internal object ComposableSingletonsOnboardingScreen {
  /**
   * The RowScope receiver lets it fit only row-scoped content slots, such as button content.
   */
  val allowPermissionLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(
      text = stringResource(id = R.string.permission_allow)
    )
  }
}
