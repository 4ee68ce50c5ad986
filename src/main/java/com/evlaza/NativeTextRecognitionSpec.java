/*
 * Declares the abstract native-module contract for text recognition that a concrete subclass must
 * fill in; it is exposed to JavaScript under one fixed name, with image-based methods answering
 * through callbacks and capability queries through promises.
 */
package com.evlaza;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeTextRecognitionSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * getName returns this value, so JavaScript must look the module up by exactly this string.
   */
  public static final String NAME = "EvlaZa";

  public NativeTextRecognitionSpec(ReactApplicationContext context) {
    super(context);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void detectText(String imageUri, Callback callback);

  @ReactMethod
  public abstract void recognizeText(String imageUri, ReadableMap options, Callback callback);

  @ReactMethod
  public abstract void getSupportedLanguages(Promise promise);

  @ReactMethod
  public abstract void isAvailable(Promise promise);
}
