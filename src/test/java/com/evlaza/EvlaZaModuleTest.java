/*
 * Tests the module under Robolectric against a bundled hello.png. Every argument passed to
 * callbacks and promises is appended to one list, so each test compares the exact sequence of
 * results. Each promise uses the same callback for resolve and reject, so a rejection would also
 * land in that list.
 */
package com.evlaza;

import static org.junit.Assert.*;

import com.facebook.react.bridge.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = EvlaZaModuleTest.ShadowArguments.class)
public class EvlaZaModuleTest {
  // The host's part: React Native's JNI arrays don't load here.
  @Implements(Arguments.class)
  public static class ShadowArguments {
    /**
     * A plain Java array lets getSupportedLanguages build its result without native code.
     */
    @Implementation
    public static WritableArray createArray() {
      return new JavaOnlyArray();
    }
  }

  private List<Object> results = new ArrayList<>();
  /**
   * Arguments are appended flat, so an error adds one entry and a success adds null and then the
   * text.
   */
  private Callback callback = args -> results.addAll(Arrays.asList(args));
  private String image = getClass().getResource("/hello.png").toString();
  /**
   * Building the module through the package covers its registration too.
   */
  private EvlaZaModule module = (EvlaZaModule) new EvlaZaPackage()
      .createNativeModules(new BridgeReactContext(RuntimeEnvironment.getApplication())).get(0);

  @Test
  public void isAvailable() {
    module.isAvailable(new PromiseImpl(callback, callback));
    assertEquals(List.of(true), results);
  }

  @Test
  public void getSupportedLanguages() {
    module.getSupportedLanguages(new PromiseImpl(callback, callback));
    assertEquals(List.of(JavaOnlyArray.of("eng", "osd")), results);
  }

  @Test
  public void readsText() {
    module.detectText(image, callback);
    module.recognizeText(image, JavaOnlyMap.of("language", "eng"), callback);
    // Two successful calls give four entries: null and the text, twice.
    assertEquals(Arrays.asList(null, "Hello Reader 42", null, "Hello Reader 42"), results);
  }

  @Test
  public void reportsErrors() {
    module.recognizeText(image, JavaOnlyMap.of("language", "xyz"), callback);
    module.detectText("file:///none.png", callback);
    // Each failing call passes only its message, so two failures give two entries.
    assertEquals(List.of("Unsupported language xyz", "Cannot read image file:///none.png"), results);
  }
}
