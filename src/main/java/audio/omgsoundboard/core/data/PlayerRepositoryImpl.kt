/*
 * Plays one sound at a time through the single MediaPlayer held in player, guarded by this
 * object's monitor. playFile releases the previous player before creating the next, and each
 * player's completion callback releases it once it finishes.
 */
package audio.omgsoundboard.core.data

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import audio.omgsoundboard.core.domain.repository.PlayerRepository

class PlayerRepositoryImpl(private val context: Context) : PlayerRepository {

    private var player: MediaPlayer? = null

    @Synchronized
    override fun playFile(id: Int, resId: Int?, uri: String?) {
        release()
        // resId wins over uri. When neither is set, or MediaPlayer.create returns null, the method
        // returns with player left null.
        val mediaPlayer = when {
            resId != null -> MediaPlayer.create(context, resId)
            uri != null -> MediaPlayer.create(context, Uri.parse(uri))
            else -> null
        } ?: return
        player = mediaPlayer
        mediaPlayer.setOnCompletionListener {
            // The identity check keeps a late completion of an earlier player from releasing the
            // one that is playing now.
            synchronized(this) { if (player === it) release() }
        }
        mediaPlayer.start()
    }

    @Synchronized
    private fun release() {
        player?.release()
        player = null
    }
}
