/*
 * Tests the guards SAFER starts once a config server answers. Each test resets the singleton,
 * stages a device condition through Robolectric shadows or settings, then polls the main looper
 * until the matching report reaches a handler that keeps a copy of every message. The guards
 * report appearing and disappearing USB, mirroring, capture apps, Bluetooth and USB debugging. A
 * flag set with the third argument true returns when a new instance starts. An emulator
 * manufacturer or a root directory stops SAFER before any flag can be added.
 */
package com.talsara.safer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.WindowManager;
import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The guards SAFER starts and what they report; the device checks that keep it off. */
@RunWith(RobolectricTestRunner.class)
public class SaferGuardsTest {
  final List<Message> reports = new ArrayList<>();
  final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      // The looper recycles a Message once handleMessage returns, so a copy is kept to read what
      // and obj later.
      reports.add(Message.obtain(msg));
    }
  };
  Activity activity;

  @Before
  public void fresh() {
    // Also used mid-test to build a second instance on a new activity.
    ReflectionHelpers.setStaticField(SAFER.class, "instance", null); // SAFER is one per process
    ShadowBuild.setManufacturer("Talsara");
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @After
  public void release() {
    ReflectionHelpers.setStaticField(SAFER.class, "instance", null);
  }

  boolean reported(int what) {
    for (Message m : reports) if (m.what == what) return true;
    return false;
  }

  void waitFor(int what) throws InterruptedException {
    // Polls up to 200 times at 25 ms, about five seconds, and idles the main looper each time so
    // reports posted from other threads reach the handler.
    for (int i = 0; i < 200 && !reported(what); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(25);
    }
    assertTrue("no report " + what + " in " + reports.size(), reported(what));
  }

  @Test
  public void guardsReportUsbMirroringHdmiCaptureAppsBluetoothAndUsbDebugging() throws Exception {
    Context app = activity.getApplicationContext();
    // A sticky broadcast is still delivered to a receiver registered after it was sent, so the USB
    // guard sees the cable that is already in.
    app.sendStickyBroadcast(new Intent(UsbGuard.ACTION_USB_STATE).putExtra("connected", true));
    ShadowDisplayManager.addDisplay("w320dp-h240dp"); // a mirrored screen
    ActivityManager.RunningTaskInfo recorder = new ActivityManager.RunningTaskInfo();
    recorder.topActivity = new ComponentName("com.example.recorder", "com.example.recorder.Main");
    // The recorder is made the top activity of the only running task, and the config server lists
    // it as a capture app.
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(recorder));
    BluetoothAdapter.getDefaultAdapter().enable();
    Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
    Settings.Secure.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1); // where SAFER reads it

    try (ConfigServer server = new ConfigServer("CaptureSAFER v1.1.1", new String[0], new String[] {"com.example.recorder"})) {
      SAFER safer = SAFER.getInstance(activity, handler, false);
      // SAFER must be available before flags are set, or setSecureFlag would run before the config
      // has been fetched.
      waitFor(SAFER.SAFER_AVAILABLE);
      assertEquals(EnumSet.of(SAFER.RETURN_CODES.SUCCESS), safer.setSecureFlag(EnumSet.of(SAFER.SECURE_FLAGS.SAFER_USB,
          SAFER.SECURE_FLAGS.SAFER_MIRRORING, SAFER.SECURE_FLAGS.SAFER_SCREENCAPTURE_APP,
          SAFER.SECURE_FLAGS.SAFER_BLUETOOTH, SAFER.SECURE_FLAGS.SAFER_USBDEBUGMODE)));
      waitFor(SAFER.USB_LEAK_APPEARED);
      waitFor(SAFER.MIRRORING_LEAK_APPEARED);
      waitFor(SAFER.SCREENCAPTUREAPP_LEAK_APPEARED);
      // Bluetooth reports that it was switched off, not that a leak appeared, and the adapter is
      // checked below.
      waitFor(SAFER.BLUETOOTH_DEACTIVATED);
      waitFor(SAFER.USBDEBUGMODE_LEAK_APPEARED);
      assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
      // A capture-app report carries a map keyed by package name.
      for (Message m : reports)
        if (m.what == SAFER.SCREENCAPTUREAPP_LEAK_APPEARED) assertTrue(((Map<?, ?>) m.obj).containsKey("com.example.recorder"));

      // A state of 0 in HDMI_PLUG is the unplugged case, which clears the mirroring report.
      app.sendBroadcast(new Intent("android.intent.action.HDMI_PLUG").putExtra("state", 0)); // HDMI cable out
      waitFor(SAFER.MIRRORING_LEAK_DISAPPEARED);
      app.sendStickyBroadcast(new Intent(UsbGuard.ACTION_USB_STATE).putExtra("connected", false));
      waitFor(SAFER.USB_LEAK_DISAPPEARED);
    }
  }

  @Test
  public void persistedUsbDebuggingGuardIsRestoredOnTheNextStart() throws Exception {
    Settings.Secure.putInt(activity.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
    try (ConfigServer server = new ConfigServer("CaptureSAFER v1.1.1", new String[0], new String[0])) {
      SAFER first = SAFER.getInstance(activity, handler, true);
      waitFor(SAFER.SAFER_AVAILABLE);
      // Only the first instance sets the flag, and it is created with the third argument true.
      first.setSecureFlag(EnumSet.of(SAFER.SECURE_FLAGS.SAFER_USBDEBUGMODE));
      fresh();
      // Clears the first instance's reports, so the leak must come from the second instance.
      reports.clear();
      SAFER safer = SAFER.getInstance(activity, handler, true);
      waitFor(SAFER.USBDEBUGMODE_LEAK_APPEARED);
      // The flag is back without another setSecureFlag call.
      assertTrue(safer.getSecureFlags().contains(SAFER.SECURE_FLAGS.SAFER_USBDEBUGMODE));
    }
  }

  @Test
  public void emulatorAndRootKeepSaferOff() throws Exception {
    // Any other manufacturer keeps SAFER running, so "unknown" is what sets off the emulator
    // report here.
    ShadowBuild.setManufacturer("unknown");
    SAFER safer = SAFER.getInstance(activity, handler, false);
    waitFor(SAFER.EMULATOR_LEAK_APPEARED);
    assertEquals(SAFER.RETURN_CODES.SAFER_UNAVAILABLE, safer.addSecureFlag(SAFER.SECURE_FLAGS.SAFER_USB));
    // While unavailable, SAFER leaves the window without FLAG_SECURE.
    assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

    fresh();
    // The mere presence of this directory sets off the rooting report.
    File su = new File("/data/data/com.noshufou.android.su");
    su.mkdirs();
    try {
      safer = SAFER.getInstance(activity, handler, false);
      waitFor(SAFER.ROOTING_LEAK_APPEARED);
      assertEquals(SAFER.RETURN_CODES.SAFER_UNAVAILABLE, safer.addSecureFlag(SAFER.SECURE_FLAGS.SAFER_USB));
    } finally {
      // The directory is deleted in finally, so later tests do not see a rooted device.
      su.delete();
    }
  }
}
