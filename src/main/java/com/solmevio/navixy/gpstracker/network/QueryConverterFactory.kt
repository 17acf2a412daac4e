/*
 * Retrofit asks this factory when it turns a parameter into a string; only Date is handled here.
 */
package com.solmevio.navixy.gpstracker.network

import com.solmevio.navixy.gpstracker.util.ISO8601Utils
import java.lang.reflect.Type
import java.util.Date
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Writes Date query values in ISO-8601 (UTC), the form the tracking server reads.
 */
class QueryConverterFactory : Converter.Factory() {

    /**
     * Returning null for any other type lets Retrofit fall back to its other converters.
     */
    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? =
        if (type == Date::class.java) Converter<Date, String> { ISO8601Utils.format(it) } else null

    companion object {
        fun create() = QueryConverterFactory()
    }
}
