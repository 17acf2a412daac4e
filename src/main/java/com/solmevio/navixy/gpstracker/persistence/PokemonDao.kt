/*
 * Room DAO that reads Pokemon rows by their page column and bulk-upserts them.
 */
package com.solmevio.navixy.gpstracker.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.solmevio.navixy.gpstracker.model.pokedexmodel.Pokemon

@Dao
interface PokemonDao {
    /**
     * Yields an empty list when no rows carry that page.
     */
    @Query("SELECT * FROM Pokemon WHERE page = :page_")
    suspend fun getPokemonList(page_: Int): List<Pokemon?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPokemonList(pokemonList: List<Pokemon>)
}
