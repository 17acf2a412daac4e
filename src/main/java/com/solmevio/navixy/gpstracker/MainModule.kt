/*
 * Koin definitions, resolved by type and each built once on first request. They are the Room
 * database, the playlist DAO taken from it, and RealRepository, which takes the context and
 * whatever get() resolves for its second parameter.
 */
package com.solmevio.navixy.gpstracker

import androidx.room.Room
import com.solmevio.navixy.gpstracker.db.MusicDatabase
import com.solmevio.navixy.gpstracker.repository.RealRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * What viewModules' view models are built from: the playlist database and RealRepository over it.
 */
val mainModule = module {
    // "music.db" is the database's file name in the app's database directory.
    single { Room.databaseBuilder(androidContext(), MusicDatabase::class.java, "music.db").build() }

    single { get<MusicDatabase>().playlistDao() }

    single { RealRepository(androidContext(), get()) }
}
