// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// the host keeps the app's packages and, once started, a context that finds native modules through them.
package com.facebook.react

import android.content.Context
import com.facebook.react.bridge.ReactApplicationContext

class ReactHost(private val context: Context, private val packages: List<ReactPackage>) {
  /** The JS component this host was started for; null before [start]. */
  var startedComponent: String? = null
    private set

  var currentReactContext: ReactApplicationContext? = null
    private set

  fun start(componentName: String?) {
    startedComponent = componentName
    currentReactContext = ReactApplicationContext(context, packages)
  }
}
