// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// marks a method that JS may call.
package com.facebook.react.bridge

annotation class ReactMethod(val isBlockingSynchronousMethod: Boolean = false)
