/*
 * Hands each Throwable to Timber.e, so it can serve wherever RxJava expects a Consumer<Throwable>.
 */
package com.solmevio.navixy.gpstracker.repository

import io.reactivex.functions.Consumer

import timber.log.Timber

/**
 * Generic ERROR logger using Timber
 */
object DashRepositoryErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
