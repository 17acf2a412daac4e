/*
 * Names five session states; the enum holds no data or logic.
 */
package com.solmevio.navixy.gpstracker.network

enum class SessionStatus {
    SESSION_NONE,
    SESSION_UNKNOWN,
    SESSION_VALID,
    SESSION_INVALID,
    SESSION_INVALID_TOKEN
}
