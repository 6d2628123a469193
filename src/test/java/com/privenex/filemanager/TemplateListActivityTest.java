/*
 * Follows the new-document path end to end. OfficeAPI.NewDocument, called from a bare host
 * activity, starts the launcher, and the launcher asks TemplateListActivity for a result that a
 * grid click then sets. The blank pick is handed back with receiveResult so the launcher's next
 * started activity, the Word editor, can be checked. A second TemplateListActivity is then built
 * from the same request to pick the first shipped template.
 */
package com.privenex.filemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import com.privenex.common.define.CMR;
import com.privenex.filemanager.template.TemplateListItem;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.api.OfficeAPI;
import com.privenex.polarisoffice4.api.OfficeLauncher;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import com.talsara.madrmagent.Start;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A new Word document: the launcher's template grid offers the blank page and the shipped templates; the blank opens a new document in the editor. */
@RunWith(RobolectricTestRunner.class)
public class TemplateListActivityTest {
  @Test
  public void theBlankTemplateChosenInTheGridOpensANewDocument() throws Exception {
    InterfaceManager.releaseInstance();
    Start.prepareDevicePaths();
    new File("/system/fonts").mkdirs();
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The document path need not exist; the launcher answers with a request for a template instead
    // of opening it.
    OfficeAPI.NewDocument(host, "/mnt/sdcard/new.docx", 7);
    OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, shadowOf(host).getNextStartedActivity()).setup().get();
    ShadowActivity.IntentForResult toTemplates = shadowOf(launcher).getNextStartedActivityForResult();
    TemplateListActivity templates = Robolectric.buildActivity(TemplateListActivity.class, toTemplates.intent).setup().get();

    GridView grid = templates.findViewById(CMR.id.fm_template_grid);
    assertEquals("Blank", ((TemplateListItem) grid.getAdapter().getItem(0)).name);
    // Position and id 0 are the blank entry checked above.
    grid.performItemClick(grid.getChildAt(0), 0, 0);
    Intent chosen = shadowOf(templates).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(templates).getResultCode());
    assertNull(chosen.getStringExtra("key_template_file"));
    // The blank result carries no template file, and its folder is /mnt/sdcard, the folder of
    // /mnt/sdcard/new.docx.
    assertEquals("/mnt/sdcard", chosen.getStringExtra("key_current_folder"));
    assertEquals(4, chosen.getIntExtra("key_content_type", 0));

    // Hands the result back under the request code recorded with toTemplates, so the launcher
    // treats it as the template reply.
    shadowOf(launcher).receiveResult(toTemplates.intent, Activity.RESULT_OK, chosen);
    Intent editor = shadowOf(launcher).getNextStartedActivity();
    assertEquals(WordEditorActivity.class.getName(), editor.getComponent().getClassName());
    assertEquals(1, editor.getIntExtra("INTCMD", -1));
    assertEquals("/mnt/sdcard/new.docx", editor.getStringExtra("key_filename"));

    // a shipped template is copied out of the assets for the new document
    templates = Robolectric.buildActivity(TemplateListActivity.class, toTemplates.intent).setup().get();
    grid = templates.findViewById(CMR.id.fm_template_grid);
    TemplateListItem item = (TemplateListItem) grid.getAdapter().getItem(1);
    grid.performItemClick(grid.getChildAt(1), 1, 1);
    File copy = new File(shadowOf(templates).getResultIntent().getStringExtra("key_template_file"));
    // The asset path is the item's folder and name joined by a slash, and the copied file must
    // match it byte for byte.
    try (java.io.InputStream asset = templates.getAssets().open(item.path + "/" + item.name)) {
      assertArrayEquals(asset.readAllBytes(), java.nio.file.Files.readAllBytes(copy.toPath()));
    }
  }
}
