/*
 * Starts SAFER against a config server that whitelists one WiFi network and checks the result.
 * After the server answers, SAFER reports it is available and marks the activity's window secure.
 * It then guards WiFi by the fetched whitelist: a connection to a listed SSID is left alone, and a
 * move to an unlisted one is reported and switched off. Reports are recorded as message codes by a
 * handler on the main looper.
 */
package com.talsara.safer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

/** SAFER reads its config from the server, secures the window and guards WiFi by the fetched whitelist. */
@RunWith(RobolectricTestRunner.class)
public class SaferTest {
  @Test
  public void configFromServerDrivesTheWifiGuard() throws Exception {
    ShadowBuild.setManufacturer("Talsara"); // not an emulator
    final List<Integer> reports = new ArrayList<>();
    Handler handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        reports.add(msg.what);
      }
    };
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The second array is the WiFi whitelist and the third lists capture apps; closing the server
    // at the end of the block stops it.
    try (ConfigServer server = new ConfigServer("CaptureSAFER v1.1.1", new String[] {"OfficeNet"}, new String[] {"com.example.recorder"})) {
      SAFER safer = SAFER.getInstance(activity, handler, false);
      // Polls about five seconds at most, idling the main looper so the availability report posted
      // from another thread is delivered.
      for (int i = 0; i < 200 && !reports.contains(SAFER.SAFER_AVAILABLE); i++) {
        ShadowLooper.idleMainLooper();
        Thread.sleep(25);
      }
      assertTrue(reports.contains(SAFER.SAFER_AVAILABLE));
      assertFalse(reports.contains(SAFER.FILE_NOT_EXIST)); // its secure images are in the assets
      // FLAG_SECURE is set on the window as part of starting, with no flag added yet.
      assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

      WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      wifi.setWifiEnabled(true);
      WifiInfo info = ShadowWifiInfo.newInstance();
      shadowOf(info).setSSID("OfficeNet"); // on the server's whitelist
      shadowOf(info).setNetworkId(3);
      shadowOf(wifi).setConnectionInfo(info);
      // Adding the WiFi flag checks the current connection at once, so one idle is enough to see
      // its result.
      safer.addSecureFlag(SAFER.SECURE_FLAGS.SAFER_WIFI);
      ShadowLooper.idleMainLooper();
      assertFalse(reports.contains(SAFER.WIFI_LEAK_APPEARED));
      assertTrue(wifi.isWifiEnabled());

      // The same WifiInfo is changed and set again, and the state-change broadcast is what makes
      // the guard check the new SSID.
      shadowOf(info).setSSID("CafeNet");
      shadowOf(wifi).setConnectionInfo(info);
      activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
      ShadowLooper.idleMainLooper();
      assertTrue(reports.contains(SAFER.WIFI_LEAK_APPEARED));
      assertTrue(reports.contains(SAFER.WIFI_DEACTIVATED));
      // The guard both reports the leak and switches WiFi off.
      assertFalse(wifi.isWifiEnabled());
    }
  }
}
