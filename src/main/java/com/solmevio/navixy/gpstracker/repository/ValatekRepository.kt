/*
 * Wraps each remote call of ValatekService in a cold Flow that runs on the IO dispatcher and emits
 * the response body only when the call succeeds and the body is non-null. Every method takes the
 * same path: collecting the flow makes the service call, sandwich's suspendOnSuccess handles the
 * body, and onError or onException pass sandwich's message to the caller's onError lambda. Both
 * callbacks run inside the flow's IO context, not on the collector's thread.
 */
package com.solmevio.navixy.gpstracker.repository

import androidx.annotation.WorkerThread
import com.solmevio.navixy.gpstracker.model.valatkmodel.ChangeDeviceNameRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.ChangeDeviceNameResponse
import com.solmevio.navixy.gpstracker.model.valatkmodel.DeviceAddRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.DeviceAddResponse
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpSendRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpSendResponse
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpVerifyRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpVerifyResponse
import com.solmevio.navixy.gpstracker.network.ValatekService
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no state besides the injected service, so each returned flow is independent and makes its
 * own request when collected.
 */
class ValatekRepository @Inject constructor(
    private val valatekService: ValatekService
) : PokdexRepository {

    @WorkerThread
    suspend fun otpSend(
        otpSendRequest: OtpSendRequest, onSuccess: () -> Unit,
        onError: (String?) -> Unit
    ): Flow<OtpSendResponse> = flow {
        // The request runs only when the flow is collected, not when otpSend is called.
        val response = valatekService.otpRequest(otpSendRequest)
        response.suspendOnSuccess {
            // A success with a null body emits nothing and calls neither callback, so the flow
            // completes empty.
            data?.let {
                emit(it)
                // Here onSuccess follows the emit; addDevice and checkDeviceInfo call it before
                // emitting.
                onSuccess()
            }
        }.onError {
            // An error response and a thrown exception both end here with sandwich's message, and
            // nothing is emitted in either case.
            onError(message())
        }.onException {
            onError(message())
        }
    }.flowOn(Dispatchers.IO)

    @WorkerThread
    suspend fun otpVerify(
        otpVerifyRequest: OtpVerifyRequest, onSuccess: () -> Unit,
        onError: (String?) -> Unit
    ): Flow<OtpVerifyResponse> = flow {
        val response = valatekService.otpVerify(otpVerifyRequest)
        response.suspendOnSuccess {
            data?.let {
                emit(it)
                onSuccess()
            }
        }.onError {
            onError(message())
        }.onException {
            onError(message())
        }
    }.flowOn(Dispatchers.IO)

    @WorkerThread
    suspend fun addDevice(
        deviceAddRequest: DeviceAddRequest, onSuccess: () -> Unit,
        onError: (String?) -> Unit
    ): Flow<DeviceAddResponse> = flow {
        val response = valatekService.addDevice(deviceAddRequest)
        response.suspendOnSuccess {
            data?.let {
                // onSuccess fires first, then Thread.sleep blocks an IO thread for one second
                // before the body is emitted.
                onSuccess()
                Thread.sleep(1000)
                emit(it)
            }
        }.onError {
            onError(message())
        }.onException {
            onError(message())
        }
    }.flowOn(Dispatchers.IO)

    @WorkerThread
    suspend fun checkDeviceInfo(
        deviceAddRequest: DeviceAddRequest, onSuccess: () -> Unit,
        onError: (String?) -> Unit
    ): Flow<DeviceAddResponse> = flow {
        // Same request and response types as addDevice, sent to the checkDeviceInfo endpoint.
        val response = valatekService.checkDeviceInfo(deviceAddRequest)
        response.suspendOnSuccess {
            data?.let {
                onSuccess()
                Thread.sleep(1000)
                emit(it)
            }
        }.onError {
            onError(message())
        }.onException {
            onError(message())
        }
    }.flowOn(Dispatchers.IO)

    @WorkerThread
    suspend fun changeDeviceName(
        changeDeviceNameRequest: ChangeDeviceNameRequest,
        onSuccess: () -> Unit,
        onError: (String?) -> Unit
    ): Flow<ChangeDeviceNameResponse> = flow {
        val response = valatekService.changeDeviceName(changeDeviceNameRequest)
        response.suspendOnSuccess {
            data?.let {
                // No delay here: onSuccess runs and the body is emitted right after.
                onSuccess()
                emit(it)
            }
        }.onError {
            onError(message())
        }.onException {
            onError(message())
        }
    }.flowOn(Dispatchers.IO)

}
