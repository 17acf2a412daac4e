/*
 * Sandwich calls map when a response fails with an error status, turning that failure into an
 * ErrorEnvelope.
 */
package com.solmevio.navixy.gpstracker.network

import com.solmevio.navixy.gpstracker.model.pokedexmodel.ErrorEnvelope
import com.skydoves.sandwich.ApiErrorModelMapper
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

/**
 * Maps an error response to an [ErrorEnvelope]: its status code, message and body text.
 */
object ErrorEnvelopeMapper : ApiErrorModelMapper<ErrorEnvelope> {
    /**
     * A missing error body becomes an empty string. Reading the body consumes it, so it can be
     * read only once.
     */
    override fun map(apiErrorResponse: ApiResponse.Failure.Error<*>): ErrorEnvelope =
        ErrorEnvelope(
            apiErrorResponse.statusCode.code,
            apiErrorResponse.message(),
            apiErrorResponse.errorBody?.string().orEmpty()
        )
}
