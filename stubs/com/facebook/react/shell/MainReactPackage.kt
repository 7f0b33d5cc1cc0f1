// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// React Native's core package; its own core modules are not part of this stand-in.
package com.facebook.react.shell

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class MainReactPackage : ReactPackage {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? = null
}
