/*
 * Bridges a websocket service and a REST client to the UI layer. The init block subscribes to four
 * websocket streams (connection and lifecycle events, positions, devices, Traccar events) on the
 * IO scheduler and republishes each item into a LiveData with postValue; deregisterWebSocket
 * disposes all four subscriptions. In demo mode a CountDownTimer also feeds demo route points into
 * the same positions LiveData. The request methods return cold flows that run only when collected,
 * mostly on Dispatchers.IO, and report the outcome through onSuccess and failure callbacks rather
 * than by throwing. A separate chat message list is kept in an atomic reference and pushed to
 * subscribers through a BehaviorProcessor.
 */
package com.solmevio.navixy.gpstracker.repository

import android.app.Application
import android.os.CountDownTimer
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.activities.AvlData
import com.solmevio.navixy.gpstracker.activities.AvlDataSource
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Command
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Devices
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Positions
import com.solmevio.navixy.gpstracker.model.pokedexmodel.TraccarEvents
import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.EventReport
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.ReportSummary
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.Stop
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.Trip
import com.solmevio.navixy.gpstracker.network.ChatMessage
import com.solmevio.navixy.gpstracker.network.PokedexClient
import com.solmevio.navixy.gpstracker.network.WebSocketService
import com.solmevio.navixy.gpstracker.persistence.AppDatabase
import com.solmevio.navixy.gpstracker.persistence.DeviceDao
import com.solmevio.navixy.gpstracker.persistence.EventDao
import com.solmevio.navixy.gpstracker.persistence.PositionDao
import com.solmevio.navixy.gpstracker.util.DemoUtils
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import com.tinder.scarlet.Event
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.State
import com.tinder.scarlet.WebSocket
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * Repository module for handling data operations.
 *
 * This class requires a [PokedexClient] to create.
 *
 * @param pokedexClient client used for the network requests
 */

