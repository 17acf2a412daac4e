/*
 * Builds the repositories from the singleton network client, socket service, DAOs and database,
 * and scopes each one to the activity-retained component.
 */
package com.solmevio.navixy.gpstracker.di

import android.app.Application
import com.solmevio.navixy.gpstracker.network.PokedexClient
import com.solmevio.navixy.gpstracker.network.WebSocketService
import com.solmevio.navixy.gpstracker.persistence.AppDatabase
import com.solmevio.navixy.gpstracker.persistence.DeviceDao
import com.solmevio.navixy.gpstracker.persistence.EventDao
import com.solmevio.navixy.gpstracker.persistence.PokemonDao
import com.solmevio.navixy.gpstracker.persistence.PokemonInfoDao
import com.solmevio.navixy.gpstracker.persistence.PositionDao
import com.solmevio.navixy.gpstracker.repository.DashRepository
import com.solmevio.navixy.gpstracker.repository.DetailRepository
import com.solmevio.navixy.gpstracker.repository.MainRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped

/**
 * ActivityRetainedComponent survives configuration changes such as rotation, so ViewModels of one
 * activity share a single repository instance, while a new activity gets fresh ones.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
object RepositoryModule {

    @ActivityRetainedScoped
    @Provides
    fun provideMainRepository(
        pokedexClient: PokedexClient,
        pokemonDao: PokemonDao,
    ) = MainRepository(pokedexClient, pokemonDao)

    @ActivityRetainedScoped
    @Provides
    fun provideDetailRepository(
        pokedexClient: PokedexClient,
        pokemonInfoDao: PokemonInfoDao,
    ) = DetailRepository(pokedexClient, pokemonInfoDao)

    /**
     * DashRepository is the only repository here that receives the WebSocket service, the whole
     * AppDatabase and the Application alongside three DAOs. All of these are singletons that
     * outlive the repository.
     */
    @ActivityRetainedScoped
    @Provides
    fun provideDashRepository(
        pokedexClient: PokedexClient,
        webSocketService: WebSocketService,
        devicesDao: DeviceDao,
        postionsDao: PositionDao,
        eventsDao: EventDao,
        appDatabase: AppDatabase,
        applicationContext: Application,
    ) = DashRepository(
        pokedexClient,
        webSocketService,
        devicesDao,
        postionsDao,
        eventsDao,
        appDatabase,
        applicationContext,
    )


}
