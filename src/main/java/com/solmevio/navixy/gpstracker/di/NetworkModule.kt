/*
 * Wires the app's networking for Hilt as singletons: one Moshi and one cookie-carrying
 * OkHttpClient are shared by two Retrofit REST clients and a Scarlet WebSocket service. Every
 * request goes through that client, so logging and cookies apply everywhere. The socket's
 * connection is driven by a lifecycle that combines the app's foreground state with the login
 * status.
 */
package com.solmevio.navixy.gpstracker.di

import android.app.Application
import com.solmevio.navixy.gpstracker.App
import com.solmevio.navixy.gpstracker.BuildConfig
import com.solmevio.navixy.gpstracker.network.BitmapMessageAdapter
import com.solmevio.navixy.gpstracker.network.ConnectivityLiveData
import com.solmevio.navixy.gpstracker.network.MyCookieJar
import com.solmevio.navixy.gpstracker.network.PokedexClient
import com.solmevio.navixy.gpstracker.network.PokedexService
import com.solmevio.navixy.gpstracker.network.QueryConverterFactory
import com.solmevio.navixy.gpstracker.network.ValatekService
import com.solmevio.navixy.gpstracker.network.WebSocketService
import com.solmevio.navixy.gpstracker.util.ServerAddress
import com.skydoves.sandwich.coroutines.CoroutinesResponseCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.Date
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Built from the static App.context rather than the injected Application.
     */
    @Provides
    @Singleton
    fun provideConnectivityLiveData(): ConnectivityLiveData =
        ConnectivityLiveData(App.context)

    /**
     * Dates are read and written as RFC 3339 strings, and nullSafe turns a JSON null into a null
     * Date instead of throwing.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi =
        Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()


    @Provides
    @Singleton
    fun provideOkHttpClient(application: Application): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                // bodies and headers (session cookies, passwords) go to the log in debug builds only
                level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })
            .cookieJar(MyCookieJar(application))
            .build()


    /**
     * Main REST client. The lenient Moshi converter tolerates malformed JSON. Retrofit asks
     * converter factories in order, and the Moshi factory supplies no string converter, so query
     * parameter conversion falls through to QueryConverterFactory. The Sandwich call adapter lets
     * suspend service methods return its ApiResponse wrapper instead of throwing on HTTP errors.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ServerAddress.of("http://203.0.113.10:8082/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .addConverterFactory(QueryConverterFactory.create())
            .addCallAdapterFactory(CoroutinesResponseCallAdapterFactory.create())
            .build()

    /**
     * The WebSocket runs only while both parts are started. Backgrounding the app, or a LOGGED_OUT
     * emission from LoggedInLifecycle, stops the combined lifecycle, and Scarlet closes the
     * connection. It reconnects once both are started again.
     */
    @Provides
    @Singleton
    fun provideLifecycle(
        application: Application,
        loggedInLifecycle: LoggedInLifecycle,
    ): Lifecycle {
        return AndroidLifecycle.ofApplicationForeground(application)
            .combineWith(loggedInLifecycle)
    }

    @Provides
    @Singleton
    fun provideWebSocketService(
        client: OkHttpClient,
        lifecycle: Lifecycle,
        moshi: Moshi,
    ): WebSocketService {
        // Built on the same OkHttpClient as the REST calls, so the socket handshake passes through
        // the same interceptor and cookie jar.
        return Scarlet.Builder()
            .webSocketFactory(
                client.newWebSocketFactory(
                    ServerAddress.of("ws://203.0.113.10:8082/api/socket"))
            )
            .lifecycle(lifecycle)
            .addMessageAdapterFactory(BitmapMessageAdapter.Factory())
            .addMessageAdapterFactory(MoshiMessageAdapter.Factory(moshi))
            .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
            .build()
            .create()
    }

    @Provides
    @Singleton
    fun providePokedexService(retrofit: Retrofit): PokedexService = retrofit.create(
        PokedexService::class.java)


    @Provides
    @Singleton
    fun providePokedexClient(pokedexService: PokedexService): PokedexClient {
        return PokedexClient(pokedexService)
    }

    /**
     * A second, separate Retrofit instance with its own base URL. Unlike provideRetrofit, its
     * Moshi converter is not lenient, so malformed JSON is rejected.
     */
    @Provides
    @Singleton
    fun provideValatekService(okHttpClient: OkHttpClient, moshi: Moshi): ValatekService {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ServerAddress.of("http://203.0.113.10/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addConverterFactory(QueryConverterFactory.create())
            .addCallAdapterFactory(CoroutinesResponseCallAdapterFactory.create())
            .build().create(ValatekService::class.java)
    }
}