class DashRepository @Inject constructor(
    internal val pokedexClient: PokedexClient,
    private val webSocketService: WebSocketService,
    internal val devicesDao: DeviceDao,
    internal val postionsDao: PositionDao,
    internal val eventsDao: EventDao,
    internal val appDatabase: AppDatabase,
    @ApplicationContext internal val applicationContext: Application
    ) : PokdexRepository {



    /**
     * The four subscription handles have no initializer, so Kotlin requires each to be assigned in
     * the init block; deregisterWebSocket disposes all of them together.
     */
    var wsEventsDisposable: Disposable
    var positionDisposable: Disposable
    var devicesDisposable: Disposable
    var eventsDisposable: Disposable


    /**
     * Subscribers write here with postValue from IO threads, so observers get values on the main
     * thread, and several posts made before it runs collapse into the last one.
     */
    val wsDevicesLiveData = MutableLiveData<Devices>()
    /**
     * The timer and tickCount are used only by the demo playback; tickCount is the index of the
     * next route point to post.
     */
    private var countDownTimer: CountDownTimer? = null
    private var tickCount = 0

    /**
     * Fed both by websocket position messages and, in demo mode, by the timer, so observers cannot
     * tell which source a value came from.
     */
    val wsPositionsLiveData = MutableLiveData<Positions>()

    val wsTraccarEventsLiveData = MutableLiveData<TraccarEvents>()

    /**
     * Holds the human readable status string built from each websocket event in the init block.
     */
    val wsConnectionStatussLiveData = MutableLiveData<String>()

    /**
     * Counter behind generateMessageId, starting at 0.
     */
    private val messageCount = AtomicInteger()
    /**
     * Current chat list; it is null until the first addChatMessage call, which reads null as an
     * empty list.
     */
    private val messagesRef =
        AtomicReference<List<ChatMessage>>()

    /**
     * A BehaviorProcessor replays its latest list to each new subscriber, then passes on every
     * later list.
     */
    private val messagesProcessor =  BehaviorProcessor.create<List<ChatMessage>>()


    /**
     * Demo setup runs first, so the route is initialised before the timer starts reading it; the
     * websocket subscriptions below are made in demo mode too.
     */
    init {
        Timber.d("--init DashRepository--")
        if (Manager.isDemo()) {
            DemoUtils.initDemoRoute()
            startCountDownTimer()
        }
        // Each event kind is mapped to a status string; an event matching no branch keeps the "--
        // Basic" default. Stream errors go to the second lambda and are only logged.
        wsEventsDisposable = webSocketService.observeEvent()
            .observeOn(Schedulers.io())
            .subscribe({
                var status = "-- Basic";
                when(it) {
                    is Event.OnLifecycle.StateChange<*> -> {
                        when (it.state) {
                            Lifecycle.State.Started -> {
                                status = "🌝 On Lifecycle Start"; }
                            is Lifecycle.State.Stopped -> {
                                status = "🌚 On Lifecycle Stop";
                            }
                            Lifecycle.State.Destroyed -> {
                                status = "💥 On Lifecycle Terminate";
                            }
                        }
                    }
                    is Event.OnLifecycle.Terminate -> {
                        status = "💥 On Lifecycle Terminate";
                    }
                    is Event.OnWebSocket.Event<*> -> {
                        when (it.event) {
                            is WebSocket.Event.OnConnectionOpened<*> -> status = "On WebSocket Connection Opened"
                            is WebSocket.Event.OnMessageReceived -> status = "On WebSocket Message Received"
                            is WebSocket.Event.OnConnectionClosing -> status = "On WebSocket Connection Closing"
                            is WebSocket.Event.OnConnectionClosed -> status = "On WebSocket Connection Closed"
                            is WebSocket.Event.OnConnectionFailed -> status = "On WebSocket Connection Failed"
                        }
                    }
                    Event.OnWebSocket.Terminate -> {
                        status = "🛰️ On WebSocket Terminate";
                    }

                    is Event.OnStateChange<*> -> {
                        when (it.state) {
                            is State.WaitingToRetry  ->  status = "💤 WaitingToRetry";
                            is State.Connecting ->  status = "⏳ Connecting"
                            is State.Connected ->  status = "Connected"
                            State.Disconnecting ->  status = "⏳ Disconnecting"
                            State.Disconnected ->  status = "🛬 Disconnected"
                            State.Destroyed ->  status = "💥 Destroyed"
                        }

                    }
                    Event.OnRetry -> {
                        status = "⏰ On Retry";
                    }
                }
                // postValue is needed because this callback runs on an IO scheduler thread, not
                // the main thread.
                wsConnectionStatussLiveData.postValue(status);
                   Timber.v( "eventa = $status");
            }, { e -> Timber.e(e) })


        positionDisposable = webSocketService.observePositions()
            .observeOn(Schedulers.io())
            .subscribe {
                Timber.e("positions = $it")
                wsPositionsLiveData.postValue(it)
            }

         devicesDisposable =    webSocketService.observeDevices()
            .observeOn(Schedulers.io())
            .subscribe {
                Timber.e("devices = $it");
                wsDevicesLiveData.postValue(it)
            }

         eventsDisposable =  webSocketService.observeTraccarEvents()
            .observeOn(Schedulers.io())
            .subscribe {
                Timber.e("events = $it");
                wsTraccarEventsLiveData.postValue(it)
            }


    }


    // Demo mode: posts the next demo route position every 3 seconds, looping back to the start
    private fun startCountDownTimer(){
        // Resetting the index and cancelling any earlier timer makes a restart play the route from
        // its first point, with only one timer ticking.
        tickCount = 0
        countDownTimer?.cancel()
        // One hour in total with a tick every 3 seconds, about 1200 ticks; onFinish is empty, so
        // playback stops when the hour runs out.
        countDownTimer = object : CountDownTimer(3600L * 1000, 3 * 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                val positions = mutableListOf<Position>()
                // With a 5 point route, ticks post indices 0 to 4, the sixth tick only resets
                // tickCount to 0 without posting, so a full loop takes 6 ticks, or 18 seconds.
                if (tickCount < DemoUtils.getDemoRoute().size) {
                    positions.add(DemoUtils.getDemoRoute()[tickCount])
                    // Each post wraps a single point, so observers see the route one position at a
                    // time.
                    wsPositionsLiveData.postValue(Positions(positions))
                    tickCount++
                }else {
                    tickCount = 0
                }
            }

            override fun onFinish() {

            }
        }.start()

    }

    /**
     * The disposables are assigned only in init, so once they are disposed these LiveData receive
     * no further websocket data from this instance; the demo timer is not cancelled here.
     */
    fun deregisterWebSocket() {
        wsEventsDisposable.dispose()
        positionDisposable.dispose()
        devicesDisposable.dispose()
        eventsDisposable.dispose()
    }


    /**
     * getDevicesFlow receives the repository and the flow collector, so it emits into this flow;
     * flowOn moves that work to the IO dispatcher.
     */
    @WorkerThread
    suspend fun getDevices(avlDataSource:AvlDataSource, onSuccess: () -> Unit,
                           onError: (String) -> Unit): Flow<AvlData> =flow { getDevicesFlow(this@DashRepository,avlDataSource,onSuccess,onError) }.flowOn(Dispatchers.IO)


    @WorkerThread
    suspend fun getLastPositions(avlDataSource:AvlDataSource, onSuccess: () -> Unit,
                                 onError: (String) -> Unit): Flow<AvlData> =flow { collectLastPositions(this@DashRepository,avlDataSource,onSuccess,onError) }
        .flowOn(Dispatchers.IO)


    @WorkerThread
    suspend fun getPositions(queryParams:PeriodQueryParams,onSuccess: () -> Unit,
                           onError: (String) -> Unit): Flow<List<Position>?> =flow { PositionsFlowBlock(this@DashRepository,queryParams,onSuccess,onError).collect(this) }.flowOn(Dispatchers.IO)

    @WorkerThread
    suspend fun getTrips(queryParams:PeriodQueryParams,onSuccess: () -> Unit,
                           onError: (String) -> Unit): Flow<List<Trip>> =flow { collectTrips(this@DashRepository,queryParams,onSuccess,onError) }.flowOn(Dispatchers.IO)

    /**
     * RoutesFlowBlock takes onSuccess before queryParams, unlike most of the other blocks.
     */
    @WorkerThread
    suspend fun getRoutes(params:PeriodQueryParams,onSuccess: () -> Unit,
                         onFailure: (String) -> Unit): Flow<List<Position>?> =flow { RoutesFlowBlock(this@DashRepository,onSuccess,params,onFailure).collect(this) }.flowOn(Dispatchers.IO)


    /**
     * This one has no flowOn, so the request runs on the collector's dispatcher.
     */
    suspend fun getSession(onSuccess: () -> Unit,
                            onError: (String) -> Unit,
                             onAuthFailed: (String) -> Unit, ): Flow<User> {
        // Without flowOn, emit suspends until the collector has handled the user, so onSuccess
        // runs after that. An error response goes to onAuthFailed and an exception goes to
        // onError; a success with null data emits nothing and calls neither callback.
        return flow {
            Timber.d("getSession")
            val response = pokedexClient.getSession()
            response.suspendOnSuccess {
                    data?.let {
                        emit(it)
                        onSuccess()
                    }
                }
                .onError {
                    onAuthFailed(message())
                }
                .onException { onError(message()) }
        }
    }

    /**
     * The helper is handed onSuccess, onAuthFailed and onError in that order, which differs from
     * the order of this method's parameters.
     */
    suspend fun addSession(token:String,onSuccess: () -> Unit,
                            onError: (String) -> Unit,
                             onAuthFailed: (String) -> Unit, ): Flow<User> =flow { addSessionFlow(this,token,onSuccess,onAuthFailed,onError) }.flowOn(Dispatchers.IO)

    /**
     * onNoSession is passed to the helper before onFailure, the reverse of this method's parameter
     * order.
     */
    suspend fun addSessionByUserPass(user:String,pass: String,onSuccess: () -> Unit,
                           onFailure: (String) -> Unit,
                           onNoSession: (String) -> Unit, ): Flow<User> =flow { addSessionByUserPassFlow(this,user,pass,onSuccess,onNoSession,onFailure) }.flowOn(Dispatchers.IO)





    suspend fun getToken(expiration:String,onSuccess: () -> Unit,
                            onError: (String) -> Unit): Flow<String> = flow{
        // Nothing here catches a failure from getToken, so it propagates to the collector as an
        // exception; the log line does not print the token.
        val res = pokedexClient.getToken(expiration)
        Timber.e("res: token received")
        emit(res)
        onSuccess()
    }.flowOn(Dispatchers.IO)


    /**
     * The logoff work lives in DashRepositoryLogoff, which is invoked with this flow's collector
     * and emits a nullable User.
     */
    suspend fun logoff( onSuccess: () -> Unit,
                        onError: (String) -> Unit): Flow<User?> = flow { DashRepositoryLogoff(this@DashRepository, onSuccess, onError).invoke(this) }.flowOn(Dispatchers.IO)


    @WorkerThread
    suspend fun getStops(params:PeriodQueryParams,onSuccess: () -> Unit,
                                 onFailure: (String) -> Unit): Flow<List<Stop>> {
        return flow {
            // The stops request uses only the device id and the from and to bounds of the period.
            val deviceId = params.deviceId
            val from = params.from
            val to = params.to
            val response = pokedexClient.getStops(
                deviceId, from, to
            )
            // An emission happens only when the success body is non-null; onSuccess runs after the
            // emit.
            response.suspendOnSuccess {
                    data?.let {
                        emit(it)
                        onSuccess()
                    }
                }
                .onError {
                    // Error responses and exceptions both reach onFailure, each with its message.
                    onFailure(message())
                }
                .onException { onFailure(message()) }
        }
        .flowOn(Dispatchers.IO)
    }


    /**
     * The report Event type is written fully qualified because Event already refers to the
     * imported Scarlet websocket event type.
     */
    @WorkerThread
    suspend fun getEvents(params:PeriodQueryParams,onSuccess: () -> Unit,
                                 onFailure: (String) -> Unit): Flow<List<com.solmevio.navixy.gpstracker.model.pokedexmodel.Event>> = flow { getEventsFlow(this@DashRepository,params,onSuccess,onFailure) }.flowOn(Dispatchers.IO)

    /**
     * Like the other report methods, the request and emission happen in a top-level helper that
     * receives the repository and this flow's collector.
     */
    @WorkerThread
    suspend fun getEventsReport(queryParams:PeriodQueryParams,onSuccess: () -> Unit,
                          onError: (String) -> Unit): Flow<List<EventReport>> = flow { collectEventsReport(this@DashRepository,queryParams,onSuccess,onError) }.flowOn(Dispatchers.IO)

    /**
     * In demo mode the summary comes from DemoUtils, without a request.
     */
    @WorkerThread
    suspend fun getSummary(queryParams:PeriodQueryParams,onSuccess: () -> Unit,
                                 onFailure: (String) -> Unit): Flow<List<ReportSummary>> = flow { collectSummary(this@DashRepository,queryParams,onSuccess,onFailure) }.flowOn(Dispatchers.IO)




    /**
     * DashRepositorySendCommand is invoked with this flow's collector, and the flow emits a
     * Command.
     */
    @WorkerThread
    suspend fun sendCommand(command:Command,onSuccess: () -> Unit,
                                 onFailure: (String) -> Unit): Flow<Command> =flow { DashRepositorySendCommand(this@DashRepository,command,onSuccess,onFailure).invoke(this) }
        .flowOn(Dispatchers.IO)









    /**
     * collectLogin gets the credentials along with the callbacks and emits a User into this flow.
     */
    @WorkerThread
    suspend fun login(email: String,password: String,onSuccess: () -> Unit,
                      onError: (String) -> Unit): Flow<User> = flow { collectLogin(this@DashRepository,email,password,onSuccess,onError) }.flowOn(Dispatchers.IO)



    /**
     * DashRepositoryUpdateUser takes the user to send and is invoked with this flow's collector.
     */
    @WorkerThread
    suspend fun updateUser(user: User,onSuccess: () -> Unit,
                                     onError: (String) -> Unit): Flow<User> = flow { DashRepositoryUpdateUser(this@DashRepository,user,onSuccess,onError).invoke(this) }.flowOn(Dispatchers.IO)




    /**
     * The processor is returned directly, typed as a Flowable, so a new subscriber gets the latest
     * list at once and then each later list.
     */
    fun observeChatMessage(): Flowable<List<ChatMessage>> {
        return messagesProcessor
    }
    /**
     * A new list is built rather than mutating the old one: with [a, b] stored, adding c stores
     * and publishes [a, b, c], and lists already handed out stay unchanged.
     */
    private fun addChatMessage(message: ChatMessage) {
        val messagesList =
            messagesRef.get() ?: emptyList()
        val newMessagesList =
            messagesList + message
        messagesRef.set(newMessagesList)
        messagesProcessor.onNext(newMessagesList)
    }

    /**
     * getAndIncrement returns the value before incrementing, so ids run 0, 1, 2 and so on.
     */
    private fun generateMessageId(): Int {
        return messageCount.getAndIncrement()
    }

    companion object {
        /**
         * The simple class name, "DashRepository".
         */
        private val TAG = DashRepository::class.java.simpleName
    }











}
