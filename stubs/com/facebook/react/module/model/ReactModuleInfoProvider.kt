// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// a package's module infos, by module name.
package com.facebook.react.module.model

fun interface ReactModuleInfoProvider {
  fun getReactModuleInfos(): Map<String, ReactModuleInfo>
}
