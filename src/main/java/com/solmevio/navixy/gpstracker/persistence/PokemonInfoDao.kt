/*
 * Room DAO that looks up one PokemonInfo row by name and upserts single rows.
 */
package com.solmevio.navixy.gpstracker.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.solmevio.navixy.gpstracker.model.pokedexmodel.PokemonInfo

@Dao
interface PokemonInfoDao {
    /**
     * Null when no row has this name.
     */
    @Query("SELECT * FROM PokemonInfo WHERE name = :name_")
    suspend fun getPokemonInfo(name_: String): PokemonInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPokemonInfo(pokemonInfo: PokemonInfo)
}
