/*
 * Keeps the widget configuration screen's choices in one immutable state, held in a
 * MutableStateFlow and exposed read-only. The sound list is filled from the DAO for the view
 * model's lifetime, and each event copies the state with its changes. Done writes the sound id,
 * colour and image path to preferences under keys built from the widget id. It then marks the
 * state saved, which the activity checks.
 */
package audio.omgsoundboard.presentation.ui.widget.widget_config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import audio.omgsoundboard.core.data.local.daos.SoundsDao
import audio.omgsoundboard.core.domain.models.PlayableSound
import audio.omgsoundboard.core.domain.repository.StorageRepository
import audio.omgsoundboard.domain.repository.PrefKeys
import audio.omgsoundboard.domain.repository.SharedPrefRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

data class WidgetConfigurationState(
    val sounds: List<PlayableSound> = emptyList(),
    val selectedSound: PlayableSound? = null,
    val color: Int = widgetColors.first(),
    val imagePath: String? = null,
    /** True once OnDone has stored the choice. */
    val saved: Boolean = false
)

@HiltViewModel
class WidgetConfigurationViewModel @Inject constructor(
    private val soundsDao: SoundsDao,
    private val sharedPrefRepository: SharedPrefRepository,
    private val storageRepository: StorageRepository
) : ViewModel() {

    private val _state = MutableStateFlow(WidgetConfigurationState())
    val state: StateFlow<WidgetConfigurationState> = _state.asStateFlow()

    init {
        soundsDao.getAllSounds()
            .onEach { sounds -> _state.update { it.copy(sounds = sounds) } }
            .launchIn(viewModelScope)
    }

    fun onEvents(event: WidgetConfigurationEvents) {
        when (event) {
            is WidgetConfigurationEvents.OnSoundSelected ->
                _state.update { it.copy(selectedSound = event.sound) }

            is WidgetConfigurationEvents.OnColorSelected ->
                _state.update { it.copy(color = event.color, imagePath = null) }

            is WidgetConfigurationEvents.OnImagePicked -> viewModelScope.launch {
                val path = storageRepository.saveWidgetBackground(event.uri, event.widgetId)
                // A failed copy is reported as a null path and leaves any earlier image in place.
                if (path != null) _state.update { it.copy(imagePath = path) }
            }

            is WidgetConfigurationEvents.OnDone -> {
                // The state is read once, so all three writes see the same choices.
                val state = _state.value
                val sound = state.selectedSound ?: return
                sharedPrefRepository.putIntPair(PrefKeys.widgetSound(event.widgetId), sound.id)
                sharedPrefRepository.putIntPair(PrefKeys.widgetColor(event.widgetId), state.color)
                // imagePath is null when no image was picked, or when a colour was picked after
                // the image.
                sharedPrefRepository.putStringPair(PrefKeys.widgetImage(event.widgetId), state.imagePath)
                _state.update { it.copy(saved = true) }
            }
        }
    }
}
