/*
 * Sends the sound list to a watch through the Wearable data layer. One data item holds parallel
 * lists of ids and titles in the same order, so index i in each list describes the same sound.
 */
package audio.omgsoundboard.sync_manager

import android.content.Context
import audio.omgsoundboard.core.domain.models.PlayableSound
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DataLayerRepositoryImpl @Inject constructor() : DataLayerRepository {

    override fun buildSoundsRequest(sounds: List<PlayableSound>): PutDataRequest =
        PutDataMapRequest.create("/sounds").apply {
            dataMap.putIntegerArrayList("ids", ArrayList(sounds.map { it.id }))
            dataMap.putStringArrayList("names", ArrayList(sounds.map { it.title }))
            // The timestamp makes every request differ, so resending unchanged sounds still counts
            // as a change.
            dataMap.putLong("timestamp", System.currentTimeMillis())
        }.asPutDataRequest().setUrgent()

    override suspend fun syncSounds(context: Context, sounds: List<PlayableSound>): Boolean =
        withContext(Dispatchers.IO) {
            // Tasks.await blocks, hence the IO dispatcher; any failure, including the timeout,
            // becomes false.
            runCatching {
                val task = Wearable.getDataClient(context).putDataItem(buildSoundsRequest(sounds))
                Tasks.await(task, 10, TimeUnit.SECONDS)
            }.isSuccess
        }
}
