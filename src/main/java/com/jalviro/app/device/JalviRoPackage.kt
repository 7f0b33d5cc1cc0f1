package com.jalviro.app.device

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class JalviRoPackage : BaseReactPackage() {

  /**
   * Only NativeJalviRo is served here. null lets other packages answer other names.
   */
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == JalviRoModule.NAME) JalviRoModule(reactContext) else null

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider = ReactModuleInfoProvider {
    // isTurboModule must match the NativeJalviRoSpec base. needsEagerInit false means the module
    // is created on first JS access.
    mapOf(
      JalviRoModule.NAME to
        ReactModuleInfo(
          /* name= */ JalviRoModule.NAME,
          /* className= */ JalviRoModule.NAME,
          /* canOverrideExistingModule= */ false,
          /* needsEagerInit= */ false,
          /* isCxxModule= */ false,
          /* isTurboModule= */ true,
        ),
    )
  }
}
