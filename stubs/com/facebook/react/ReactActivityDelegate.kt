// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// starts the application's React host for the activity's main component.
package com.facebook.react

open class ReactActivityDelegate(private val activity: ReactActivity, private val mainComponentName: String?) {
  open fun onCreate() {
    (activity.application as ReactApplication).reactHost.start(mainComponentName)
  }
}
