/*
 * Read-only document viewer screen built on EvBaseViewerActivity. onCreate removes the title bar
 * and sets the layout before the base onCreate runs, then registers the activity for context menu
 * creation on mView; setEvListener registers this activity as the engine listener with every other
 * slot null. The menu and context menu overrides defer to the base class, and a locale change
 * rebuilds the view menu with edit mode disabled.
 */
package com.privenex.polarisoffice4.viewer;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseViewerActivity;

/**
 * Activity for Viewer
 */
public class ViewerActivity extends EvBaseViewerActivity
{
	/**
	 * Not assigned in this class; onLocaleChange rebuilds it only when it is non-null and has
	 * visible items.
	 */
	protected Menu mMenu = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        
		//  set title bar or window style.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		//  set content view layout.
		setContentView( CMR.layout.po4_main );
		
		// The window feature and layout are already set here; requestFeature has to come before
		// setContentView or Android throws.
		super.onCreate(savedInstanceState);

		//  create context menu.
		mView.setOnCreateContextMenuListener( this );
		setNfcCallback();
	}
	
	@Override
	public void setEvListener()
	{
		// register the event listener.
		mEvInterface.ISetListener(
				this,
				null,
				null,
				null,
				null,
				null,
				null );
	
	}		
	
	@Override
	// start the context menu.
	public void onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo )
	{
		super.onCreateContextMenu( menu, v, menuInfo );
	}
	
	@Override
	// select the context menu item.
	public boolean onContextItemSelected (MenuItem item)
	{
		return super.onContextItemSelected( item );
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onLocaleChange( int nLocale )
	{
		// EditMenu => ReadMenu 메뉴 비활성화 처리.
		if ( mMenu != null && mMenu.hasVisibleItems() )
		{
			mMenu.clear();
			getMenuInflater().inflate( CMR.menu.view_menu, mMenu );
			// The rebuilt view menu keeps the switch to edit mode disabled, and a vendor check
			// renames the send item.
			mMenu.findItem(CMR.id.change_to_edit_mode).setEnabled(false);
			if(Utils.isSKTelesysVender(this))
				mMenu.findItem(CMR.id.sendfile_viewmenu).setTitle(CMR.string.sk_menu_item_send);
		}
		// The base class handles the rest of the locale change after the menu is rebuilt.
		super.onLocaleChange( nLocale );
	}
	
	private void setNfcCallback() {
	}
	
}
