// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// marks a module of the new architecture.
package com.facebook.react.turbomodule.core.interfaces

interface TurboModule
