/*
 * Feeds data-only messages to JalviRoMessagingService and reads what it posts through
 * Robolectric's NotificationManager shadow. The expected alert goes to channel gig_alerts, is
 * tagged by tag, else gigId, else title, and opens MainActivity with the gig id. Nothing is posted
 * without a title or with notifications off. A new push token only sets a flag in
 * jalviro_settings, and prefs set through the module round-trip as strings.
 */
package com.jalviro.app

import android.app.NotificationManager
import com.facebook.react.bridge.Promise
import com.google.firebase.messaging.RemoteMessage
import com.jalviro.app.device.JalviRoMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingTest {

  private val app = RuntimeEnvironment.getApplication()
  private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
  private val service = Robolectric.setupService(JalviRoMessagingService::class.java)

  private fun receive(vararg data: Pair<String, String>) =
    service.onMessageReceived(RemoteMessage.Builder("sender").setData(mapOf(*data)).build())

  @Test
  fun pushMessagePostsAGigAlertThatOpensTheGig() {
    receive("title" to "New gig", "body" to "Jazz trio, 2 km", "gigId" to "g7")

    assertEquals(1, notifications.allNotifications.size)
    // Alerts are looked up by tag with id 1, so distinct tags keep distinct notifications.
    val alert = notifications.getNotification("g7", 1)
    assertEquals("gig_alerts", alert.channelId)
    assertEquals("New gig", alert.extras.getString("android.title"))
    // savedIntent is the Intent wrapped by the alert's tap PendingIntent.
    val open = shadowOf(alert.contentIntent).savedIntent
    assertEquals(MainActivity::class.java.name, open.component!!.className)
    assertEquals("g7", open.getStringExtra("jalviro_gig_id"))
  }

  @Test
  fun alertTagIsTheTagElseTheGigIdElseTheTitle() {
    receive("title" to "A", "gigId" to "g1", "tag" to "t1")
    // An empty tag counts as absent, so g2 is used.
    receive("title" to "B", "gigId" to "g2", "tag" to "")
    receive("title" to "C")

    assertNotNull(notifications.getNotification("t1", 1))
    assertNotNull(notifications.getNotification("g2", 1))
    assertNotNull(notifications.getNotification("C", 1))
  }

  @Test
  fun noTitleOrNotificationsOffPostsNothing() {
    receive("body" to "b", "gigId" to "g1")
    notifications.setNotificationsEnabled(false)
    receive("title" to "t", "gigId" to "g2")

    assertTrue(notifications.allNotifications.isEmpty())
  }

  @Test
  fun newTokenIsFlaggedAndWithoutFirebaseTheTokenIsEmpty() {
    service.onNewToken("token")
    val prefs = app.getSharedPreferences("jalviro_settings", 0)
    // The flag is stored as the string 1, not as a boolean.
    assertEquals("1", prefs.getString("push_token_changed", null))

    var token: Any? = null
    jsModule().getPushToken(object : Promise {
      override fun resolve(value: Any?) { token = value }
    })
    assertEquals("", token)
    // Resolving an empty token leaves the flag set.
    assertEquals("1", prefs.getString("push_token_changed", null))
  }

  @Test
  fun prefsKeepStringsAndAMissingKeyReadsEmpty() {
    jsModule().setPref("units", "km")

    assertEquals("km", jsModule().getPref("units"))
    // A key that was never written reads as an empty string, not null.
    assertEquals("", jsModule().getPref("never_set"))
  }
}
