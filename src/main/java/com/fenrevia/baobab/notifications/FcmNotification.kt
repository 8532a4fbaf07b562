/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification that opens
 * MainActivity when tapped. onMessageReceived takes text from the data map, from the notification
 * payload, or from both, and passes each title and body pair to sendNotification. sendNotification
 * builds the tap intent, creates the channel on API 26+ and posts under a fixed id.
 */
package com.fenrevia.baobab.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenrevia.baobab.R
import com.fenrevia.baobab.view.activities.MainActivity

class FcmNotification : FirebaseMessagingService() {

    val TAG = String::class.java.simpleName

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        if(remoteMessage.data.isEmpty()){

        }

        // A missing "message" or "title" key leaves that text out of the notification.
        if (remoteMessage.data != null && remoteMessage.data.isNotEmpty()) {
            sendNotification(remoteMessage.data["message"], remoteMessage.data["title"])
        }

        // Notification payloads reach this method only while the app is in the foreground. A
        // message carrying both a data map and a notification payload posts twice, and the second
        // post replaces the first because both use id 0.
        if (remoteMessage.notification!=null) {

            sendNotification(remoteMessage.notification?.body, remoteMessage.notification?.title)
        }
    }

    private fun sendNotification(messageBody: String?, title: String?) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets the tap fire only once. FLAG_ACTIVITY_CLEAR_TOP reuses a running
        // MainActivity and clears the activities above it.
        val pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT)

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+
            val channel = NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_HIGH)
            // Creating a channel whose id already exists adds no duplicate, so doing it on every
            // message is harmless. It must come before notify, or the post has no channel on API
            // 26+.
            notificationManager.createNotificationChannel(channel)
        }

        // With a fixed id, each new notification replaces the previous one instead of stacking.
        val notificationId = 0
        notificationManager.notify(notificationId, notificationBuilder.build())

    }

}
