/*
 * Declares the Retrofit POST calls for adding devices, one-time-password checks and renaming
 * devices. Each call sends one request model as the body and returns a Sandwich ApiResponse
 * wrapping the matching response model, so failures come back as values rather than results the
 * caller reads directly.
 */
package com.solmevio.navixy.gpstracker.network

import com.solmevio.navixy.gpstracker.model.valatkmodel.ChangeDeviceNameRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.ChangeDeviceNameResponse
import com.solmevio.navixy.gpstracker.model.valatkmodel.DeviceAddRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.DeviceAddResponse
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpSendRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpSendResponse
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpVerifyRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpVerifyResponse
import com.skydoves.sandwich.ApiResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface ValatekService {

    @POST("/api/device")
    suspend fun addDevice(@Body deviceAddRequest: DeviceAddRequest) : ApiResponse<DeviceAddResponse>

    /**
     * Takes the same DeviceAddRequest and parses the same DeviceAddResponse as addDevice; only the
     * endpoint differs.
     */
    @POST("/api/checkDeviceInfo")
    suspend fun checkDeviceInfo(@Body deviceAddRequest: DeviceAddRequest) : ApiResponse<DeviceAddResponse>

    @POST("/api/otprequest")
    suspend fun otpRequest(@Body otpSendRequest: OtpSendRequest) : ApiResponse<OtpSendResponse>

    @POST("/api/otpverify")
    suspend fun otpVerify(@Body otpVerifyRequest: OtpVerifyRequest) : ApiResponse<OtpVerifyResponse>


    @POST("/api/changeDeviceName")
    suspend fun changeDeviceName(@Body changeDeviceNameRequest: ChangeDeviceNameRequest) : ApiResponse<ChangeDeviceNameResponse>
}
