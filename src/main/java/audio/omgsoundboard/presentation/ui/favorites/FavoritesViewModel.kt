/*
 * Gives the favourites screen the DAO's favourite sounds as an eagerly started state flow, which
 * is empty until the first emission. It plays a sound by passing the sound's id, resource id and
 * uri to the player.
 */
package audio.omgsoundboard.presentation.ui.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import audio.omgsoundboard.core.data.local.daos.SoundsDao
import audio.omgsoundboard.core.domain.models.PlayableSound
import audio.omgsoundboard.core.domain.repository.PlayerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val player: PlayerRepository,
    soundsDao: SoundsDao,
) : ViewModel() {

    val favorites = soundsDao.getFavorites().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun play(sound: PlayableSound) = player.playFile(sound.id, sound.resId, sound.uri)
}
