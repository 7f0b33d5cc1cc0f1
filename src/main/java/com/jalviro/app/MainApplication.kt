/*
 * Builds the app's React Native host from the autolinked packages plus JalviRoPackage, and loads
 * React Native once the application is created.
 */
package com.jalviro.app

import android.app.Application
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint.loadReactNative
import com.facebook.react.defaults.DefaultReactHost.getDefaultReactHost
import com.jalviro.app.device.JalviRoPackage

class MainApplication : Application(), ReactApplication {

  /**
   * The lazy delegate builds the host on first access and then returns that same host for the life
   * of the process.
   */
  override val reactHost: ReactHost by lazy {
    getDefaultReactHost(
      applicationContext,
      PackageList(this).packages.apply {
        // The app's own NativeJalviRo module, next to the autolinked packages.
        add(JalviRoPackage())
      },
    )
  }

  override fun onCreate() {
    super.onCreate()
    loadReactNative(this)
  }
}
