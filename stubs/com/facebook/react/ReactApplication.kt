// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// the application that owns the React host.
package com.facebook.react

interface ReactApplication {
  val reactHost: ReactHost
}
