/*
 * An edit panel built only from the font layout through the base class; it links no left-column
 * anchors and keeps the empty cmdUI.
 */
package com.privenex.polarisoffice4.panel;

import com.privenex.common.define.CMR;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.polarisoffice4.common.LocaleChangeListener;

public class EditPanelDefault extends EditPanelContentBase implements LocaleChangeListener {
	
	public EditPanelDefault(EvBaseViewerActivity ebva) {
		super(ebva, CMR.layout.panel_edit_font);
	}
	
}
