/*
 * Connects the UI to the tracking and device repositories through pairs of request and result
 * LiveData. Each public @MainThread call writes its input into a private MutableLiveData trigger.
 * A switchMap over that trigger builds a fresh result source for every new input and drops the
 * source built for the previous one. Result LiveData run only while observed, so a trigger written
 * before anything observes is held, and only its latest value is processed once an observer
 * attaches. ObservableBoolean flags show progress to data binding, and toastLiveData and
 * sessionStatusLiveData carry messages and session outcomes that background callbacks post.
 */
package com.solmevio.navixy.gpstracker.activities

import androidx.annotation.MainThread
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.solmevio.navixy.gpstracker.base.LiveCoroutinesViewModel
import com.solmevio.navixy.gpstracker.di.AuthStatus
import com.solmevio.navixy.gpstracker.di.AuthStatusRepository
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Command
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Event
import com.solmevio.navixy.gpstracker.model.pokedexmodel.PeriodQueryParams
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Position
import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.Stop
import com.solmevio.navixy.gpstracker.model.pokedexmodel.report.Trip
import com.solmevio.navixy.gpstracker.model.valatkmodel.ChangeDeviceNameRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.DeviceAddRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.DeviceAddResponse
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpSendRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpSendResponse
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpVerifyRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpVerifyResponse
import com.solmevio.navixy.gpstracker.network.ConnectivityLiveData
import com.solmevio.navixy.gpstracker.network.SessionStatus
import com.solmevio.navixy.gpstracker.repository.DashRepository
import com.solmevio.navixy.gpstracker.repository.ValatekRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import timber.log.Timber

