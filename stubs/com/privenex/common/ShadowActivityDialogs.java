// Stand-in for the platform's dialog dispatch under the host: Robolectric's ShadowActivity shows a managed dialog
// through onCreateDialog(int) alone; here Android's own Activity.showDialog, dismissDialog and removeDialog run.
package com.privenex.common;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * showDialog(id[, args]) reaches onCreateDialog(id, args) and onPrepareDialog(id, dialog, args), whose defaults reach
 * the one-argument forms, as on a device. The dialogs are the activity's own (ShadowDialog.getLatestDialog() finds
 * them); ShadowActivity's getLastShownDialogId and getDialogById don't see them.
 */
@Implements(Activity.class)
public class ShadowActivityDialogs extends ShadowActivity {
  @RealObject private Activity activity;

  @Implementation
  @Override
  protected boolean showDialog(int id, Bundle args) {
    return reflector(Dialogs.class, activity).showDialog(id, args);
  }

  @Implementation
  @Override
  protected void dismissDialog(int id) {
    reflector(Dialogs.class, activity).dismissDialog(id);
  }

  @Implementation
  @Override
  protected void removeDialog(int id) {
    reflector(Dialogs.class, activity).removeDialog(id);
  }

  @ForType(Activity.class)
  interface Dialogs {
    @Direct
    boolean showDialog(int id, Bundle args);

    @Direct
    void dismissDialog(int id);

    @Direct
    void removeDialog(int id);
  }
}
