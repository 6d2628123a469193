/*
 * Reads a document aloud with Android TextToSpeech, one part at a time, requesting parts from the
 * document engine through IGetTextToSpeachString with a BR_SEND code. speechString speaks the text
 * it is given; each finished utterance posts message 0 to messageHandler, which requests the next
 * part while m_nTTSStatus is Play_Auto. Text given before onInit succeeds is kept in m_strReadTTS
 * and spoken there. Audio focus is requested during playback and released on stop and finalize,
 * and headset plug broadcasts pause and stop speech.
 */
package com.privenex.office.baseframe.porting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.common.HeadsetBroadcastReceiver;
import com.privenex.polarisoffice4.word.WordEditorActivity;
import com.privenex.porting.activity.PLActivity;

import java.util.HashMap;
import java.util.Locale;

public class EvTextToSpeechHelper implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener,
											E.EV_DOCEXTENSION_TYPE, EvBaseE,
											EvBaseE.BaseActivityEventType, EvBaseE.EV_ACTIONBAR_EVENT {
	
	// TTS recall
	private static final int BR_SEND_NEXT = 0x0000;
	/**
	 * Codes for IGetTextToSpeachString: TEXTLINE_PART from initialize and auto-advance, NEXT from
	 * forward, PREV from rewind, END from finalizeSpeech.
	 */
	private static final int BR_SEND_TEXTLINE_PART = 0x2000;
	private static final int BR_SEND_PREV = 0x3000;
	private static final int BR_SEND_END = 0xFFFF;
	
	private final int BGM_RESUME = 1;

	private EvBaseViewerActivity mActivity = null;
	private TextToSpeech m_TtsEngine		= null;
	/**
	 * Holds utterance id strHashMap, so onUtteranceCompleted can recognize this helper's
	 * utterances.
	 */
	private HashMap DUMMY_PARAMS 			= new HashMap();
	private String strHashMap = "officeTTS";	
	private String m_strReadTTS = null;	
	private boolean m_bTTSInit = false;
	/**
	 * Set once by finalizeSpeech; afterwards speechString and messageHandler do nothing.
	 */
	private boolean m_bClose = false;
	private boolean m_bMusicPlayed = false;
	
	private EvInterface   mEvInterface  = null;
	
	/**
	 * Only Play_Auto lets speechString speak and messageHandler advance; Play_AutoCur marks an
	 * interrupted utterance to be replaced by the stored text.
	 */
	final int eTTSStatus_Play_Auto = 0;
	final int eTTSStatus_Stop = 1;
	final int eTTSStatus_Pause = 2;
	final int eTTSStatus_Play_AutoCur = 4;	
	
	private int m_nTTSStatus = eTTSStatus_Stop;
	private AlertDialog m_oDialog = null;
	
	private final String HEADSET_BRAODCAST_MESSAGE = "android.intent.action.HEADSET_PLUG";
	private HeadsetBroadcastReceiver mReceiver = null;
	
	/**
	 * Accepts only doc types 2, 18 and 12.
	 */
	public static boolean isSupportTTS(int docType) {
		
		boolean	bSupport = false;
		
		// Text-To-Speech is only supported for these document extension types.
		if (docType == 2
				|| docType == 18
				|| docType == 12) {
			bSupport = true;
		}
		
		return bSupport;
	}
	
	public EvTextToSpeechHelper(EvBaseViewerActivity activity) {
		mActivity = activity;
		
		mEvInterface = EvInterface.getInterface();
		DUMMY_PARAMS.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, strHashMap);
		
		// Must come before BGMPause, which requests audio focus through mAudioManager.
		mAudioManager = (AudioManager)mActivity.getSystemService(PLActivity.AUDIO_SERVICE);
		BGMPause();

		registerReceiver();

		m_TtsEngine = new TextToSpeech(mActivity, this);
		m_bTTSInit = false;
	}	
	
	public void initialize() {
		mEvInterface.IGetTextToSpeachString(BR_SEND_TEXTLINE_PART); 
	}
	
	/**
	 * Marks the helper closed, releases focus, sends END, shuts the engine only if init succeeded,
	 * releases focus again after 500 ms and unregisters the headset receiver.
	 */
	public void finalizeSpeech() {
		m_bClose = true;
		
		mAudioManager.abandonAudioFocus(mAudioFocusListener);
		mEvInterface.IGetTextToSpeachString(BR_SEND_END);
		
		if(m_bTTSInit)
		{
			m_TtsEngine.stop();
			m_TtsEngine.shutdown();
		}
		
		BGMResumeHandler.sendEmptyMessageDelayed(BGM_RESUME, 500);
		
		unregisterReceiver();
	}
	
	public void stopSpeech() {
		if(m_bTTSInit)
			m_TtsEngine.stop();			
		
		BGMResume();
	}		
	
	public void speechString(String strReadTTS) {
		if (m_bClose)
			return;
		
		m_strReadTTS = strReadTTS;
		// Text arriving before init, or while not in Play_Auto, is only stored; onInit, play or
		// resume speaks it later.
		if (m_bTTSInit && m_strReadTTS != null)
		{
			if (m_nTTSStatus == eTTSStatus_Play_Auto)
			{
				// The handler turns Play_AutoCur back into Play_Auto and calls speechString with
				// the stored text.
				if (m_TtsEngine.isSpeaking())
				{
					m_nTTSStatus = eTTSStatus_Play_AutoCur;
					m_TtsEngine.stop();
					
					messageHandler.removeMessages(0);
					messageHandler.sendEmptyMessage(0);
				}
				else
				{
					// this marker is skipped and the next part is requested
					if(strReadTTS != null && strReadTTS.length() > 0 && strReadTTS.equals("\u201e"))
					{
						messageHandler.removeMessages(0);
						messageHandler.sendEmptyMessage(0);
					}
					else
						m_TtsEngine.speak(strReadTTS,TextToSpeech.QUEUE_FLUSH, DUMMY_PARAMS);
				}				
			}				
		}
	}
	
	@Override
	public void onInit(int status) {
		
		boolean bListCheck = true;
		
		if (status == TextToSpeech.SUCCESS) 
		{
			if (m_TtsEngine != null) 
			{
				m_bTTSInit = true;
				
				// The engine is set by package name only when Utils.isJB() is false.
				if(!Utils.isJB())
				{
					m_TtsEngine.setEngineByPackageName(m_TtsEngine.getDefaultEngine());
				}
				m_TtsEngine.setOnUtteranceCompletedListener(this);
				
				try
				{
					Locale[] arrAvailableLanguage = checkLanguage();				
						 
					// checkLanguage packs available locales from index 0, so null there means none
					// of the listed locales is available.
					if (arrAvailableLanguage[0] == null) 
					{					
						bListCheck = false;
					}				
					
					// without a language or country, fall back to the first available locale
					if (m_TtsEngine.getLanguage() == null) 
					{
						if (bListCheck)
						{
							m_TtsEngine.setLanguage(arrAvailableLanguage[0]);	// for init	
						}
											
					}
					else if(m_TtsEngine.getLanguage().getCountry().equals(""))
					{
						if (bListCheck)
						{
							m_TtsEngine.setLanguage(arrAvailableLanguage[0]);
						}
					}
					else 
					{ 
						m_TtsEngine.setLanguage(m_TtsEngine.getLanguage());
					}
					
					if (bListCheck) 
					{			
						// An unsupported language, or no available locale, shows the failure
						// dialog and raises action bar event 65.
						if(m_TtsEngine.isLanguageAvailable(m_TtsEngine.getLanguage())!=TextToSpeech.LANG_NOT_SUPPORTED)
						{
							if (m_strReadTTS != null)
							{
								if(m_strReadTTS != null && m_strReadTTS.length() > 0 && m_strReadTTS.equals("\u201e"))
								{
									messageHandler.removeMessages(0);
									messageHandler.sendEmptyMessage(0);
								}
								else
									m_TtsEngine.speak(m_strReadTTS,TextToSpeech.QUEUE_FLUSH, DUMMY_PARAMS);
								m_nTTSStatus = eTTSStatus_Play_Auto;
							}
						}
						else
						{ 
							onTTSSettingFail();					
							mActivity.OnActionBarEvent(65);
						}
					}
					else 
					{ 
						onTTSSettingFail();					
						mActivity.OnActionBarEvent(65);				
					}
				} catch(Exception e){
					onTTSSettingFail();					
					mActivity.OnActionBarEvent(65);					
				}
			}
		} 
		else 
		{
			// Init failure only shows a toast and keeps m_bTTSInit false.
			Toast.makeText(mActivity.getApplicationContext(), CMR.string.toastpopup_TTS_Initialize_error, Toast.LENGTH_SHORT).show();
			m_bTTSInit = false;			
		}
	}	
	
	/**
	 * The dialog is kept for getDialog, ignores touches outside it and closes on its button.
	 */
	private void onTTSSettingFail()
	{
		CMLog.e("TextEditorActivity", "Language is not available.");		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);		
		builder.setTitle(CMR.string.app_name);
		builder.setMessage(CMR.string.te_tts_not_found_tts_engine);		
		builder.setPositiveButton(CMR.string.cm_btn_done, new DialogInterface.OnClickListener() {
		     public void onClick(DialogInterface dialog, int which) 
		     {
		    	  return;
		     }
		});
		m_oDialog = builder.create();
		m_oDialog.setCanceledOnTouchOutside(false);
		m_oDialog.show();
	}
	
	public AlertDialog getDialog()
	{
		return m_oDialog;
	}	
	
	public void onUtteranceCompleted(String utteranceId) 
	{
		// removeMessages keeps at most one pending advance.
		if (utteranceId.compareTo(strHashMap) == 0) 
		{
			messageHandler.removeMessages(0);
			messageHandler.sendEmptyMessage(0);			
		}				
	}			
	
	/**
	 * The no-argument Handler runs on the Looper of the thread that creates the helper.
	 */
	protected final Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (!m_bClose) {
				switch (msg.what) {
					case 0:
						// In Pause or Stop nothing is requested, so reading halts after the
						// current utterance.
						if(m_nTTSStatus == eTTSStatus_Play_Auto)
						{							
							int nSend = BR_SEND_TEXTLINE_PART;
							mEvInterface.IGetTextToSpeachString(nSend);
						}
						else if(m_nTTSStatus == eTTSStatus_Play_AutoCur) {
							m_nTTSStatus = eTTSStatus_Play_Auto;							
							speechString(m_strReadTTS);
						}
						
						break;
						
					default:
						break;
				}
			}
		}
	};

	public void play() {
		BGMPause();

		m_nTTSStatus = eTTSStatus_Play_Auto;
		speechString(m_strReadTTS);
	}

	/**
	 * mActivity must be a WordEditorActivity here.
	 */
	public void stop() {
		m_nTTSStatus = eTTSStatus_Stop;
		m_TtsEngine.stop();
		((WordEditorActivity)mActivity).onStopTextToSpeech();
	}

	public void resume() {
		BGMPause();

		m_nTTSStatus = eTTSStatus_Play_Auto;
		if (m_strReadTTS != null)
			speechString(m_strReadTTS);
	}

	/**
	 * Setting Play_Auto first lets the part returned for NEXT or PREV be spoken.
	 */
	public void forward() {
		BGMPause();

		m_nTTSStatus = eTTSStatus_Play_Auto;
		mEvInterface.IGetTextToSpeachString(BR_SEND_NEXT);
	}

	public void rewind() {
		BGMPause();

		m_nTTSStatus = eTTSStatus_Play_Auto;
		mEvInterface.IGetTextToSpeachString(BR_SEND_PREV);
	}

	/**
	 * Only changes the status: the current utterance finishes, but its completion no longer
	 * advances.
	 */
	public void pause() {
		m_nTTSStatus = eTTSStatus_Pause;
	}

	private AudioManager mAudioManager = null;
	
	/**
	 * Requests music-stream focus with AUDIOFOCUS_GAIN, asking other music players to give way.
	 */
	public void BGMPause() {			
		mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}
	
	public void BGMResume() {		
		mAudioManager.abandonAudioFocus(mAudioFocusListener);
	}
	
	private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() 
	{
		public void onAudioFocusChange(int focusChange) {
		    switch (focusChange) {
		      case AudioManager.AUDIOFOCUS_GAIN:
		    	  break;
		      case AudioManager.AUDIOFOCUS_LOSS:
		        // Lost focus for an unbounded amount of time: stop()
		    	  stop();
		    	  break;
		      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
		        // Lost focus for a short time, but playback is stopped as well
		    	  stop();
		    	  break;
		      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
		        // Lost focus for a short time, but it's ok to keep playing
		    	  break;
		      default :
		    	  break;
		    }
		}
	};

	/**
	 * Returns an array as long as the list, with available locales packed at the front and null
	 * after them. Example: only US and UK available gives [US, UK, null, ...]. Only
	 * LANG_COUNTRY_AVAILABLE counts, and a null engine gives all nulls.
	 */
	public Locale[] checkLanguage() {
		int nCount = 0;

		Locale[] arrLocaleList = {
				Locale.US,
				Locale.KOREA,
				Locale.UK,
				Locale.GERMAN,
				Locale.FRANCE,
				Locale.ITALY,
				new Locale("spa", "ESP"),	// Spanish
				Locale.SIMPLIFIED_CHINESE,
				Locale.TRADITIONAL_CHINESE,
				Locale.TAIWAN,
				Locale.JAPAN
		};

		Locale[] arrAvailable = new Locale[arrLocaleList.length];

		if (m_TtsEngine != null) {
			for (int i = 0; i < arrLocaleList.length; i++) {
				if (m_TtsEngine.isLanguageAvailable(arrLocaleList[i]) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
					arrAvailable[nCount++] = arrLocaleList[i];
				}
			}
		}

		return arrAvailable;
	}

	public boolean isInit() {
		return m_bTTSInit;
	}

	/**
	 * Messages from the headset receiver pause auto-advance, stop speech and release audio focus.
	 */
	private final Handler mStopHandler = new Handler() {
		public void handleMessage(Message msg) {
			pause();
			stopSpeech();
		}
	};

	private void registerReceiver()
	{
		// Registers only once while mReceiver is null.
		if( mReceiver == null )
		{
			mReceiver = new HeadsetBroadcastReceiver();
			mReceiver.setHandler(mStopHandler);

			IntentFilter filter = new IntentFilter();
			filter.addAction(HEADSET_BRAODCAST_MESSAGE);
			mActivity.registerReceiver(mReceiver, filter);
		}
	}

	public void unregisterReceiver() {
		if( mReceiver != null)
		{
			mActivity.unregisterReceiver(mReceiver);
		}
	}

	/**
	 * Handles only BGM_RESUME, which finalizeSpeech posts with a 500 ms delay.
	 */
	private final Handler BGMResumeHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case BGM_RESUME:
					BGMResume();
					break;
			}
		}
	};
}
