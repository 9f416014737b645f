/*
 * Binds the two repository interfaces in the singleton component. The player repository needs only
 * the application context. The storage repository also receives the DAOs provided by RoomModule.
 */
package audio.omgsoundboard.core.di

import android.content.Context
import audio.omgsoundboard.core.data.PlayerRepositoryImpl
import audio.omgsoundboard.core.data.StorageRepositoryImpl
import audio.omgsoundboard.core.data.local.daos.CategoryDao
import audio.omgsoundboard.core.data.local.daos.SoundsDao
import audio.omgsoundboard.core.domain.repository.PlayerRepository
import audio.omgsoundboard.core.domain.repository.StorageRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * One instance for the whole app, so every screen shares the same single-player slot, and a
     * new sound stops the current one.
     */
    @Provides
    @Singleton
    fun providesPlayerRepository(@ApplicationContext context: Context): PlayerRepository =
        PlayerRepositoryImpl(context)

    @Provides
    @Singleton
    fun providesStorageRepository(
        @ApplicationContext context: Context,
        soundsDao: SoundsDao,
        categoryDao: CategoryDao
    ): StorageRepository = StorageRepositoryImpl(context, soundsDao, categoryDao)
}
