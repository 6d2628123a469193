// Stand-in for the device's speech service (the text-to-speech engine that TextToSpeech binds to): one en-US voice.
package com.privenex.common.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Once bound it reports itself ready (onInit SUCCESS), answers the language it speaks, and reports each utterance
 * that has an id done unless it was flushed, stopped or shut down first. Robolectric's own shadow keeps the spoken text.
 */
@Implements(TextToSpeech.class)
public class ShadowSpeechEngine extends ShadowTextToSpeech {
  /** The engine's one voice. */
  public static final Locale VOICE = Locale.US;
  static final long CONNECT_MS = 100;
  private final Handler main = new Handler(Looper.getMainLooper());
  private int flushes; // stop() and a QUEUE_FLUSH utterance drop what is queued

  @Implementation
  @Override
  protected void __constructor__(Context context, TextToSpeech.OnInitListener listener, String engine,
      String packageName, boolean useFallback) {
    super.__constructor__(context, listener, engine, packageName, useFallback);
    main.postDelayed(() -> { // the bound service connects a moment later, as a device's does
      if (listener != null && !isShutdown()) listener.onInit(TextToSpeech.SUCCESS);
    }, CONNECT_MS);
  }

  @Implementation
  @Override
  protected int isLanguageAvailable(Locale lang) {
    if (!VOICE.getISO3Language().equals(lang.getISO3Language())) return TextToSpeech.LANG_NOT_SUPPORTED;
    return VOICE.getISO3Country().equals(lang.getISO3Country()) ? TextToSpeech.LANG_COUNTRY_AVAILABLE
        : TextToSpeech.LANG_AVAILABLE;
  }

  @Implementation
  protected Locale getLanguage() {
    return getCurrentLanguage() != null ? getCurrentLanguage() : VOICE;
  }

  @Implementation
  @Override
  protected int setLanguage(Locale lang) { // a language it can't speak leaves the current one
    int available = isLanguageAvailable(lang);
    return available < 0 ? available : super.setLanguage(lang);
  }

  @Implementation
  @Override
  protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
    if (queueMode == TextToSpeech.QUEUE_FLUSH) flushes++;
    int result = super.speak(text, queueMode, params, null); // kept as spoken; the progress reports are ours
    int queued = flushes;
    if (result == TextToSpeech.SUCCESS && utteranceId != null) {
      main.post(() -> {
        UtteranceProgressListener progress = getUtteranceProgressListener();
        if (queued == flushes && !isShutdown() && progress != null) {
          progress.onStart(utteranceId);
          progress.onDone(utteranceId);
        }
      });
    }
    return result;
  }

  @Implementation
  @Override
  protected int stop() {
    flushes++;
    return super.stop();
  }
}
