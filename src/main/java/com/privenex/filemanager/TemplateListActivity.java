/*
 * Shows a grid of document templates for one content type (4, 5 or 6) and returns the chosen one
 * to the caller through the activity result. onCreate builds the list from a "Blank" entry plus
 * the files in the matching asset folder, keeping only the entries TemplateManager accepts. It
 * then hands the list to the adapter and grid. A tap on a non-blank entry copies that asset into a
 * temporary cache file and returns its path together with the folder and type that came in. When
 * the office resume interface is enabled, a timer task polls the top running task once a second
 * and reports moves to and from the background.
 */
package com.privenex.filemanager;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.manager.TemplateManager;
import com.privenex.filemanager.template.TemplateListAdapter;
import com.privenex.filemanager.template.TemplateListItem;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;
import com.privenex.porting.file.PLFileOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Callers must pass "key_content_type" and "key_current_folder"; both are echoed back unchanged in
 * the result intent.
 */
public class TemplateListActivity extends PLActivity 
{
	/**
	 * Created once in onCreate and cleared and nulled in onDestroy; onConfigurationChanged refills
	 * it in place.
	 */
	private TemplateListAdapter m_oTemplateAdapter = null;
	
	private LinearLayout m_layoutTemplate = null;
	private LinearLayout m_layoutTitle = null;
	private TextView  m_tvTitle = null;
	/**
	 * Points at whichever of the two grids onCreate made visible; it stays null if the content
	 * type is not 4, 5 or 6.
	 */
	private GridView	m_gvTemplateList = null;
	
	/**
	 * Locale the list was last built for; onConfigurationChanged rebuilds the list only when this
	 * differs.
	 */
	private int 	m_nLocaleCode = 0;
	/**
	 * Orientation last applied by onOrientationChanged, compared against each new configuration.
	 */
	private int     m_nOrientation;
	private int		m_nContentType = 0;
	private String  m_strFilePath = ""; 
	
	/**
	 * Kept so onDestroy can cancel it; the Timer that runs it is not stored anywhere.
	 */
	private TimerTask mForeTimer = null;
	/**
	 * Set only from the timer thread, so onOfficePause and onOfficeResume fire once per transition
	 * rather than on every tick.
	 */
	private boolean mBackground = false;


