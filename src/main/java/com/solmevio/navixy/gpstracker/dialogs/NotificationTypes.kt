/*
 * The notification type codes are distinct powers of two, so they can be combined with OR as bit
 * flags.
 */
package com.solmevio.navixy.gpstracker.dialogs

class NotificationTypes {
    companion object {
        const val NOTIFICATION_TYPE_PUSH_FIREBASE:Int = 1
        const val NOTIFICATION_TYPE_PUSH_SMS:Int = 2
        const val NOTIFICATION_TYPE_PUSH_CALL:Int = 4
    }

}
