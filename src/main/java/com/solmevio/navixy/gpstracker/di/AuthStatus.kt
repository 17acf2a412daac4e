/*
 * Two login states that LoggedInLifecycle maps to Scarlet lifecycle states.
 */
package com.solmevio.navixy.gpstracker.di

enum class AuthStatus {
    LOGGED_IN,
    LOGGED_OUT,
}
