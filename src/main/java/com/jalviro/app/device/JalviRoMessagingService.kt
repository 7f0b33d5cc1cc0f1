package com.jalviro.app.device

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
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Shows a gig alert when FCM delivers a data message, and records token
 * rotations for the JS side.
 */
class JalviRoMessagingService : FirebaseMessagingService() {

  override fun onMessageReceived(message: RemoteMessage) {
    val data = message.data
    // A data message without a title shows nothing. A missing body becomes empty text.
    val title = data["title"] ?: return
    val body = data["body"] ?: ""
    val gigId = data["gigId"]

    // The tag groups alerts: an explicit non-empty tag wins, then the gig id,
    // then the title.
    val tag = data["tag"]?.takeIf { it.isNotEmpty() } ?: gigId ?: title
    show(applicationContext, tag, title, body, gigId)
  }

  // Flag the rotation; the flag is cleared once JS fetches the fresh token.
  override fun onNewToken(token: String) {
    // Only a "1" marker is kept, not the token. JS reads the token itself through getPushToken.
    applicationContext.getSharedPreferences(PREFS, MODE_PRIVATE)
      .edit()
      .putString(KEY_TOKEN_CHANGED, "1")
      .apply()
  }

  companion object {
    const val CHANNEL_ID = "gig_alerts"
    const val EXTRA_GIG_ID = "jalviro_gig_id"
    const val KEY_PENDING_GIG = "pending_gig"
    const val KEY_TOKEN_CHANGED = "push_token_changed"
    const val PREFS = "jalviro_settings"

    fun show(context: Context, tag: String, title: String, body: String, gigId: String?) {
      ensureChannel(context)

      val open = Intent(context, MainActivity::class.java)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
      // With no gig id, a tap just opens the app and rememberLaunchIntent stores nothing.
      if (gigId != null) open.putExtra(EXTRA_GIG_ID, gigId)

      // Extras don't distinguish PendingIntents, but the request code does. Each tag keeps its own
      // gig id. A repeat tag, or a hash collision, overwrites the earlier extra through
      // FLAG_UPDATE_CURRENT.
      val pending = PendingIntent.getActivity(
        context,
        tag.hashCode(),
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
        .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
        .setContentIntent(pending)
        .setAutoCancel(true)
        .build()

      // The channel is still created above even when notifications are off.
      val manager = NotificationManagerCompat.from(context)
      // Nothing to show when the user has turned notifications off.
      if (!manager.areNotificationsEnabled()) return

      try {
        manager.notify(tag, 1, notification)
      } catch (_: SecurityException) {
        // Permission revoked in the meantime — nothing to do.
      }
    }

    private fun ensureChannel(context: Context) {
      // Channels exist only from API 26 (O). Below that the builder ignores CHANNEL_ID.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
      val manager = context.getSystemService(NotificationManager::class.java) ?: return
      // An existing channel is left alone, so edits to its name or importance here reach only
      // fresh installs.
      if (manager.getNotificationChannel(CHANNEL_ID) != null) return

      manager.createNotificationChannel(
        NotificationChannel(CHANNEL_ID, "New gigs near you", NotificationManager.IMPORTANCE_HIGH)
          .apply { description = "When a gig is posted inside your working range" },
      )
    }

    /**
     * Stashes the gig id from a notification's launch intent so
     * consumePendingGigId() can hand it to JS, then strips it from the
     * intent so it is not picked up twice.
     */
    fun rememberLaunchIntent(context: Context, intent: Intent?) {
      val gigId = intent?.getStringExtra(EXTRA_GIG_ID) ?: return
      context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        .putString(KEY_PENDING_GIG, gigId)
        .apply()
      intent.removeExtra(EXTRA_GIG_ID)
    }
  }
}
