/*
 * Builds DashRepository objects for Dagger from seven providers: a network client, a WebSocket
 * service, three DAOs, the database and the Application. The constructor and create only store the
 * providers. The work happens in get, which resolves every provider at call time and passes the
 * results to newInstance, the one place that calls the DashRepository constructor.
 */
package com.solmevio.navixy.gpstracker.repository;

import android.app.Application;

import com.solmevio.navixy.gpstracker.network.PokedexClient;
import com.solmevio.navixy.gpstracker.network.WebSocketService;
import com.solmevio.navixy.gpstracker.persistence.AppDatabase;
import com.solmevio.navixy.gpstracker.persistence.DeviceDao;
import com.solmevio.navixy.gpstracker.persistence.EventDao;
import com.solmevio.navixy.gpstracker.persistence.PositionDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DashRepository_Factory implements Factory<DashRepository> {
  /**
   * Each dependency is kept as a provider rather than a value, so nothing is resolved when the
   * factory is built, only when get runs.
   */
  private final Provider<PokedexClient> pokedexClientProvider;

  private final Provider<WebSocketService> webSocketServiceProvider;

  private final Provider<DeviceDao> devicesDaoProvider;

  private final Provider<PositionDao> postionsDaoProvider;

  private final Provider<EventDao> eventsDaoProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Application> applicationContextProvider;

  public DashRepository_Factory(Provider<PokedexClient> pokedexClientProvider,
      Provider<WebSocketService> webSocketServiceProvider, Provider<DeviceDao> devicesDaoProvider,
      Provider<PositionDao> postionsDaoProvider, Provider<EventDao> eventsDaoProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<Application> applicationContextProvider) {
    this.pokedexClientProvider = pokedexClientProvider;
    this.webSocketServiceProvider = webSocketServiceProvider;
    this.devicesDaoProvider = devicesDaoProvider;
    this.postionsDaoProvider = postionsDaoProvider;
    this.eventsDaoProvider = eventsDaoProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * Returns a new DashRepository on every call. Whether the seven dependencies are shared between
   * calls depends on how their providers are bound, not on this factory. Any exception a provider
   * throws is not caught here and reaches the caller.
   */
  @Override
  public DashRepository get() {
    return newInstance(pokedexClientProvider.get(), webSocketServiceProvider.get(), devicesDaoProvider.get(), postionsDaoProvider.get(), eventsDaoProvider.get(), appDatabaseProvider.get(), applicationContextProvider.get());
  }

  /**
   * Static alternative to the constructor; it takes the same seven providers in the same order.
   */
  public static DashRepository_Factory create(
      Provider<PokedexClient> pokedexClientProvider,
      Provider<WebSocketService> webSocketServiceProvider, Provider<DeviceDao> devicesDaoProvider,
      Provider<PositionDao> postionsDaoProvider, Provider<EventDao> eventsDaoProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<Application> applicationContextProvider) {
    return new DashRepository_Factory(pokedexClientProvider, webSocketServiceProvider, devicesDaoProvider, postionsDaoProvider, eventsDaoProvider, appDatabaseProvider, applicationContextProvider);
  }

  /**
   * Builds a DashRepository from values that are already resolved, without touching any provider.
   */
  public static DashRepository newInstance(PokedexClient pokedexClient,
      WebSocketService webSocketService, DeviceDao devicesDao, PositionDao postionsDao,
      EventDao eventsDao, AppDatabase appDatabase, Application applicationContext) {
    return new DashRepository(pokedexClient, webSocketService, devicesDao, postionsDao, eventsDao, appDatabase, applicationContext);
  }
}
