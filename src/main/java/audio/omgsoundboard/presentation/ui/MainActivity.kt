/*
 * Hosts the app's Compose UI. onCreate installs the splash screen, then shows onboarding or the
 * navigation graph, depending on a flag kept by MainViewModel. The graph starts on the sounds
 * screen; favorites and categories are reached from it by route and left by popping back.
 */
package audio.omgsoundboard.presentation.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import audio.omgsoundboard.presentation.ui.categories.CategoriesScreen
import audio.omgsoundboard.presentation.ui.favorites.FavoritesScreen
import audio.omgsoundboard.presentation.ui.onboarding.OnboardingScreen
import audio.omgsoundboard.presentation.ui.sounds.SoundsScreen

class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate for the splash screen to take over the starting window.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Surface(Modifier.fillMaxSize()) {
                    // Called outside any NavHost entry, so the ViewModel belongs to the activity
                    // and survives recomposition and configuration changes.
                    val viewModel: MainViewModel = hiltViewModel()
                    // onboardingShown is Compose state, so setOnboardingAsShown swaps the
                    // onboarding screen for navigation without restarting.
                    if (viewModel.onboardingShown) Navigation() else OnboardingScreen(viewModel::setOnboardingAsShown)
                }
            }
        }
    }
}

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Uses the stock Material dark or light scheme, following the system setting.
    MaterialTheme(if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme(), content = content)
}

@Composable
private fun Navigation() {
    val navController = rememberNavController()
    // Routes are plain strings, and SoundsScreen passes the route to open, e.g. "favorites".
    NavHost(navController, startDestination = "sounds") {
        composable("sounds") { SoundsScreen(onNavigate = { navController.navigate(it) }) }
        // Popping returns to the entry below it, which is the sounds screen when the user came
        // from there.
        composable("favorites") { FavoritesScreen(onBack = navController::popBackStack) }
        composable("categories") { CategoriesScreen(onBack = navController::popBackStack) }
    }
}
