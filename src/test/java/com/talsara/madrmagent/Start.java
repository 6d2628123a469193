package com.talsara.madrmagent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import com.cylazo.diodict3.phone.service.DioDictService;
import com.talsara.mdslogin.DrmServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start under Robolectric (README): runs the launcher intent that the package
 * manager resolves, or -Dstart.activity=CLASS with -Dstart.file=PATH as the document to open,
 * and prints what each screen shows and the next screen it starts, following up to three screens.
 * -Dstart.log=true prints the log too. The DRM server and dictionary stand-ins run meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  /** Points the device paths that the code names at this run's app folders. */
  public static void prepareDevicePaths() throws Exception {
    // Robolectric keeps the app's files folder in a temporary place for each run, so the fixed
    // device path is made a link to it.
    Context context = RuntimeEnvironment.getApplication();
    Path files = Paths.get("/data/data/com.talsara.madrmagent/files");
    Files.createDirectories(files.getParent());
    // A link left by an earlier run points at that run's folder and is replaced. A real directory
    // already at the path is kept and used as it is.
    if (Files.isSymbolicLink(files) || !Files.exists(files)) {
      Files.deleteIfExists(files);
      Files.createSymbolicLink(files, context.getFilesDir().toPath());
    }
    new File("/mnt/sdcard").mkdirs();
  }

  @Test
  public void start() throws Exception {
    // Set before anything else so the log of the setup below is printed too.
    if (Boolean.getBoolean("start.log")) ShadowLog.stream = System.out;
    prepareDevicePaths();
    Context context = RuntimeEnvironment.getApplication();
    String name = System.getProperty("start.activity", "");
    String file = System.getProperty("start.file", "");
    Intent intent;
    if (name.isEmpty()) {
      intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    } else {
      intent = new Intent(Intent.ACTION_VIEW);
      // A name without a dot is taken inside the app's package: "Main" becomes
      // com.talsara.madrmagent.Main.
      intent.setClassName(context, name.contains(".") ? name : context.getPackageName() + "." + name);
    }
    if (!file.isEmpty()) {
      // A document turns even the launcher intent into a VIEW of that file.
      intent.setAction(Intent.ACTION_VIEW);
      intent.setData(Uri.fromFile(new File(file).getAbsoluteFile()));
      intent.putExtra("key_filename", new File(file).getAbsolutePath()); // as OfficeAPI.OpenDocument hands it on
    }
    // The credentials come from -Dstart.user and -Dstart.pw, and are "user" and "pass" when unset.
    DrmServer drm = new DrmServer(System.getProperty("start.user", "user"), System.getProperty("start.pw", "pass"));
    System.out.println("== DRM server stand-in: " + drm.address());
    DioDictService.install(RuntimeEnvironment.getApplication());
    // Ends when no screen was started, when the intent names no component, or after three screens.
    for (int screen = 0; screen < 3 && intent != null && intent.getComponent() != null; screen++) {
      Class<? extends Activity> cls =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
      System.out.println("== screen: " + cls.getName() + " title: " + activity.getTitle());
      // The decor view is attached only after setup, so its surfaces can be found only now.
      showSurfaces(activity.getWindow().getDecorView());
      intent = null;
      // Up to 120 rounds of 25 ms, about 3 s, before taking it that this screen starts no other.
      for (int i = 0; i < 120 && intent == null; i++) { // the agent goes on from timers and threads
        ShadowLooper.idleMainLooper();
        // This takes the started intent off the queue, so only the first screen each screen starts
        // is followed.
        intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) Thread.sleep(25);
      }
      print(activity.getWindow().getDecorView(), "  ");
      System.out.println("== next: " + (intent == null ? "none" : intent.getComponent() + " " + intent.getExtras()));
    }
    drm.close();
  }

  /** Gives each surface its size, as the system does once a screen shows: the editors open the document then. */
  static void showSurfaces(View view) {
    if (view instanceof SurfaceView) {
      SurfaceHolder holder = ((SurfaceView) view).getHolder();
      for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks()) {
        callback.surfaceCreated(holder);
        // Every surface gets 320×470 in RGBA_8888, whatever its laid-out size.
        callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 470);
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) showSurfaces(((ViewGroup) view).getChildAt(i));
    }
  }

  /**
   * Prints each visible TextView, buttons and edit fields included, depth-first in child order. A
   * view that is not VISIBLE hides its whole subtree, and the indent stays the same at every
   * depth.
   */
  static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
    }
  }
}
