// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// a package answers React's module lookup by name.
package com.facebook.react

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

interface ReactPackage {
  /** The module called [name], or null to let another package answer. */
  fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule?
}
