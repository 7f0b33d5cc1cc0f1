// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// how an asynchronous method answers JS.
package com.facebook.react.bridge

interface Promise {
  fun resolve(value: Any?)
}