@HiltViewModel
class MainViewModel @Inject constructor(
    val dashRepository: DashRepository,
    val valatekRepository: ValatekRepository,
    private val authStatusRepository: AuthStatusRepository,
    private val savedStateHandle: SavedStateHandle,
    val connectivityLiveData: ConnectivityLiveData
) : LiveCoroutinesViewModel() {

    /**
     * Trigger for sessionLiveData, whose switchMap lambda never reads the stored value and only
     * reacts to the assignment itself.
     */
    private var gettingSessionLiveData = MutableLiveData<String?>()
    /**
     * All progress flags are ObservableBoolean for data binding, but this class itself only writes
     * isFetchingSession and isChangeDeviceNameInProgress.
     */
    val isFetchingSession = ObservableBoolean(false)

    private var gettingTokenLiveData = MutableLiveData<String?>()
    val isGettingToken = ObservableBoolean(false)

    private var gettinglogoffLiveData = MutableLiveData<String>()
    val isloggingoffSession = ObservableBoolean(false)

    private var gettingDevicesInLiveData = MutableLiveData<AvlDataSource>()
    val isFetchingDevicesList = ObservableBoolean(false)

    private var gettingLastPositionsLiveData = MutableLiveData<AvlDataSource>()
    val isFetchingLastPositionsList = ObservableBoolean(false)

    /**
     * The six period triggers are kept apart, so a trips request and a stops request can run side
     * by side; only a second call on the same trigger replaces its running source.
     */
    private var gettingPositionsLiveData = MutableLiveData<PeriodQueryParams>()
    val isFetchingPositionsList = ObservableBoolean(false)
    private var gettingTripsLiveData = MutableLiveData<PeriodQueryParams>()
    val isFetchingTripsList = ObservableBoolean(false)
    private var gettingRoutesLiveData = MutableLiveData<PeriodQueryParams>()
    val isFetchingRoutesList = ObservableBoolean(false)
    private var gettingStopsLiveData = MutableLiveData<PeriodQueryParams>()
    val isFetchingStopsList = ObservableBoolean(false)
    private var gettingEventsLiveData = MutableLiveData<PeriodQueryParams>()
    val isFetchingEventsList = ObservableBoolean(false)
    private var gettingSummaryLiveData = MutableLiveData<PeriodQueryParams>()
    val isFetchingSummaryList = ObservableBoolean(false)

    private var gettingCommandSendLiveData = MutableLiveData<Command>()
    val isFetchingSendCommand = ObservableBoolean(false)

    private var settingUpdateUserLiveData = MutableLiveData<User>()
    val isUpdatingUser = ObservableBoolean(false)

    /** WebSocket, live data*/
    val wsDevicesLivedata = dashRepository.wsDevicesLiveData
    /**
     * These are read from dashRepository once, while the ViewModel is built, so observers watch
     * whatever those repository properties returned at that moment.
     */
    val wsPositionsLivedata = dashRepository.wsPositionsLiveData
    val wsEventsLivedata = dashRepository.wsTraccarEventsLiveData
    val wsStatusLivedata = dashRepository.wsConnectionStatussLiveData
    /**
     * Public and written with postValue, because the error callbacks of changeDeviceNameLiveData
     * and sessionLiveData run on the IO dispatcher, not the main thread.
     */
    val toastLiveData = MutableLiveData<String>()
    /**
     * Gets SESSION_VALID from the first sessionLiveData callback and SESSION_INVALID from the
     * third; the second, error callback leaves it unchanged.
     */
    val sessionStatusLiveData = MutableLiveData<SessionStatus>()

    /** END WebSocket, live data*/

    /** Valatek Live Data */
    private var gettingOtpSendLiveData = MutableLiveData<OtpSendRequest>()
    val isOtpSending = ObservableBoolean(false)

    private var gettingOtpVerifyLiveData = MutableLiveData<OtpVerifyRequest>()
    val isOtpVerifying = ObservableBoolean(false)

    private var gettingDeviceAddLiveData = MutableLiveData<DeviceAddRequest>()
    val isDeviceAddInProgress = ObservableBoolean(false)

    private var gettingDeviceInfoLiveData = MutableLiveData<DeviceAddRequest>()
    val isDeviceAddInfoInProgress = ObservableBoolean(false)

    private var gettingChangeDeviceNameLiveData = MutableLiveData<ChangeDeviceNameRequest>()
    val isChangeDeviceNameInProgress = ObservableBoolean(false)

    private var addSessionInLiveData = MutableLiveData<String?>()
    val isAddingSession = ObservableBoolean(false)

    /**
     * Holds the joined string built by addSessionByUserPass, and its switchMap passes that value
     * on without the !! used by the other nullable triggers.
     */
    private var getaddSessionByUserPassLiveData = MutableLiveData<String?>()
    val isAddingSessionByUserPass = ObservableBoolean(false)

    init {
        Timber.d("init MainViewModel")
    }

    /**
     * Main thread only, because assigning value on a MutableLiveData from another thread throws;
     * the background callbacks in this class use postValue instead.
     */
    @MainThread
    fun getDevices(avlDataSource: AvlDataSource) {
        gettingDevicesInLiveData.value = avlDataSource
    }

    @MainThread
    fun getLastPositions(avlDataSource: AvlDataSource) {
        gettingLastPositionsLiveData.value = avlDataSource
    }

    @MainThread
    fun getPositions(deviceId: Long, from: Date, to: Date) {
        // Example: getPositions(5, a, b) and then getPositions(5, c, d) before the first answer
        // arrives leaves only the c-to-d source attached to positionsLiveData.
        gettingPositionsLiveData.value = PeriodQueryParams(deviceId, from, to)
    }

    @MainThread
    fun getTrips(deviceId: Long, from: Date, to: Date) {
        gettingTripsLiveData.value = PeriodQueryParams(deviceId, from, to)
    }

    @MainThread
    fun getRoutes(deviceId: Long, from: Date, to: Date) {
        gettingRoutesLiveData.value = PeriodQueryParams(deviceId, from, to)
    }

    @MainThread
    fun getStops(deviceId: Long, from: Date, to: Date) {
        gettingStopsLiveData.value = PeriodQueryParams(deviceId, from, to)
    }

    @MainThread
    fun getEvents(deviceId: Long, from: Date, to: Date) {
        gettingEventsLiveData.value = PeriodQueryParams(deviceId, from, to)
    }

    @MainThread
    fun getSummary(deviceId: Long, from: Date, to: Date) {
        gettingSummaryLiveData.value = PeriodQueryParams(deviceId, from, to)
    }

    @MainThread
    fun sendCommand(command: Command) {
        gettingCommandSendLiveData.value = command
    }

    @MainThread
    fun getSession() {
        // setValue notifies even when the new value equals the old one, so every call starts a new
        // session fetch while sessionLiveData is observed.
        gettingSessionLiveData.value = ""
    }

    @MainThread
    fun logoff() {
        gettinglogoffLiveData.value = ""
    }

    @MainThread
    fun updateUser(user: User) {
        settingUpdateUserLiveData.value = user
    }

    fun toggleWebSocketLogStatus() {
        // This when is an expression over AuthStatus with no else branch, so it must cover every
        // value; it flips LOGGED_IN and LOGGED_OUT, and a new AuthStatus value would stop it
        // compiling until handled.
        val status = when (authStatusRepository.getAuthStatus()) {
            AuthStatus.LOGGED_IN -> AuthStatus.LOGGED_OUT
            AuthStatus.LOGGED_OUT -> AuthStatus.LOGGED_IN
        }
        authStatusRepository.updateAuthStatus(status)
    }

    fun webSocketLogin() {
        // Writes only when the state actually changes, so calling this while already LOGGED_IN
        // leaves the repository untouched; webSocketLogoff mirrors this for LOGGED_OUT.
        if (authStatusRepository.getAuthStatus() == AuthStatus.LOGGED_OUT) {
            authStatusRepository.updateAuthStatus(AuthStatus.LOGGED_IN)
        }
    }

    fun webSocketLogoff() {
        if (authStatusRepository.getAuthStatus() == AuthStatus.LOGGED_IN) {
            authStatusRepository.updateAuthStatus(AuthStatus.LOGGED_OUT)
        }
    }

    /** Valatek functions */
    @MainThread
    fun otpSend(otpSendRequest: OtpSendRequest) {
        gettingOtpSendLiveData.value = otpSendRequest
    }

    @MainThread
    fun otpVerify(otpVerifyRequest: OtpVerifyRequest) {
        gettingOtpVerifyLiveData.value = otpVerifyRequest
    }

    @MainThread
    fun deviceAdd(deviceAddRequest: DeviceAddRequest) {
        gettingDeviceAddLiveData.value = deviceAddRequest
    }

    @MainThread
    fun checkDeviceInfo(deviceAddRequest: DeviceAddRequest) {
        gettingDeviceInfoLiveData.value = deviceAddRequest
    }

    @MainThread
    fun changeDeviceName(changeDeviceNameRequest: ChangeDeviceNameRequest) {
        gettingChangeDeviceNameLiveData.value = changeDeviceNameRequest
    }

    @MainThread
    fun addSession(token: String) {
        addSessionInLiveData.value = token
    }

    @MainThread
    fun getToken() {
        // This is only a trigger. tokenLiveData asks for a session token that expires in 30 days
        // and does not read this value.
        gettingTokenLiveData.value = ""
    }

    /**
     * Must stay below addSessionInLiveData: properties initialize top to bottom, and switchMap on
     * a not-yet-initialized field would fail. The it!! holds because addSession is the only writer
     * and always stores a non-null token. Passing this is fine because the lambda runs only when
     * the trigger emits, after construction ends.
     */
    val addSessionLiveData: LiveData<User> = addSessionInLiveData.switchMap { SessionSwitchMap(this).apply(it!!) as LiveData<User> }

    /** User name and password are passed on as one space-separated string. */
    @MainThread
    fun addSessionByUserPass(user: String, pass: String) {
        // Example: user "ann" and pass "x1" are stored as "ann x1".
        getaddSessionByUserPassLiveData.value = "$user $pass"
    }

    val addSessionByUserPassLiveData = getaddSessionByUserPassLiveData.switchMap { AddSessionSwitchMap<Any, Any>(this).apply(it) as LiveData<User> }

    /**
     * As with addSessionLiveData, it!! cannot fail, because getToken is the only writer and never
     * stores null.
     */
    val tokenLiveData = gettingTokenLiveData.switchMap { TokenSwitchMap(this).apply(it!!) as LiveData<String> }

    val otpVerifyLiveData = gettingOtpVerifyLiveData.switchMap { OtpVerifySwitchMap(this).apply(it) as LiveData<OtpVerifyResponse> }

    val otpSendLiveData = gettingOtpSendLiveData.switchMap { OtpSendSwitchMap(this).apply(it) as LiveData<OtpSendResponse> }

    /**
     * The add and info requests share the DeviceAddRequest type but use separate triggers, so
     * checking device info never replaces a running add request.
     */
    val deviceAddLiveData = gettingDeviceAddLiveData.switchMap { DeviceAddSwitchMap(this).apply(it) as LiveData<DeviceAddResponse> }

    val deviceAddInfoLiveData = gettingDeviceInfoLiveData.switchMap { DeviceInfoSwitchMap(this).apply(it) as LiveData<DeviceAddResponse> }

    val changeDeviceNameLiveData = gettingChangeDeviceNameLiveData.switchMap {
        // Adding Dispatchers.IO after coroutineContext replaces its dispatcher, and adding handler
        // last overrides any element with the same key, since the right-hand element wins. The
        // block starts once changeDeviceNameLiveData gains an active observer.
        liveData(context = coroutineContext + Dispatchers.IO + handler) {
            // Raised before the request starts, and both callbacks passed to changeDeviceName
            // lower it again, the second also posting its message to toastLiveData.
            isChangeDeviceNameInProgress.set(true)
            // emitSource forwards each value of the repository flow, converted with asLiveData,
            // until a newer trigger value replaces this whole builder.
            emitSource(valatekRepository.changeDeviceName(it, {
                isChangeDeviceNameInProgress.set(false)
            }, { message ->
                toastLiveData.postValue(message)
                isChangeDeviceNameInProgress.set(false)
            }).asLiveData())
        }
    }
    /**
     *
     *  END Valatek functions
     * */

    val sessionLiveData = gettingSessionLiveData.switchMap {
        // Same context composition as changeDeviceNameLiveData; the trigger value is not used
        // inside this block.
        liveData(context = coroutineContext + Dispatchers.IO + handler) {
            isFetchingSession.set(true)
            // Of the three callbacks, the first marks the session valid, the second only posts its
            // message, and the third marks it invalid. Each one clears isFetchingSession, so the
            // flag drops whichever callback the repository invokes.
            emitSource(dashRepository.getSession({
                isFetchingSession.set(false)
                sessionStatusLiveData.postValue(SessionStatus.SESSION_VALID)
            }, { message ->
                toastLiveData.postValue(message)
                isFetchingSession.set(false)
            }, {
                sessionStatusLiveData.postValue(SessionStatus.SESSION_INVALID)
                isFetchingSession.set(false)
            }).asLiveData())
        }
    }


    val logoffLiveData = gettinglogoffLiveData.switchMap { LogoffSwitchMap(this).apply(it) as LiveData<User?> }


    /**
     * devicesLiveData and lastPositionsLiveData hang off separate AvlDataSource triggers, so a
     * devices request does not cancel a last-positions request.
     */
    val devicesLiveData = gettingDevicesInLiveData.switchMap { DevicesSwitchMap(this).apply(it) as LiveData<AvlData> }

    val lastPositionsLiveData = gettingLastPositionsLiveData.switchMap { LastPositionsSwitchMap(this).apply(it) as LiveData<AvlData> }

    val positionsLiveData = gettingPositionsLiveData.switchMap { PositionsSwitchMap(this).apply(it) as LiveData<List<Position>> }

    val tripsLiveData = gettingTripsLiveData.switchMap { TripsSwitchMap(this).apply(it) as LiveData<List<Trip>> }

    val routesLiveData = gettingRoutesLiveData.switchMap { RoutesSwitchMap(this).apply(it) as LiveData<List<Position>> }

    val stopLiveData = gettingStopsLiveData.switchMap { StopsSwitchMap(this).apply(it) as LiveData<List<Stop>> }

    val eventsLiveData = gettingEventsLiveData.switchMap { EventsSwitchMap(this).apply(it) as LiveData<List<Event>> }

    val summaryLiveData = gettingSummaryLiveData.switchMap { SummarySwitchMap<Any, Any>(this).apply(it) }

    val sentCommandLiveData = gettingCommandSendLiveData.switchMap { SendCommandSwitchMap<Any, Any>(this).apply(it) }

    /**
     * The User passed to updateUser goes straight to UserUpdateSwitchMap, and a second update
     * before the first finishes replaces the first source.
     */
    val updateUserLiveData = settingUpdateUserLiveData.switchMap { UserUpdateSwitchMap(this).apply(it) as LiveData<User> }

    override fun onCleared() {
        super.onCleared()
        // Runs when the owning scope finishes; it stops the repository's web socket, the same
        // repository the ws fields above were taken from.
        dashRepository.deregisterWebSocket()
        Timber.d("onCleared MainViewModel")
    }


}
