/*
 * Declares the Room database with its five entity tables. Type converters turn dates and attribute
 * objects into column values, and each table has one DAO accessor that Room implements in
 * generated code.
 */
package com.solmevio.navixy.gpstracker.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Event
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Pokemon
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PokemonInfo
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position

/**
 * Changing any entity's columns requires raising this version. exportSchema writes each version's
 * schema as JSON when a schema location is configured.
 */
@Database(
    entities = [Pokemon::class, PokemonInfo::class, Device::class, Position::class, Event::class],
    version = 25,
    exportSchema = true
)
@TypeConverters(
    TypeResponseConverter::class,
    DateConverters::class,
    PositionAttributeConverter::class,
    DeviceAttributeConverter::class
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun pokemonDao(): PokemonDao
    abstract fun pokemonInfoDao(): PokemonInfoDao

    abstract fun devicesDao(): DeviceDao

    abstract fun positionsDao(): PositionDao

    abstract fun eventsDao(): EventDao
}
