// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// a native module that keeps the application's context.
package com.facebook.react.bridge

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) : NativeModule
