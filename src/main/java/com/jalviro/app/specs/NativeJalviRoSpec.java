/*
 * Declares the abstract contract for a React Native native module that also implements
 * TurboModule; subclasses supply the five bridge-exposed methods, while the module name is fixed
 * here.
 */
package com.jalviro.app.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

/**
 * Base spec for the NativeJalviRo module; implementations provide the exposed methods.
 */
public abstract class NativeJalviRoSpec extends ReactContextBaseJavaModule implements TurboModule {

  public NativeJalviRoSpec(final ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * getName returns this constant, so JavaScript finds the module under this exact string.
   */
  public static final String NAME = "NativeJalviRo";

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void setReminders(final String jsonString);

  /**
   * No return value; the result goes back to JavaScript through the promise.
   */
  @ReactMethod
  public abstract void getPushToken(final Promise promise);

  /**
   * Synchronous methods block the JavaScript caller and return their value directly instead of
   * through a promise.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String consumePendingGigId();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String getPref(final String key);

  @ReactMethod
  public abstract void setPref(final String key, final String value);
}
