package com.solmevio.navixy.gpstracker.repository

import com.solmevio.navixy.gpstracker.network.PokedexClient
import com.solmevio.navixy.gpstracker.persistence.PokemonDao
import javax.inject.Inject

class MainRepository @Inject constructor(
    private val pokedexClient: PokedexClient,
    private val pokemonDao: PokemonDao
) : PokdexRepository
