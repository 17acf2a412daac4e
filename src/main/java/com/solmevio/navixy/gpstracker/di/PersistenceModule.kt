/*
 * Provides one Room database for the whole app and hands out its DAOs as singletons, so every
 * consumer shares the same database instance.
 */
package com.solmevio.navixy.gpstracker.di

import android.app.Application
import androidx.room.Room
import com.solmevio.navixy.gpstracker.persistence.AppDatabase
import com.solmevio.navixy.gpstracker.persistence.DeviceDao
import com.solmevio.navixy.gpstracker.persistence.EventDao
import com.solmevio.navixy.gpstracker.persistence.PokemonDao
import com.solmevio.navixy.gpstracker.persistence.PokemonInfoDao
import com.solmevio.navixy.gpstracker.persistence.PositionDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PersistenceModule {

    /**
     * When the stored schema version has no migration path, Room drops and recreates all tables
     * instead of failing, so cached devices, positions and events are lost on such an upgrade.
     */
    @Singleton
    @Provides
    fun provideAppDatabase(application: Application): AppDatabase =
        Room.databaseBuilder(
            application,
            AppDatabase::class.java,
            "valatech.db"
        ).fallbackToDestructiveMigration().build()

    /**
     * Each DAO is taken from the shared AppDatabase and kept for the app's lifetime.
     */
    @Singleton
    @Provides
    fun providePokemonDao(appDatabase: AppDatabase): PokemonDao {
        return appDatabase.pokemonDao()
    }

    @Singleton
    @Provides
    fun providePokemonInfoDao(appDatabase: AppDatabase): PokemonInfoDao {
        return appDatabase.pokemonInfoDao()
    }

    @Singleton
    @Provides
    fun provideDevicesDao(appDatabase: AppDatabase): DeviceDao {
        return appDatabase.devicesDao()
    }

    @Singleton
    @Provides
    fun providePositionDao(appDatabase: AppDatabase): PositionDao {
        return appDatabase.positionsDao()
    }

    @Singleton
    @Provides
    fun provideEventDao(appDatabase: AppDatabase): EventDao {
        return appDatabase.eventsDao()
    }
}
