// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// a package whose modules are created on lookup and described by module info.
package com.facebook.react

import com.facebook.react.module.model.ReactModuleInfoProvider

abstract class BaseReactPackage : ReactPackage {
  abstract fun getReactModuleInfoProvider(): ReactModuleInfoProvider
}
