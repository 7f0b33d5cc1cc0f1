// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// load() turns the new architecture on.
package com.facebook.react.defaults

object DefaultNewArchitectureEntryPoint {
  var fabricEnabled: Boolean = false
    private set

  @JvmStatic
  fun load() {
    fabricEnabled = true
  }
}
