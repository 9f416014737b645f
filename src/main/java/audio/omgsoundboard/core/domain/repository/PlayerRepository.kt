package audio.omgsoundboard.core.domain.repository

interface PlayerRepository {

    /** Stops any current sound, then plays [resId] if set, else [uri]. */
    fun playFile(id: Int, resId: Int?, uri: String?)
}
