// Stand-in for Firebase Cloud Messaging's service (not served here): the push server that hands
// messages to onMessageReceived can't be had, so a caller hands in the RemoteMessage itself.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
