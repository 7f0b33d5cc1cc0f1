// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// the application's context, which finds a native module by name by asking the host's packages in order.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper
import com.facebook.react.ReactPackage

class ReactApplicationContext(base: Context, private val packages: List<ReactPackage> = emptyList()) : ContextWrapper(base) {
  fun getNativeModule(name: String): NativeModule? = packages.firstNotNullOfOrNull { it.getModule(name, this) }
}
