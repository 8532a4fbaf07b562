/*
 * Checks that a push message becomes a notification that opens MainActivity. receive() hands one
 * RemoteMessage to a new FcmNotification service. It then returns every posted notification as a
 * title and text pair, checking each one's content intent on the way. A data-only message uses its
 * title and message keys. A message with a notification part shows that part even when data keys
 * are present.
 */
package com.fenrevia.baobab

import android.app.NotificationManager
import android.content.Context
import com.fenrevia.baobab.notifications.FcmNotification
import com.fenrevia.baobab.view.activities.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PushTest : AppTest() {

    private fun receive(message: RemoteMessage): List<Pair<String, String>> {
        // setupService creates the service and runs its creation as the system would;
        // onMessageReceived is then called on it directly.
        Robolectric.setupService(FcmNotification::class.java).onMessageReceived(message)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications.map {
            // Every notification's content intent must target MainActivity, whichever kind of
            // message produced it.
            assertEquals(MainActivity::class.java.name, shadowOf(it.contentIntent).savedIntent.component!!.className)
            shadowOf(it).contentTitle.toString() to shadowOf(it).contentText.toString()
        }
    }

    @Test
    fun dataMessagePostsANotificationThatOpensMain() {
        assertEquals(listOf("New tale" to "Read The Patient Tortoise"),
            receive(RemoteMessage(mapOf("title" to "New tale", "message" to "Read The Patient Tortoise"))))
    }

    @Test
    fun notificationMessagePostsItsTitleAndBodyAndReplacesTheDataOne() {
        assertEquals(listOf("Poem" to "Rain Song"), receive(RemoteMessage(notification = RemoteMessage.Notification("Poem", "Rain Song"))))
        // allNotifications also lists what earlier calls posted, so a single pair here means the
        // second notification replaced the first one.
        assertEquals(listOf("Both" to "second"),
            receive(RemoteMessage(mapOf("title" to "Data", "message" to "first"), RemoteMessage.Notification("Both", "second"))))
    }
}
