package com.jalviro.app

import android.content.Intent
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.jalviro.app.device.JalviRoMessagingService

class MainActivity : ReactActivity() {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "JalviRo"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flag.
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled)

  // A tapped alert either starts this activity or hands it a new intent, so
  // the gig id is stashed from both paths for JS to pick up.
  override fun onCreate(savedInstanceState: Bundle?) {
    // Stored before super.onCreate so the gig id is in prefs, and gone from the intent, before
    // React starts and JS can ask for it.
    JalviRoMessagingService.rememberLaunchIntent(this, intent)
    super.onCreate(savedInstanceState)
  }

  override fun onNewIntent(intent: Intent) {
    // Same order as onCreate. An intent without the extra leaves any earlier pending id in place.
    JalviRoMessagingService.rememberLaunchIntent(this, intent)
    super.onNewIntent(intent)
  }
}
