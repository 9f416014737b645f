/*
 * Installs the SharedPreferences-backed settings store in the singleton component, so all
 * ViewModels share one instance.
 */
package audio.omgsoundboard.di

import android.content.Context
import audio.omgsoundboard.data.SharedPrefRepositoryImpl
import audio.omgsoundboard.domain.repository.SharedPrefRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Constructed by hand with the application context.
     */
    @Provides
    @Singleton
    fun providesStorage(@ApplicationContext context: Context): SharedPrefRepository =
        SharedPrefRepositoryImpl(context)
}
