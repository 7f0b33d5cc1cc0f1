// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// a module that JS finds by its name.
package com.facebook.react.bridge

interface NativeModule {
  fun getName(): String
}
