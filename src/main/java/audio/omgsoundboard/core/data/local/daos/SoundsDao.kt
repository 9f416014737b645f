/*
 * Room access to the sounds table. Three Flow queries feed the UI lists by category, by favorite
 * flag and in full. Suspend calls read, insert, edit and delete rows, including the full read and
 * wipe used by backups.
 */
package audio.omgsoundboard.core.data.local.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import audio.omgsoundboard.core.domain.models.PlayableSound
import kotlinx.coroutines.flow.Flow

@Dao
interface SoundsDao {

    @Query("SELECT * FROM sounds WHERE categoryId = :categoryId ORDER BY id")
    fun getSoundsByCategory(categoryId: Int): Flow<List<PlayableSound>>

    /**
     * Room stores Boolean as an integer, so true is matched as 1.
     */
    @Query("SELECT * FROM sounds WHERE isFav = 1 ORDER BY id")
    fun getFavorites(): Flow<List<PlayableSound>>

    /**
     * Same rows as getSounds, but as a Flow that re-emits after each write.
     */
    @Query("SELECT * FROM sounds ORDER BY id")
    fun getAllSounds(): Flow<List<PlayableSound>>

    @Query("SELECT * FROM sounds ORDER BY id")
    suspend fun getSounds(): List<PlayableSound>

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM sounds WHERE id = :id")
    suspend fun getSoundById(id: Int): PlayableSound?

    @Insert
    suspend fun insertSounds(sounds: List<PlayableSound>)

    /**
     * Updating a missing id changes nothing and does not throw.
     */
    @Query("UPDATE sounds SET isFav = :isFav WHERE id = :id")
    suspend fun updateFav(id: Int, isFav: Boolean)

    @Query("UPDATE sounds SET title = :title WHERE id = :id")
    suspend fun renameSound(id: Int, title: String)

    @Query("DELETE FROM sounds WHERE id = :id")
    suspend fun deleteSound(id: Int)

    @Query("DELETE FROM sounds")
    suspend fun deleteAll()
}
