/*
 * Runs Tesseract OCR for React Native callers. It reads a local image with Leptonica and returns
 * the trimmed UTF-8 text through a callback. Each method calls Init on one shared TessBaseAPI
 * before using it: recognizeText passes the requested language, while the language listing and
 * availability check pass "eng". Failures reach the callback as a single message argument, and
 * success passes null and then the text.
 */
package com.evlaza;

import android.net.Uri;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import org.bytedeco.leptonica.PIX;
import org.bytedeco.leptonica.global.leptonica;
import org.bytedeco.tesseract.StringVector;
import org.bytedeco.tesseract.TessBaseAPI;

public class EvlaZaModule extends NativeTextRecognitionSpec {
  /**
   * Init runs again on each use, so the engine's language is whatever the most recent call set.
   */
  private final TessBaseAPI api = new TessBaseAPI();

  public EvlaZaModule(ReactApplicationContext context) {
    super(context);
  }

  @Override
  public void detectText(String imageUri, Callback callback) {
    recognizeText(imageUri, null, callback);
  }

  @Override
  public void recognizeText(String imageUri, ReadableMap options, Callback callback) {
    // A null options map or a missing "language" key falls back to "eng"; detectText relies on
    // this by passing null.
    String language = options != null && options.hasKey("language") ? options.getString("language") : "eng";
    PIX image = leptonica.pixRead(Uri.parse(imageUri).getPath());
    if (image == null) {
      callback.invoke("Cannot read image " + imageUri);
      return;
    }
    // A nonzero return, as for "xyz", takes the error branch and skips recognition.
    if (api.Init(null, language) != 0) {
      callback.invoke("Unsupported language " + language);
    } else {
      api.SetImage(image);
      callback.invoke(null, api.GetUTF8Text().getString().trim());
    }
    // The image is freed after either callback; the unreadable case has already returned.
    image.destroy();
  }

  @Override
  public void getSupportedLanguages(Promise promise) {
    WritableArray languages = Arguments.createArray();
    // If the English Init fails, the promise still resolves, with an empty array.
    if (api.Init(null, "eng") == 0) {
      StringVector installed = new StringVector();
      api.GetAvailableLanguagesAsVector(installed);
      for (long i = 0; i < installed.size(); i++) {
        languages.pushString(installed.get(i).getString());
      }
    }
    promise.resolve(languages);
  }

  @Override
  public void isAvailable(Promise promise) {
    promise.resolve(api.Init(null, "eng") == 0);
  }
}
