/*
 * Defines the Room database of categories and sounds and the callback that fills a newly created
 * database. The seed writes raw SQL against the categories and sounds tables: five named
 * categories first, then one row per seeded sound. Each sound row pairs a name from one resource
 * array with a raw resource id from another, at the same index.
 */
package audio.omgsoundboard.core.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import audio.omgsoundboard.core.R
import audio.omgsoundboard.core.data.local.daos.CategoryDao
import audio.omgsoundboard.core.data.local.daos.SoundsDao
import audio.omgsoundboard.core.domain.models.Category
import audio.omgsoundboard.core.domain.models.PlayableSound

/**
 * Version 1 with no migrations. Changing either entity needs a higher version and a migration, or
 * Room refuses to open an existing database.
 */
@Database(entities = [Category::class, PlayableSound::class], version = 1, exportSchema = false)
abstract class SoundsDatabase : RoomDatabase() {

    abstract fun soundsDao(): SoundsDao

    abstract fun categoryDao(): CategoryDao

    companion object {
        /**
         * Seeds the built-in categories and sounds once, when the database is first created.
         * Funny gets id 1 and holds every seeded sound.
         */
        fun seedCallback(context: Context) = object : RoomDatabase.Callback() {
            // Room calls this only when the database file is first created, not on each open.
            override fun onCreate(db: SupportSQLiteDatabase) {
                listOf(
                    R.string.category_funny,
                    R.string.category_games,
                    R.string.category_movies,
                    R.string.category_music,
                    R.string.category_custom
                ).forEach {
                    db.execSQL("INSERT INTO categories (name) VALUES (?)", arrayOf(context.getString(it)))
                }
                val names = context.resources.getStringArray(R.array.seeded_sounds)
                val ids = context.resources.obtainTypedArray(R.array.seeded_sounds_ids)
                try {
                    // Only as many names as there are ids are used. With 10 names and 8 ids, the
                    // last 2 names are dropped; with 8 names and 10 ids, the extra ids are never
                    // read.
                    names.take(ids.length()).forEachIndexed { i, name ->
                        db.execSQL(
                            "INSERT INTO sounds (title, categoryId, resId, isFav) VALUES (?, ?, ?, 0)",
                            arrayOf(name, 1, ids.getResourceId(i, 0))
                        )
                    }
                } finally {
                    // Recycled in finally, since a TypedArray must be returned even when an insert
                    // throws.
                    ids.recycle()
                }
            }
        }
    }
}
