/*
 * Builds the app's single Room database and exposes its two DAOs as singletons. The seed callback
 * is attached at build time, so a newly created database file starts with the built-in data.
 */
package audio.omgsoundboard.core.di

import android.content.Context
import androidx.room.Room
import audio.omgsoundboard.core.data.local.SoundsDatabase
import audio.omgsoundboard.core.data.local.daos.CategoryDao
import audio.omgsoundboard.core.data.local.daos.SoundsDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RoomModule {

    /**
     * The file name "sounds_db" locates the existing database; a different name would start an
     * empty, freshly seeded one.
     */
    @Provides
    @Singleton
    fun provideRoom(@ApplicationContext context: Context): SoundsDatabase =
        Room.databaseBuilder(context, SoundsDatabase::class.java, "sounds_db")
            .addCallback(SoundsDatabase.seedCallback(context))
            .build()

    /**
     * Taken from the singleton database, so every caller shares one DAO.
     */
    @Provides
    @Singleton
    fun providesSoundDao(db: SoundsDatabase): SoundsDao = db.soundsDao()

    @Provides
    @Singleton
    fun providesCategoryDao(db: SoundsDatabase): CategoryDao = db.categoryDao()
}
