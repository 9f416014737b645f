/*
 * Shows a swipeable onboarding flow with one pager page per entry of OnboardingElements.elements.
 * Each page has an image, a centred description and, when the entry asks for it, a button that
 * opens PermissionDialog. A skip box at the top end and a footer with back, a dot indicator and
 * next or finish sit over the pager, inside the safe-drawing insets. Back and next scroll the
 * shared pagerState from a remembered coroutine scope. Skip and finish both only call
 * setOnboardingAsShown, so what happens afterwards is left to the caller.
 */
package audio.omgsoundboard.presentation.ui.onboarding

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import audio.omgsoundboard.core.R
import audio.omgsoundboard.presentation.composables.PermissionDialog

import kotlinx.coroutines.launch

@Composable
fun OnboardingScreen(setOnboardingAsShown: () -> Unit) {
    // Controls whether PermissionDialog is shown. Only a page's permission button sets it to true,
    // and both the dismiss and confirm callbacks set it back to false, so the dialog closes either
    // way.
    var dialogState by remember {
        mutableStateOf(false)
    }
    // The page count is read from the element list, so each added element gives one more page and
    // one more indicator dot with no other change.
    val pagerState = rememberPagerState { OnboardingElements.elements.size }
    // animateScrollToPage is a suspend function, so the click handlers below launch it in this
    // scope, which is tied to the composition and is cancelled when the screen leaves it.
    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
        // The pager is placed first in the Box, so the skip box and footer declared after it are
        // drawn above it and take clicks in their own areas.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
        ) { page ->
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Because scale comes before border, the border is drawn at 0.9 size together with
                // the image, while the layout space the Column gives it stays unscaled.
                Image(
                    painter = painterResource(id = OnboardingElements.elements[page].drawableId),
                    contentDescription = null,
                    modifier = Modifier
                        .scale(0.9f)
                        .border(BorderStroke(2.dp, color = MaterialTheme.colorScheme.primary))
                )
                Text(
                    text = stringResource(id = OnboardingElements.elements[page].description),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center
                )
                // The button appears only on pages whose element sets showPermissionButton, and it
                // only opens the dialog; its label comes from
                // ComposableSingletonsOnboardingScreen.allowPermissionLabel.
                if (OnboardingElements.elements[page].showPermissionButton)
                    Button(
                        onClick = {
                            dialogState = true
                        },
                        content = ComposableSingletonsOnboardingScreen.allowPermissionLabel
                    )
            }
        }
        // the skip button, responsible for letting the user skip the onboarding
        if (pagerState.canScrollForward) {
            // Skip shows only while the pager can still scroll forward, so it is gone on the last
            // page, where the footer's finish label does the same job.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .align(Alignment.TopEnd)
                    .clickable(onClick = {
                        setOnboardingAsShown()
                    })
            ) {
                Text(
                    text = stringResource(id = R.string.onboarding_skip),
                    modifier = Modifier
                        .padding(8.dp),
                    textAlign = TextAlign.Center
                )
            }
        }

        // the footer
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .align(Alignment.BottomCenter),
        ) {
            // the back button
            if (pagerState.canScrollBackward) {
                // Back is hidden on the first page, where canScrollBackward is false, so
                // currentPage - 1 never asks for page -1.
                Text(
                    text = stringResource(id = R.string.onboarding_back),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterStart)
                        .clickable(onClick = {
                            scope.launch {
                                pagerState.animateScrollToPage(
                                    page = pagerState.currentPage - 1
                                )
                            }
                        }),
                    textAlign = TextAlign.Center
                )
            }

            // the actual indicator
            Indicator(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.Center),
                currentPage = pagerState.currentPage
            )

            // the button that lets the user advance a page, or finish the onboarding
            Text(
                text = stringResource(
                    id = when (pagerState.canScrollForward) {
                        // With three elements, pages 0 and 1 read next and page 2 reads finish,
                        // because only the last page cannot scroll forward.
                        true -> R.string.onboarding_next
                        false -> R.string.onboarding_finish
                    }
                ),
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = {
                        when (pagerState.canScrollForward) {
                            // The same canScrollForward check as the label is read again at click
                            // time, so the action always matches the text on screen.
                            true -> scope.launch {
                                pagerState.animateScrollToPage(
                                    page = pagerState.currentPage + 1
                                )
                            }

                            // On the last page the tap ends onboarding instead of scrolling.
                            false -> setOnboardingAsShown()
                        }
                    }),
                textAlign = TextAlign.Center
            )
        }
    }

    // showing the dialog if enabled
    if (dialogState) {
        // The dialog is declared outside the Box, so it overlays the whole screen; neither
        // callback reports a result back to this screen.
        PermissionDialog(
            onDismissRequest = {
                dialogState = false
            },
            onConfirmation = {
                dialogState = false
            }
        )
    }
}

/**
 * Draws one Circle per element in a centred row. A dot is coloured primary when its index is at or
 * below currentPage and white otherwise, so the row fills up like a progress bar: on page 1 of
 * three, dots 0 and 1 are primary and dot 2 is white.
 */
@Composable
fun Indicator(
    modifier: Modifier,
    currentPage: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        OnboardingElements.elements.forEachIndexed { index, _ ->
            val color = when (currentPage >= index) {
                true -> MaterialTheme.colorScheme.primary
                false -> Color.White
            }
            Circle(
                color = color
            )
        }
    }
}

/**
 * Draws a filled dot. The 15dp box minus 4dp of padding on each side leaves a 7dp by 15dp canvas,
 * and drawCircle by default centres the circle with a radius of half the smaller side, so each dot
 * is about 7dp across with 8dp between neighbours.
 */
@Composable
fun Circle(
    color: Color
) {
    Canvas(
        modifier = Modifier
            .size(15.dp)
            .padding(horizontal = 4.dp),
        onDraw = {
            drawCircle(color)
        }
    )
}
