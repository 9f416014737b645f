/*
 * Room queries and writes for the categories table, always ordered by id. The Flow query keeps the
 * UI updated, while the suspend calls serve backup export and restore.
 */
package audio.omgsoundboard.core.data.local.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import audio.omgsoundboard.core.domain.models.Category
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {

    /**
     * Room re-emits on every change to the table.
     */
    @Query("SELECT * FROM categories ORDER BY id")
    fun getCategories(): Flow<List<Category>>

    @Query("SELECT * FROM categories ORDER BY id")
    suspend fun getAllCategories(): List<Category>

    /**
     * Rows keep their given ids, and a clash with an existing id throws.
     */
    @Insert
    suspend fun insertCategories(categories: List<Category>)

    @Query("UPDATE categories SET name = :name WHERE id = :id")
    suspend fun renameCategory(id: Int, name: String)

    /**
     * Only the category row is removed; this query leaves the sounds table untouched.
     */
    @Query("DELETE FROM categories WHERE id = :id")
    suspend fun deleteCategory(id: Int)

    @Query("DELETE FROM categories")
    suspend fun deleteAll()
}
