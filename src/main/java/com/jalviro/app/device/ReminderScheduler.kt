package com.jalviro.app.device

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.jalviro.app.MainActivity
import com.jalviro.app.R
import org.json.JSONArray

/**
 * Schedules gig reminders as OS alarms so they fire with the app closed.
 *
 * The JS side hands over the whole plan; the previously stored plan is
 * cancelled and the new one scheduled and stored in its place.
 */
object ReminderScheduler {

  private const val STORE = "jalviro_reminders"
  private const val KEY_LIST = "list"
  /**
   * Cap on stored and scheduled entries. The first 64 valid future ones, in list order, win, and
   * the rest are dropped.
   */
  private const val MAX_REMINDERS = 64

  const val CHANNEL_ID = "gig_reminders"
  const val ACTION_FIRE = "com.jalviro.app.REMINDER"
  const val EXTRA_ID = "id"
  const val EXTRA_TITLE = "title"
  const val EXTRA_BODY = "body"

  /**
   * Replaces the full plan. Anything currently scheduled but absent from
   * [json] is treated as cancelled. Pass "[]" to clear everything.
   */
  fun replaceAll(context: Context, json: String) {
    val store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE)
    // A stored plan that is missing or corrupt parses as empty, so nothing is cancelled.
    val previous = parse(store.getString(KEY_LIST, "[]"))

    // Cancelling is by the exact intent we created, so it never needs the
    // previous payload to hand, only the id.
    for (i in 0 until previous.length()) {
      // Every old alarm is cancelled, even ids that reappear in the new plan. They are scheduled
      // again below.
      cancel(context, previous.getJSONObject(i).optString("id"))
    }

    val next = parse(json)
    val kept = scheduleList(context, next)
    // Only the entries actually scheduled are stored, so past or invalid ones vanish from the
    // plan.
    store.edit().putString(KEY_LIST, kept.toString()).apply()
  }

  /** Re-registers the stored plan, dropping entries already in the past. */
  fun restore(context: Context) {
    val store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE)
    // Alarms already registered are simply re-set with the same identity, which replaces them.
    val kept = scheduleList(context, parse(store.getString(KEY_LIST, "[]")))
    store.edit().putString(KEY_LIST, kept.toString()).apply()
  }

  /** Removes one reminder from the stored plan. */
  fun forget(context: Context, id: String) {
    val store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE)
    val list = parse(store.getString(KEY_LIST, "[]"))
    val filtered = JSONArray()
    for (i in 0 until list.length()) {
      val item = list.getJSONObject(i)
      // Entries whose id matches are dropped. All others keep their order.
      if (item.optString("id") != id) filtered.put(item)
    }
    store.edit().putString(KEY_LIST, filtered.toString()).apply()
  }

  fun show(context: Context, id: String, title: String, body: String) {
    ensureChannel(context)

    // No gig id extra is added, so tapping a reminder only opens the app.
    val open = Intent(context, MainActivity::class.java)
      .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    val pending = PendingIntent.getActivity(
      context,
      id.hashCode(),
      open,
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    )

    val notification = NotificationCompat.Builder(context, CHANNEL_ID)
      .setSmallIcon(R.drawable.ic_stat_jalviro)
      .setColor(0xFFFF5864.toInt())
      .setContentTitle(title)
      .setContentText(body)
      .setStyle(NotificationCompat.BigTextStyle().bigText(body))
      .setPriority(NotificationCompat.PRIORITY_HIGH)
      .setCategory(NotificationCompat.CATEGORY_REMINDER)
      .setContentIntent(pending)
      .setAutoCancel(true)
      .build()

    val manager = NotificationManagerCompat.from(context)
    if (!manager.areNotificationsEnabled()) return

    try {
      // Firing the same id again replaces its notification rather than stacking.
      manager.notify(id.hashCode(), notification)
    } catch (_: SecurityException) {
      // Notifications were revoked between scheduling and firing — nothing
      // useful to do about it from here.
    }
  }

  private fun scheduleList(context: Context, list: JSONArray): JSONArray {
    val now = System.currentTimeMillis()
    val kept = JSONArray()
    for (i in 0 until list.length()) {
      if (kept.length() >= MAX_REMINDERS) break

      val item = list.optJSONObject(i) ?: continue
      val id = item.optString("id")
      // "at" is epoch milliseconds read as a double, since JS numbers are doubles. 1500.9 becomes
      // 1500. A missing or non-numeric value gives 0, which is always in the past.
      val at = item.optDouble("at", 0.0).toLong()
      if (id.isEmpty() || at <= now) continue

      schedule(context, id, at, item.optString("title"), item.optString("body"))
      kept.put(item)
    }
    return kept
  }

  private fun schedule(context: Context, id: String, at: Long, title: String, body: String) {
    val alarms = context.getSystemService(AlarmManager::class.java) ?: return

    val intent = fireIntent(context, id)
      .putExtra(EXTRA_TITLE, title)
      .putExtra(EXTRA_BODY, body)

    // Identity is the per-id action plus id.hashCode(). Rescheduling an id replaces its alarm and
    // refreshes title and body through FLAG_UPDATE_CURRENT.
    val pending = PendingIntent.getBroadcast(
      context,
      id.hashCode(),
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    )

    // This alarm is inexact and may fire late, but it can still fire while the device is idle.
    alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pending)
  }

  private fun cancel(context: Context, id: String) {
    if (id.isEmpty()) return
    val alarms = context.getSystemService(AlarmManager::class.java) ?: return
    // Extras don't affect matching, so an intent without title or body finds the scheduled one.
    // FLAG_NO_CREATE yields null when nothing was scheduled.
    val pending = PendingIntent.getBroadcast(
      context,
      id.hashCode(),
      fireIntent(context, id),
      PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE,
    ) ?: return
    alarms.cancel(pending)
    // This also drops the PendingIntent itself, so a later FLAG_NO_CREATE lookup no longer finds
    // it.
    pending.cancel()
  }

  // The action has to be unique per id: two alarms to the same component
  // differing only in extras compare as equal to the system.
  private fun fireIntent(context: Context, id: String): Intent =
    Intent(context, ReminderReceiver::class.java)
      .setAction("$ACTION_FIRE.$id")
      .putExtra(EXTRA_ID, id)

  private fun ensureChannel(context: Context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val manager = context.getSystemService(NotificationManager::class.java) ?: return
    if (manager.getNotificationChannel(CHANNEL_ID) != null) return

    manager.createNotificationChannel(
      NotificationChannel(CHANNEL_ID, "Gig reminders", NotificationManager.IMPORTANCE_HIGH)
        .apply { description = "Heads-up before a gig you're booked for starts" },
    )
  }

  private fun parse(json: String?): JSONArray =
    try {
      // Null or malformed input becomes an empty array, never an exception.
      JSONArray(json ?: "[]")
    } catch (_: Exception) {
      JSONArray()
    }
}
