package audio.omgsoundboard.core.domain.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A sound is played from [resId] (built-in raw resource) or else from [uri]. */
@Entity(tableName = "sounds")
data class PlayableSound(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String,
    val categoryId: Int,
    val resId: Int? = null,
    val uri: String? = null,
    val isFav: Boolean = false
)
