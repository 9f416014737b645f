/*
 * Holds the onboarding flag as Compose state, read once from preferences when the ViewModel is
 * created.
 */
package audio.omgsoundboard.presentation.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import audio.omgsoundboard.domain.repository.PrefKeys
import audio.omgsoundboard.domain.repository.SharedPrefRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(private val storage: SharedPrefRepository) : ViewModel() {

    /**
     * The preference is read only here; a later change made elsewhere is not picked up.
     */
    var onboardingShown by mutableStateOf(storage.getBooleanPair(PrefKeys.ONBOARDING_SHOWN, false))
        private set

    fun setOnboardingAsShown() {
        // Persisted before the state changes, so the flag is stored by the time the UI switches
        // away from onboarding.
        storage.putBooleanPair(PrefKeys.ONBOARDING_SHOWN, true)
        onboardingShown = true
    }
}
