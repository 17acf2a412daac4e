/*
 * Plugs into Retrofit as a converter factory that handles only String bodies. Responses are read
 * as raw text and String request values are sent as text/plain; every other type is left to later
 * factories.
 */
package com.solmevio.navixy.gpstracker.network.conversion

import java.lang.reflect.Type

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class LyricsConverterFactory : Converter.Factory() {
    companion object {
        /**
         * With no charset in this type, OkHttp encodes the string as UTF-8 and adds that charset
         * to the header.
         */
        private val MEDIA_TYPE = "text/plain".toMediaTypeOrNull()
    }

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<Annotation?>?,
        retrofit: Retrofit?
    ): Converter<ResponseBody?, *>? {
        // Returning null tells Retrofit this factory cannot convert the type, so it tries the next
        // one.
        return when (type) {
            String::class.java -> {
                object : Converter<ResponseBody?, String?> {
                    override fun convert(responseBody: ResponseBody?): String {
                        // string() buffers the entire body and closes it.
                        return responseBody!!.string()
                    }
                }
            }
            else -> null
        }
    }

    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<Annotation?>?,
        methodAnnotations: Array<Annotation?>?,
        retrofit: Retrofit?
    ): Converter<*, RequestBody?>? {
        return when (type) {
            String::class.java -> {
                object : Converter<String?, RequestBody?> {
                    override fun convert(value: String?): RequestBody {
                        return RequestBody.create(MEDIA_TYPE, value!!)
                    }
                }
            }
            else -> null
        }
    }
}
