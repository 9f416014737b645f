package audio.omgsoundboard.sync_manager

import android.content.Context
import audio.omgsoundboard.core.domain.models.PlayableSound
import com.google.android.gms.wearable.PutDataRequest

interface DataLayerRepository {

    /** Builds the "/sounds" data item with the sounds' ids and names. */
    fun buildSoundsRequest(sounds: List<PlayableSound>): PutDataRequest

    /** Sends the sounds to a paired watch; false if none is reachable within 10 seconds. */
    suspend fun syncSounds(context: Context, sounds: List<PlayableSound>): Boolean
}
