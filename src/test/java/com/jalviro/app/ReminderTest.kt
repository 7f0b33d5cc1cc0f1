/*
 * Tests the reminder plan that JS hands to setReminders as a JSON array of id, at, title and body.
 * Valid future entries are stored under list in jalviro_reminders, each with its own alarm. A
 * fired alarm reaches ReminderReceiver, which shows it on gig_reminders and drops it from the
 * store, and boot schedules the stored plan again. Helpers build entries and plans, read back
 * stored ids and look up an entry's alarm intent.
 */
package com.jalviro.app

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import com.jalviro.app.device.ReminderReceiver
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTest {

  private val app = RuntimeEnvironment.getApplication()
  private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
  private val store = app.getSharedPreferences("jalviro_reminders", 0)
  /**
   * One hour ahead in milliseconds, so entries that use the default time are in the future.
   */
  private val future = System.currentTimeMillis() + 3_600_000

  private fun entry(id: String, at: Any = future) = JSONObject().put("id", id).put("at", at).put("title", "T $id").put("body", "B $id")

  private fun plan(vararg entries: JSONObject) = JSONArray(entries.toList()).toString()

  private fun storedIds(): List<String> {
    val list = JSONArray(store.getString("list", "[]"))
    return (0 until list.length()).map { list.getJSONObject(it).getString("id") }
  }

  /**
   * Rebuilds the alarm's PendingIntent with request code id.hashCode() and the per-id action.
   * FLAG_NO_CREATE makes the result null when no such intent is registered, so null means that id
   * has no live alarm.
   */
  private fun alarmFor(id: String): PendingIntent? =
    PendingIntent.getBroadcast(
      app,
      id.hashCode(),
      Intent(app, ReminderReceiver::class.java).setAction("com.jalviro.app.REMINDER.$id"),
      PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE,
    )

  @Test
  fun firedReminderIsShownAndForgotten() {
    jsModule().setReminders(plan(entry("r1"), entry("r2", future + 60_000)))
    assertEquals(2, alarms.scheduledAlarms.size)
    assertEquals(listOf("r1", "r2"), storedIds())

    alarmFor("r1")!!.send()
    // The broadcast is delivered only once the main looper runs.
    shadowOf(Looper.getMainLooper()).idle()

    val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    assertEquals("gig_reminders", shown.channelId)
    assertEquals("T r1", shown.extras.getString("android.title"))
    assertEquals("B r1", shown.extras.getString("android.text"))
    assertEquals(listOf("r2"), storedIds())
  }

  @Test
  fun bootSchedulesTheStoredPlanAgain() {
    // An at of 1000 ms is long past, so restore drops old from both the alarms and the store.
    store.edit().putString("list", plan(entry("r1"), entry("old", 1000))).commit()

    app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
    shadowOf(Looper.getMainLooper()).idle()

    assertNotNull(alarmFor("r1"))
    assertEquals(1, alarms.scheduledAlarms.size)
    assertEquals(listOf("r1"), storedIds())
  }

  @Test
  fun onlyValidFutureEntriesAreKeptAtMost64InOrder() {
    val valid = (1..70).map { entry("v$it") }.toTypedArray()
    // The three invalid entries (past, empty id, non-numeric at) are dropped, and the 70 valid
    // ones are cut to the first 64 in input order.
    jsModule().setReminders(plan(entry("past", 1000), entry(""), entry("nan", "soon"), *valid))

    assertEquals(64, alarms.scheduledAlarms.size)
    assertEquals((1..64).map { "v$it" }, storedIds())
  }

  @Test
  fun newPlanCancelsTheOldAlarms() {
    jsModule().setReminders(plan(entry("a"), entry("b")))
    jsModule().setReminders(plan(entry("b")))

    assertNull(alarmFor("a"))
    assertNotNull(alarmFor("b"))
    assertEquals(1, alarms.scheduledAlarms.size)
  }

  @Test
  fun corruptStoredPlanReadsAsEmpty() {
    // An unreadable stored list must not stop a new plan from being saved.
    store.edit().putString("list", "{not json").commit()

    jsModule().setReminders(plan(entry("r1")))

    assertEquals(listOf("r1"), storedIds())
  }
}
