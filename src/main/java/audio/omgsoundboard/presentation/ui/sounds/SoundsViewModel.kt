/*
 * Holds the state and actions behind the main sounds screen. The category table, a picked category
 * id and a search term feed the current category and its filtered sounds, all as eagerly started
 * state flows so the screen reads current values at once. Data writes go to the DAOs on the view
 * model's scope; sharing and tones go to the storage repository and playback to the player. The
 * particles flag and the one-shot message are Compose state, so the screen recomposes when they
 * change.
 */
package audio.omgsoundboard.presentation.ui.sounds

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import audio.omgsoundboard.core.R
import audio.omgsoundboard.core.data.local.daos.CategoryDao
import audio.omgsoundboard.core.data.local.daos.SoundsDao
import audio.omgsoundboard.core.domain.models.PlayableSound
import audio.omgsoundboard.core.domain.repository.PlayerRepository
import audio.omgsoundboard.core.domain.repository.StorageRepository
import audio.omgsoundboard.domain.repository.PrefKeys
import audio.omgsoundboard.domain.repository.SharedPrefRepository
import audio.omgsoundboard.sync_manager.DataLayerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class SoundsViewModel @Inject constructor(
    private val player: PlayerRepository,
    categoriesDao: CategoryDao,
    private val soundsDao: SoundsDao,
    private val shared: SharedPrefRepository,
    private val storage: StorageRepository,
    private val dataLayer: DataLayerRepository,
) : ViewModel() {

    val categories = categoriesDao.getCategories().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * Only selectCategory writes this. An id missing from the list is kept and simply resolves to
     * the first category.
     */
    private val categoryId = MutableStateFlow<Int?>(null)
    val searchTerm = MutableStateFlow("")

    /** The picked category, or the first one while none is picked or the picked one is gone. */
    val currentCategory = combine(categories, categoryId) { list, id -> list.firstOrNull { it.id == id } ?: list.firstOrNull() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * flatMapLatest drops the previous category's query when the category changes. The term is
     * trimmed and matched case-insensitively, so " drum " keeps "Drumroll", and a blank term keeps
     * every sound.
     */
    val sounds = currentCategory
        .flatMapLatest { category -> category?.let { soundsDao.getSoundsByCategory(it.id) } ?: flowOf(emptyList()) }
        .combine(searchTerm) { list, term -> list.filter { it.title.contains(term.trim(), ignoreCase = true) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Read once from preferences when the view model is built; after that, toggleParticles keeps
     * this value and the stored one in step.
     */
    var particles by mutableStateOf(shared.getBooleanPair(PrefKeys.PARTICLES, false))
        private set

    /** A string id to tell the user, shown until [dismissMessage]. */
    var message by mutableStateOf<Int?>(null)
        private set

    fun selectCategory(id: Int) {
        categoryId.value = id
    }

    fun play(sound: PlayableSound) = player.playFile(sound.id, sound.resId, sound.uri)

    /**
     * The stored value is the negation of isFav on the copy passed in, so it depends on that copy
     * being current.
     */
    fun toggleFav(sound: PlayableSound) = viewModelScope.launch { soundsDao.updateFav(sound.id, !sound.isFav) }

    fun rename(sound: PlayableSound, title: String) {
        if (title.isNotBlank()) viewModelScope.launch { soundsDao.renameSound(sound.id, title.trim()) }
    }

    fun delete(sound: PlayableSound) = viewModelScope.launch { soundsDao.deleteSound(sound.id) }

    fun share(sound: PlayableSound) = storage.shareSound(sound)

    fun hasPermission() = storage.hasWritePermission()

    fun setTone(sound: PlayableSound, type: Int) = storage.setAsDefaultTone(sound, type)

    fun toggleParticles() {
        particles = !particles
        shared.putBooleanPair(PrefKeys.PARTICLES, particles)
    }

    /**
     * The storage call's Boolean result picks the success or the error message, which the screen
     * shows until it is dismissed.
     */
    fun exportBackup(target: Uri) = viewModelScope.launch {
        message = if (storage.exportBackup(target)) R.string.files_backed else R.string.backup_error
    }

    fun restoreBackup(source: Uri) = viewModelScope.launch {
        message = if (storage.restoreBackup(source)) R.string.backup_restored else R.string.restore_backup_error
    }

    /**
     * Everything getSounds returns is sent, and the result decides between the synced message and
     * the error message.
     */
    fun syncWearable(context: Context) = viewModelScope.launch {
        message = if (dataLayer.syncSounds(context, soundsDao.getSounds())) R.string.data_synced else R.string.can_not_handle
    }

    fun dismissMessage() {
        message = null
    }
}
