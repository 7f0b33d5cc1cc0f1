package com.jalviro.app.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Shows a fired reminder and forgets it from the stored plan; after a reboot, schedules the stored
 * plan again.
 */
class ReminderReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    val action = intent.action ?: return
    if (action == Intent.ACTION_BOOT_COMPLETED) {
      ReminderScheduler.restore(context)
    } else if (action.startsWith("${ReminderScheduler.ACTION_FIRE}.")) {
      val id = intent.getStringExtra(ReminderScheduler.EXTRA_ID) ?: return
      ReminderScheduler.forget(context, id)
      ReminderScheduler.show(
        context,
        id,
        intent.getStringExtra(ReminderScheduler.EXTRA_TITLE) ?: "",
        intent.getStringExtra(ReminderScheduler.EXTRA_BODY) ?: "",
      )
    }
  }
}
