package com.facebook.react;

import android.content.Context;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.soloader.SoLoader;

/** As React Native's Gradle plugin generates it for this app, with the new architecture on. */
public class ReactNativeApplicationEntryPoint {

  public static void loadReactNative(Context context) {
    SoLoader.init(context, OpenSourceMergedSoMapping.INSTANCE);
    DefaultNewArchitectureEntryPoint.load();
  }
}
