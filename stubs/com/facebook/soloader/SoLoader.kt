// Stand-in for SoLoader, which loads Android-native libraries: none exist on a JVM here (the real one fails under
// Robolectric, which gives the application no native library dir), so init has nothing to load.
package com.facebook.soloader

import android.content.Context

object SoLoader {
  @JvmStatic
  @Suppress("UNUSED_PARAMETER")
  fun init(context: Context, mapping: ExternalSoMapping) {}
}
