/*
 * Supplies DetailRepository objects to Dagger. Two providers, for the network client and the info
 * DAO, are stored at construction and resolved on each get call, which passes them on to
 * newInstance.
 */
package com.solmevio.navixy.gpstracker.repository;

import com.solmevio.navixy.gpstracker.network.PokedexClient;
import com.solmevio.navixy.gpstracker.persistence.PokemonInfoDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DetailRepository_Factory implements Factory<DetailRepository> {
  private final Provider<PokedexClient> pokedexClientProvider;

  private final Provider<PokemonInfoDao> pokemonInfoDaoProvider;

  public DetailRepository_Factory(Provider<PokedexClient> pokedexClientProvider,
      Provider<PokemonInfoDao> pokemonInfoDaoProvider) {
    this.pokedexClientProvider = pokedexClientProvider;
    this.pokemonInfoDaoProvider = pokemonInfoDaoProvider;
  }

  /**
   * Every call resolves both providers again and constructs a separate DetailRepository.
   */
  @Override
  public DetailRepository get() {
    return newInstance(pokedexClientProvider.get(), pokemonInfoDaoProvider.get());
  }

  public static DetailRepository_Factory create(
      Provider<PokedexClient> pokedexClientProvider,
      Provider<PokemonInfoDao> pokemonInfoDaoProvider) {
    return new DetailRepository_Factory(pokedexClientProvider, pokemonInfoDaoProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static DetailRepository newInstance(PokedexClient pokedexClient,
      PokemonInfoDao pokemonInfoDao) {
    return new DetailRepository(pokedexClient, pokemonInfoDao);
  }
}
