/*
 * Receives Firebase Cloud Messaging pushes and hands each message's data payload to SysUtil.
 */
package com.telnovan.huangmei.tool

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telnovan.huangmei.utils.SysUtil

class FirebaseNotiService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Only the key-value data entries are forwarded; any notification title or body is not.
        SysUtil.handleEntries(message.data.entries)
    }
}