    /**
     * Starts a repeating check that first runs after 500 ms and then every 1000 ms; the null test
     * keeps a second call from starting a second task.
     */
    private void checkForeground()
    {
        if(mForeTimer == null)
        {   

            mForeTimer = new TimerTask()
            {
                @Override
                public void run()
                {
                    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    // Only the top task is requested, so info.get(0) is the task currently in
                    // front.
                    List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);
                    ComponentName component = info.get(0).topActivity;
                    String foreGroundString = component.getPackageName(); 

                    // The app counts as foreground when the top activity belongs to this package,
                    // which may be another of the app's own activities.
                    if(foreGroundString.equals(getPackageName()))
                    {
                        if(mBackground)
                        { 
                            InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficeResume();
                            mBackground = false;
                        }
                    }
                    else
                    {
                        if(mBackground == false)
                        {
                            InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficePause();
                            mBackground = true;
                        }
                    }
                }
            }; 

            Timer timer = new Timer(); 
            timer.schedule(mForeTimer , 500 , 1000);
        }
    }

    @Override
	public void onCreate(Bundle icicle) 
	{
	    super.onCreate(icicle);
	    setContentView(CMR.layout.fm_template_grid);

	    if(InterfaceManager.getInstance().useOfficeResume())
            checkForeground();

        
	    // The type defaults to 0 when the extra is absent, which takes the default branch below.
	    m_nContentType = getIntent().getIntExtra("key_content_type", 0);
		m_strFilePath = getIntent().getStringExtra("key_current_folder");
		
		m_layoutTitle = ( LinearLayout ) findViewById( CMR.id.cm_title_bar );	
		
		m_tvTitle = ( TextView ) findViewById( CMR.id.cm_title_text );
		m_tvTitle.setText( CMR.string.fm_title_template );

		m_layoutTemplate = ( LinearLayout ) findViewById( CMR.id.fm_template_layout );
		
		
		
		// The adapter is built with the content type before any items are added, because each
		// switch branch below fills it.
		if(m_oTemplateAdapter == null) {
			m_oTemplateAdapter = new TemplateListAdapter(this , m_nContentType);
		}
		
		AssetManager assetManager = this.getResources().getAssets();
		
		try {
			// Types 4 and 6 use the plain grid and 5 uses the slide grid, hiding the other one.
			// Each branch adds "Blank" first, so it sits at position 0 whenever TemplateManager
			// accepts it.
			switch(m_nContentType) {
			case 4 : // word
				( (GridView)findViewById( CMR.id.fm_template_grid_slide ) ) .setVisibility( View.GONE );
				m_gvTemplateList = ( GridView )findViewById( CMR.id.fm_template_grid );
				m_gvTemplateList.setVisibility( View.VISIBLE );
				
				//add blank document
				TemplateListItem blankItem = new TemplateListItem();
				blankItem.path = "docx";
				blankItem.name = "Blank";
				if(TemplateManager.getInstance( this ).isTemplate( blankItem.path + "/" + blankItem.name ))
					m_oTemplateAdapter.addList(blankItem);
				
				String assetfolderName = this.getAssetFolderName(m_nContentType); 
				// Asset names are relative to the folder, so each item keeps the folder in path
				// and the file name in name; for example "docx" plus "a.docx" is checked as
				// "docx/a.docx".
				String[] assetlist = assetManager.list( assetfolderName );
				for( int i = 0; i < assetlist.length; i++ ) {
					TemplateListItem item = new TemplateListItem();
					item.path = assetfolderName;
					item.name = assetlist[i];
					if(TemplateManager.getInstance( this ).isTemplate( item.path + "/" + item.name ))
						m_oTemplateAdapter.addList(item);
				}
				break;
			case 5 : // presentation
				( (GridView)findViewById( CMR.id.fm_template_grid ) ) .setVisibility( View.GONE );
				m_gvTemplateList = ( GridView )findViewById( CMR.id.fm_template_grid_slide );
				m_gvTemplateList.setVisibility( View.VISIBLE );
				
				//add blank document
				blankItem = new TemplateListItem();
				blankItem.path = "pptx";
				blankItem.name = "Blank";
				if(TemplateManager.getInstance( this ).isTemplate( blankItem.path + "/" + blankItem.name ))
					m_oTemplateAdapter.addList(blankItem);
				
				assetfolderName = this.getAssetFolderName(m_nContentType); 
				assetlist = assetManager.list( assetfolderName );
				for( int i = 0; i < assetlist.length; i++ ) {
					TemplateListItem item = new TemplateListItem();
					item.path = assetfolderName;
					item.name = assetlist[i];
					if(TemplateManager.getInstance( this ).isTemplate( item.path + "/" + item.name ))
						m_oTemplateAdapter.addList(item);
				}
				break;
			case 6 : // spreadsheet
				( (GridView)findViewById( CMR.id.fm_template_grid_slide ) ) .setVisibility( View.GONE );
				m_gvTemplateList = ( GridView )findViewById( CMR.id.fm_template_grid );
				m_gvTemplateList.setVisibility( View.VISIBLE );
				
				//add blank document
				blankItem = new TemplateListItem();
				blankItem.path = "xlsx";
				blankItem.name = "Blank";
				if(TemplateManager.getInstance( this ).isTemplate( blankItem.path + "/" + blankItem.name ))
					m_oTemplateAdapter.addList(blankItem);
				
				assetfolderName = this.getAssetFolderName(m_nContentType); 
				assetlist = assetManager.list( assetfolderName );
				for( int i = 0; i < assetlist.length; i++ ) {
					TemplateListItem item = new TemplateListItem();
					item.path = assetfolderName;
					item.name = assetlist[i];
					if(TemplateManager.getInstance( this ).isTemplate( item.path + "/" + item.name ))
						m_oTemplateAdapter.addList(item);
				}
				break;
			// Unsupported types return RESULT_OK at once with no template file, and the early
			// return skips the grid setup below, which would need m_gvTemplateList.
			default :
				Intent intent = new Intent();
				intent.putExtra( "key_current_folder", m_strFilePath );
				intent.putExtra( "key_content_type", m_nContentType);
				setResult( RESULT_OK, intent );
				finish();
				return;
			}
		} catch (IOException e) {
			// A failed asset listing closes the activity without setting a result.
			finish();
			return;
		}
		
		m_nLocaleCode = Utils.getCurrentLocaleType( this.getResources() );
		
		// Must run after the switch, since it sets the column count on m_gvTemplateList.
		onOrientationChanged();
		
		m_gvTemplateList.setOnItemClickListener( m_oItemClickListener );

		m_gvTemplateList.setAdapter( m_oTemplateAdapter );
	}
	
	/**
	 * Maps content type 4, 5 or 6 to its asset folder and returns null for any other value.
	 */
	protected String getAssetFolderName(int type) {
		String foldername = null;
		switch(type) {
		case 4 :
			foldername = "docx";
			break;
		case 5 :
			foldername = "pptx";
			break;
		case 6 :
			foldername = "xlsx";
			break;		
	    }
		
		return foldername;
	}
	
	/**
	 * The position indexes the adapter directly, and with "Blank" accepted it is item 0.
	 */
	protected void onListItemClick( GridView l, View v, int position, long id ) {
		
		TemplateListItem item = (TemplateListItem)m_oTemplateAdapter.getItem(position);
		if( item != null )
		{
			AssetManager assetManager = this.getResources().getAssets();
			
			try {
				Intent intent = new Intent();
				// Blank entries return only the folder and type, without "key_template_file", so
				// the receiver knows to start an empty document.
				if(!item.name.endsWith("Blank")) {
					// copy the template asset to a temporary file in the cache directory
					InputStream iStream = assetManager.open(item.path + "/" + item.name);
					PLFile defaultDir = this.getCacheDir();
					if(!defaultDir.exists()) {
						defaultDir.mkdir();
					}
					
					// The extension runs from the last dot, so "Report.docx" gives ".docx" and the
					// temporary file keeps the format's suffix.
					int idx_exe = item.name.lastIndexOf('.');
					String ext = item.name.substring(idx_exe);
					PLFile tempFile = PLFile.getTempFile("template", ext, defaultDir);
					PLFileOutputStream oStream = new PLFileOutputStream(tempFile);
					int numread = 0;
					byte[] buf = new byte[1024];
					// read returns -1 at end of stream, which ends the loop; each chunk writes
					// only the numread bytes actually filled.
					while(( numread = iStream.read(buf)) > 0 ) {
						oStream.write(buf, 0, numread);
					}
					iStream.close();
					oStream.close();
					// The temporary file's absolute path is the only way the receiver learns which
					// template was chosen.
					intent.putExtra("key_template_file", tempFile.getAbsolutePath());
				}
				
				intent.putExtra( "key_current_folder", m_strFilePath );
				intent.putExtra( "key_content_type", m_nContentType);
				setResult( RESULT_OK, intent );
				// If the open, copy or close throws IOException, no result is set and the activity
				// stays open, so the user can pick again.
				finish();				
			} catch( IOException e ) {
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	// Event Listener
	//	
	protected AdapterView.OnItemClickListener m_oItemClickListener = new AdapterView.OnItemClickListener() 
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
		{
			onListItemClick( (GridView)parent, v, position, id );
		}
	};
	
	@Override 
	public void onPause()
	{
	    super.onPause();
	}
	
	@Override 
	public void onResume()
	{
	    super.onResume();
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();

        // Cancelling the task stops further foreground checks and callbacks after the activity is
        // gone.
        if(InterfaceManager.getInstance().useOfficeResume()){
            if(mForeTimer != null){
                mForeTimer.cancel();
            }
        }
        
		// Clearing and nulling the adapter also makes onConfigurationChanged skip the rebuild if
		// it runs afterwards.
		if(m_oTemplateAdapter != null)
		{
			m_oTemplateAdapter.clearList();
			m_oTemplateAdapter = null;
		}		
	}
	
	@Override
	public void onConfigurationChanged(Configuration _newConfig)
	{
		// The locale comes from the new configuration instead of the current resources, which may
		// not be updated yet.
		int nlocale = Utils.getLocaleType( _newConfig.locale );
		
		if( m_nLocaleCode != nlocale )
		{
			m_nLocaleCode = nlocale;
			
			// Resetting the same resource id reloads the title string in the new locale.
			m_tvTitle.setText( CMR.string.fm_title_template );
			
			if(m_oTemplateAdapter != null) {
				// The list is cleared and refilled with the same rules as onCreate, so entries
				// TemplateManager accepts under the new locale appear. The grid's visibility is
				// left as onCreate set it.
				m_oTemplateAdapter.clearList();
				
				AssetManager assetManager = this.getResources().getAssets();
				
				try {
					switch(m_nContentType) {
					case 4 : // word
						//add blank document
						TemplateListItem blankItem = new TemplateListItem();
						blankItem.path = "docx";
						blankItem.name = "Blank";
						if(TemplateManager.getInstance( this ).isTemplate( blankItem.path + "/" + blankItem.name ))
							m_oTemplateAdapter.addList(blankItem);
						
						String assetfolderName = this.getAssetFolderName(m_nContentType); 
						String[] assetlist = assetManager.list( assetfolderName );
						for( int i = 0; i < assetlist.length; i++ ) {
							TemplateListItem item = new TemplateListItem();
							item.path = assetfolderName;
							item.name = assetlist[i];
							if(TemplateManager.getInstance( this ).isTemplate( item.path + "/" + item.name ))
								m_oTemplateAdapter.addList(item);
						}
						break;
					case 5 : // presentation
						//add blank document
						blankItem = new TemplateListItem();
						blankItem.path = "pptx";
						blankItem.name = "Blank";
						if(TemplateManager.getInstance( this ).isTemplate( blankItem.path + "/" + blankItem.name ))
							m_oTemplateAdapter.addList(blankItem);
						
						assetfolderName = this.getAssetFolderName(m_nContentType); 
						assetlist = assetManager.list( assetfolderName );
						for( int i = 0; i < assetlist.length; i++ ) {
							TemplateListItem item = new TemplateListItem();
							item.path = assetfolderName;
							item.name = assetlist[i];
							if(TemplateManager.getInstance( this ).isTemplate( item.path + "/" + item.name ))
								m_oTemplateAdapter.addList(item);
						}
						break;
					case 6 : // spreadsheet
						//add blank document
						blankItem = new TemplateListItem();
						blankItem.path = "xlsx";
						blankItem.name = "Blank";
						if(TemplateManager.getInstance( this ).isTemplate( blankItem.path + "/" + blankItem.name ))
							m_oTemplateAdapter.addList(blankItem);
						
						assetfolderName = this.getAssetFolderName(m_nContentType); 
						assetlist = assetManager.list( assetfolderName );
						for( int i = 0; i < assetlist.length; i++ ) {
							TemplateListItem item = new TemplateListItem();
							item.path = assetfolderName;
							item.name = assetlist[i];
							if(TemplateManager.getInstance( this ).isTemplate( item.path + "/" + item.name ))
								m_oTemplateAdapter.addList(item);
						}
						break;
				    default :
				    	return;
					}
				} catch (IOException e) {
					finish();
					return;
				}

				// Notifying the adapter tells the grid to redraw with the rebuilt items.
				m_oTemplateAdapter.notifyDataSetChanged();
			}
		}
		
		// 키보드가 나타나거나 단말 자체의 OrientationChanged 변하는 경우를 감지해서 ScreenMode 를 변경해준다.
		if( _newConfig.orientation != m_nOrientation )
		{
			// This re-reads the orientation from the resources rather than from _newConfig.
			onOrientationChanged();
		}
		
		super.onConfigurationChanged( _newConfig );
	}
	
	public void onOrientationChanged() 
	{
		// The stored value is what the next onConfigurationChanged compares against.
		m_nOrientation = this.getResources().getConfiguration().orientation;
		Utils.setScreenMode( this.getWindow(), m_nOrientation );
		
		// Portrait uses two columns and a larger title; every other orientation value, landscape
		// included, uses three columns and the landscape backgrounds.
		if( m_nOrientation == Configuration.ORIENTATION_PORTRAIT )
		{
			m_layoutTemplate.setBackgroundResource( CMR.drawable.filemanager_bg_portrait );
			m_layoutTitle.setBackgroundResource( CMR.drawable.title_bg_logo );
			
			m_tvTitle.setTextSize( TypedValue.COMPLEX_UNIT_SP, 20.33f );
			m_gvTemplateList.setNumColumns( 2 );
		}
		else
		{		
			m_layoutTemplate.setBackgroundResource( CMR.drawable.filemanager_bg_landscape );
			m_layoutTitle.setBackgroundResource( CMR.drawable.title_bg_land_logo );
			
			m_tvTitle.setTextSize( TypedValue.COMPLEX_UNIT_SP, 17.33f );
			m_gvTemplateList.setNumColumns( 3 );
		}
	}
	
}
