/*
 * Animates a pager to page index 1, suspending until the scroll finishes.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config

import androidx.compose.foundation.pager.PagerState

internal suspend fun PagerState.scrollToSecondPage() {
    animateScrollToPage(1)
}
