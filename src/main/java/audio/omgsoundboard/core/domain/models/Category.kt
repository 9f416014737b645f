package audio.omgsoundboard.core.domain.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class Category(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String
) {
    companion object {
        /** Id of the virtual favorites entry; no row in the table uses it. */
        const val FAVORITES = -2
    }
}
