/*
 * Supplies MainRepository objects to Dagger. It holds a provider for the network client and one
 * for the DAO, and each get call resolves both and constructs through newInstance.
 */
package com.solmevio.navixy.gpstracker.repository;

import com.solmevio.navixy.gpstracker.network.PokedexClient;
import com.solmevio.navixy.gpstracker.persistence.PokemonDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<PokedexClient> pokedexClientProvider;

  private final Provider<PokemonDao> pokemonDaoProvider;

  public MainRepository_Factory(Provider<PokedexClient> pokedexClientProvider,
      Provider<PokemonDao> pokemonDaoProvider) {
    this.pokedexClientProvider = pokedexClientProvider;
    this.pokemonDaoProvider = pokemonDaoProvider;
  }

  /**
   * No instance is cached, so each call yields a distinct MainRepository.
   */
  @Override
  public MainRepository get() {
    return newInstance(pokedexClientProvider.get(), pokemonDaoProvider.get());
  }

  public static MainRepository_Factory create(Provider<PokedexClient> pokedexClientProvider,
      Provider<PokemonDao> pokemonDaoProvider) {
    return new MainRepository_Factory(pokedexClientProvider, pokemonDaoProvider);
  }

  /**
   * Bypasses the providers and constructs from the given client and DAO.
   */
  public static MainRepository newInstance(PokedexClient pokedexClient, PokemonDao pokemonDao) {
    return new MainRepository(pokedexClient, pokemonDao);
  }
}
