package com.talsara.madrmagent;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agent's hand-kept R numbers reach the generated resources: its layouts inflate with their views. */
@RunWith(RobolectricTestRunner.class)
public class AgentLayoutTest {
  @Test
  public void setupAndLoginLayoutsInflate() {
    LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    View setup = inflater.inflate(R.layout.mds_cordview, null);
    assertTrue(setup instanceof ScrollView);
    assertTrue(setup.findViewById(com.privenex.polarisoffice.entbiz.R.id.Server_IP) instanceof EditText);
    assertTrue(setup.findViewById(com.privenex.polarisoffice.entbiz.R.id.btnIP) instanceof Button);
    View login = inflater.inflate(R.layout.mds_loginview, null);
    assertTrue(login.findViewById(android.R.id.edit) instanceof EditText);
    assertTrue(login.findViewById(android.R.id.checkbox) instanceof CheckBox);
    assertTrue(login.findViewById(android.R.id.button1) instanceof Button);
  }
}
