package com.jalviro.app.device

import android.content.Context
import android.content.SharedPreferences
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.jalviro.app.device.JalviRoMessagingService.Companion.PREFS
import com.jalviro.app.specs.NativeJalviRoSpec
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

class JalviRoModule(context: ReactApplicationContext) : NativeJalviRoSpec(context) {

  /**
   * JalviRoMessagingService's file, so pending gigs and the token flag it stores are seen here.
   */
  private val prefs: SharedPreferences
    get() = reactApplicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

  override fun getName() = NAME

  /**
   * A missing key reads as "", never null.
   */
  override fun getPref(key: String): String = prefs.getString(key, "") ?: ""

  /**
   * JS keys share the file with KEY_PENDING_GIG and KEY_TOKEN_CHANGED.
   */
  override fun setPref(key: String, value: String) {
    prefs.edit().putString(key, value).apply()
  }

  override fun setReminders(json: String) {
    ReminderScheduler.replaceAll(reactApplicationContext, json)
  }

  /**
   * The promise always resolves and never rejects. "" stands for every failure, including no
   * Firebase app.
   */
  override fun getPushToken(promise: Promise) {
    try {
      // Builds without a Firebase config have no app to ask for a token.
      if (FirebaseApp.getApps(reactApplicationContext).isEmpty()) {
        promise.resolve("")
        return
      }

      FirebaseMessaging.getInstance().token
        .addOnSuccessListener { token ->
          // JS now has the current token, so the rotation flag is cleared.
          prefs.edit().remove(JalviRoMessagingService.KEY_TOKEN_CHANGED).apply()
          promise.resolve(token ?: "")
        }
        .addOnFailureListener { promise.resolve("") }
    } catch (error: Throwable) {
      promise.resolve("")
    }
  }

  /**
   * Read-and-clear: a second call returns "" until another alert tap stores a new id.
   */
  override fun consumePendingGigId(): String {
    val pending = prefs.getString(JalviRoMessagingService.KEY_PENDING_GIG, "") ?: ""
    if (pending.isNotEmpty()) {
      prefs.edit().remove(JalviRoMessagingService.KEY_PENDING_GIG).apply()
    }
    return pending
  }

  companion object {
    const val NAME = "NativeJalviRo"
  }
}
