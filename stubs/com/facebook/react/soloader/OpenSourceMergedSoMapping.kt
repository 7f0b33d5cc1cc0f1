// Stand-in for React Native, whose runtime is Android-native code that no JVM here loads:
// the mapping of React Native's merged native libraries, of which none is loaded here.
package com.facebook.react.soloader

import com.facebook.soloader.ExternalSoMapping

object OpenSourceMergedSoMapping : ExternalSoMapping
