// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// the delegate of the new architecture; nothing renders here, so fabricEnabled changes nothing.
package com.facebook.react.defaults

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

class DefaultReactActivityDelegate(activity: ReactActivity, mainComponentName: String?, fabricEnabled: Boolean) :
  ReactActivityDelegate(activity, mainComponentName)
