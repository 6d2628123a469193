/*
 * Reads the editor's text aloud one layout line at a time with Android's TextToSpeech engine,
 * highlighting each spoken span. onTTS creates the engine, and onInit picks a language and posts
 * sayText. sayText speaks one line and moves m_ttsStartingPosition past it. Each
 * onUtteranceCompleted calls sayText again until m_finish is set, then doneTTS shuts the engine
 * down. Audio focus loss, a headset broadcast, and onPause all end reading through doneTTS;
 * onResume restarts it from a saved offset.
 */
package com.privenex.polarisoffice4.text.manager;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.polarisoffice4.common.HeadsetBroadcastReceiver;
import com.privenex.polarisoffice4.common.ImmManager;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TTSManager implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener, TEConstant.Type, TEConstant.StringReference, TEConstant.Flag {
	
	/**
	 * Message code that BGMResumeHandler turns into a BGMResume call.
	 */
	private final int BGM_RESUME = 1;
	private TextToSpeech m_TTS;
	/**
	 * m_stopTTSPosition through m_ttsSelectionPosition2 are written by onPause and read by
	 * onResume to put the cursor or selection back and restart reading.
	 */
	private int m_stopTTSPosition = 0;
	private boolean m_bStopDuringTTS = false;
	private boolean m_bIsSelected = false;
	private int m_ttsSelectionPosition;
	private int m_ttsSelectionPosition2;
	private TextEditorActivity m_activity;
	/**
	 * Offset where the next sayText begins; sayText moves it to the end of each line it speaks.
	 */
	private int m_ttsStartingPosition = 0;
	/**
	 * Set by sayText when its scan passes the end of the text or the selection, so the next
	 * completion calls doneTTS instead of speaking again; doneTTS clears it only while an engine
	 * exists.
	 */
	private boolean m_finish = false;
	private AlertDialog m_oDialog = null;
	/**
	 * Stops doneTTS from reshowing the keyboard for one call; doneTTS clears it every time.
	 */
	private boolean isCallTTSonPauseInOnStop = false;
	public void setCallTTSonPauseInOnStop(boolean b) {isCallTTSonPauseInOnStop = b;}
	
	/**
	 * Registers the headset receiver at construction; unregisterReceiver undoes this.
	 */
	public TTSManager(TextEditorActivity parent) {
		m_activity = parent;
		initialize();
		registerReceiver();
	}

	private void initialize() {
		m_AudioManager = (AudioManager) m_activity.getSystemService(Context.AUDIO_SERVICE);
		// Permanent or transient focus loss stops reading entirely; ducking and regaining focus
		// are ignored, so reading never resumes on its own.
		m_AudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
			@Override
			public void onAudioFocusChange(int focusChange) {
				switch(focusChange) {
				case AudioManager.AUDIOFOCUS_LOSS:
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					doneTTS();
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				case AudioManager.AUDIOFOCUS_GAIN:
					break;
				}
			}
		};
	}

	private AudioManager m_AudioManager;
	private AudioManager.OnAudioFocusChangeListener m_AudioFocusListener;
	private boolean m_bMusicPlayed = false;
	
	@Override
	public void onUtteranceCompleted(String utteranceId) {
		m_TTS.stop();
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(!m_finish) {
					sayText();
				} else {
					doneTTS();
				}
			}
		});
	}
	
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			if(m_TTS != null) {
				boolean isAvailable;
				m_TTS.setEngineByPackageName(m_TTS.getDefaultEngine());
				m_TTS.setOnUtteranceCompletedListener(this);
				
				try{
					Locale[] arrLocale = checkLanguage();
					// checkLanguage fills its array from index 0, so a non-null first slot means
					// at least one listed locale matched.
					isAvailable = (arrLocale[0] != null);
					
					if(m_TTS.getLanguage() == null){
						if(isAvailable) {
							m_TTS.setLanguage(arrLocale[0]);
						}
					} else if(m_TTS.getLanguage().getCountry().equals("")) {
						if(isAvailable) {
							m_TTS.setLanguage(arrLocale[0]);
						}
					} else{
						m_TTS.setLanguage(m_TTS.getLanguage());
					}
					
					if (isAvailable && m_TTS.isLanguageAvailable(m_TTS.getLanguage()) != TextToSpeech.LANG_NOT_SUPPORTED ) {
						// Posting runs sayText on the UI thread after onTTS has finished setting
						// m_ttsStartingPosition.
						m_activity.getEditCtrl().post(new Runnable() {
							@Override
							public void run() {
								sayText();
							}
						});
					} else {
						onTTSSettingFail();
						doneTTS();
					}
				} catch (NullPointerException e) {
					onTTSSettingFail();
					doneTTS();
				}
			}
		} else {
			CMLog.e("TextEditorActivity", "Could not initialize TextToSpeech.");
			doneTTS();
		}
	}
	
	private void onTTSSettingFail(){
		CMLog.e("TextEditorActivity", "Language is not available.");
		AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
		builder.setTitle(CMR.string.app_title);		
		builder.setMessage(CMR.string.te_tts_not_found_tts_engine);
		builder.setPositiveButton(CMR.string.cm_btn_done,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		// Kept so onDismissDialog can close it; the button listener is empty because the positive
		// button dismisses the dialog by itself.
		m_oDialog = builder.create();
		m_oDialog.setCanceledOnTouchOutside(false);
		m_oDialog.show();
	}
	
	public void onDismissDialog() {
		if (m_oDialog != null) {
			m_oDialog.dismiss();
		}
	}
	
	/**
	 * Acts only while an engine exists. With a selection it saves both ends; otherwise it saves
	 * the next unread offset, so resume continues at the line that was cut off.
	 */
	public void onPause() {
		if(null != m_TTS) {
			doneTTS();
			m_bStopDuringTTS = true;
			if(m_activity.getEditCtrl().getSelectionEnd()-m_activity.getEditCtrl().getSelectionStart()>0){
				m_bIsSelected = true;
				m_ttsSelectionPosition = m_activity.getEditCtrl().getSelectionStart();
				m_ttsSelectionPosition2 = m_activity.getEditCtrl().getSelectionEnd();
			} else {
				m_bIsSelected = false;
				m_stopTTSPosition = m_ttsStartingPosition;
			}
		}
	}
	
	public void onResume() {		
		if(m_bStopDuringTTS) {
			m_bStopDuringTTS = false;
			if(m_bIsSelected){
				m_activity.getEditCtrl().setSelection(m_ttsSelectionPosition, m_ttsSelectionPosition2);					
			} else {
				m_activity.getEditCtrl().setSelection(m_stopTTSPosition);
			}
			// Restarting is posted so the restored selection is applied before onTTS(int) reads
			// it.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					onTTS(m_stopTTSPosition);
				}
			});
		}
	}

	private Handler BGMResumeHandler = new Handler() {
		public void handleMessage(Message msg)
		{
			switch(msg.what){
			case BGM_RESUME:
				BGMResume();
				break;
			}
		}
	};
	
	/**
	 * Safe to call repeatedly, because engine shutdown is skipped when m_TTS is null. Audio focus
	 * is given back 500 ms later through BGMResumeHandler instead of immediately. The keyboard is
	 * reshown only in view mode 0.
	 */
	public void doneTTS() {
		m_activity.setShowMode(1);
		m_activity.getEditCtrl().setTTSSelection(0, 0);
		if (m_TTS != null) {
			m_TTS.stop();
			m_TTS.shutdown();
			m_TTS = null;
			m_finish = false;
		}
		BGMResumeHandler.sendEmptyMessageDelayed(BGM_RESUME, 500);
		
		if(m_activity.getViewMode() == 0 && !isCallTTSonPauseInOnStop)
			new ImmManager(m_activity).showDelayedIme();
		
		isCallTTSonPauseInOnStop = false;
	}

	public void onTTS() {
		// tts 킬때, TALKBACK이 On인 경우.. 토스트만 띄우고 최종 종료한다
		if(Build.VERSION.SDK_INT > 13) {
			// TalkBack would also speak, so reading is refused with a toast when it is enabled.
			// The API level check guards the accessibility query.
			AccessibilityManager am = (AccessibilityManager)m_activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
			List<AccessibilityServiceInfo> asList = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
			for(int i=0; i<asList.size(); i++) {
				if(asList.get(i).getId().equals("com.google.android.marvin.talkback/.TalkBackService")) {
					Toast.makeText(m_activity.getApplicationContext(), m_activity.getString(CMR.string.toastpopup_TTS_Talkback_error) , Toast.LENGTH_LONG).show();
					return;
				}
			}
					
		}
		// Engine startup is asynchronous; speaking begins only from onInit.
		m_activity.setShowMode(4);
		BGMPause();
		m_TTS = new TextToSpeech(m_activity, this);
			
		//if any texts are selected					
		if(m_activity.getEditCtrl().getSelectionEnd()-m_activity.getEditCtrl().getSelectionStart()>0){
			// The highlight starts collapsed at the selection start, and sayText later stops at
			// the selection end. The view scrolls up when the selection's top is above the visible
			// area.
			m_activity.getEditCtrl().setTTSSelection(m_activity.getEditCtrl().getSelectionStart(), m_activity.getEditCtrl().getSelectionStart());
			m_ttsStartingPosition = m_activity.getEditCtrl().getSelectionStart();
			
			Rect selRect = m_activity.getEditCtrl().getSelectboundRect(true);
			Rect drawingRect = new Rect();
			m_activity.getEditCtrl().getDrawingRect(drawingRect);
			if(drawingRect.top > selRect.top) {
				m_activity.getEditCtrl().scrollTo(0, selRect.top);
			}
		} else { 
			// With no selection, the edit control chooses the start offset itself.
			m_activity.getEditCtrl().setTTSStartSelection();
			m_ttsStartingPosition = m_activity.getEditCtrl().getTTSSelectStart();
		}											
	}
	
	/**
	 * Resume path: it skips the TalkBack check and leaves m_ttsStartingPosition as it was, placing
	 * the highlight at pos only.
	 */
	private void onTTS(int pos){
		m_activity.setShowMode(4);
		BGMPause();
		m_TTS = new TextToSpeech(m_activity, this);
		m_activity.getEditCtrl().setTTSSelection(pos, pos);
	}

	private void BGMPause(){
		// Requesting full gain on the music stream makes other players pause; the focus listener
		// above stops reading if focus is taken away.
		m_AudioManager.requestAudioFocus(m_AudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}
	
	private void BGMResume() {
		m_AudioManager.abandonAudioFocus(m_AudioFocusListener);			
	}
	
	/**
	 * Walks ttsEnd forward one character at a time until the offset falls on a different layout
	 * line, passes the text length, or passes the selection end. Example: for "ab\ncd" laid out as
	 * "ab\n" and "cd", a start of 0 stops at 3 and speaks "ab\n". The next call starts at 3, runs
	 * ttsEnd to 6 (past length 5), sets m_finish, steps back to 5, and speaks "cd".
	 */
	private void sayText() {
		String str = m_activity.getEditCtrl().getText().toString();
		
		int lineS = 0;
		int lineE = 0;
		int ttsStart = m_ttsStartingPosition;
		int ttsEnd = m_ttsStartingPosition;
		boolean bSelect =  m_activity.getEditCtrl().getSelectionEnd()-m_activity.getEditCtrl().getSelectionStart() > 0 ? true : false;	
		
		lineS = m_activity.getEditCtrl().getLayout().getLineForOffset(m_ttsStartingPosition);
		lineE = m_activity.getEditCtrl().getLayout().getLineForOffset(m_ttsStartingPosition);
	
		while(lineS==lineE && !m_finish) {
			lineE = m_activity.getEditCtrl().getLayout().getLineForOffset(ttsEnd);
			
			if(ttsEnd > str.length()){
				m_finish = true;
			} else if(ttsEnd > m_activity.getEditCtrl().getSelectionEnd() && bSelect){
				m_finish = true;
			} else if(lineS == lineE) {
				ttsEnd++;
			}
		}
		
		if(m_finish) {
			// The scan overshoots by one when finishing, so this brings ttsEnd back to the text
			// length or the selection end.
			ttsEnd--;
		}
	
		// Happens when the start is already at the end, e.g. start 5 in a 5-character text gives
		// ttsEnd 5.
		if(ttsStart >= ttsEnd){
			doneTTS();
		} else {
			String strSpeak = "";
			strSpeak = str.substring(ttsStart, ttsEnd);
			
			int[] pos = trim(ttsStart, ttsEnd);
			
			if(pos != null){
				m_activity.getEditCtrl().setTTSSelection(pos[0], pos[1]);				
				// The position advances only when trim succeeds; QUEUE_FLUSH drops anything still
				// queued.
				m_ttsStartingPosition = ttsEnd;
				HashMap<String, String> params = new HashMap<String, String>();
				String utterance = "textEditorTTS";
				params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utterance);
				m_activity.getEditCtrl().invalidate();			
				if (m_TTS!=null){
					m_TTS.speak(strSpeak , TextToSpeech.QUEUE_FLUSH, params);
				}
			}
		}		
	}
	
	/**
	 * Narrows [s, e) to begin at the first character and end after the last one that is not a
	 * space, newline, carriage return or tab. For all-whitespace input both ends stay unchanged.
	 * On an index error it stops reading and returns null, so sayText speaks nothing.
	 */
	private int[] trim(int s, int e) {
		String str = m_activity.getEditCtrl().getText().toString();
		
		int[] pos = new int[2];
		pos[0] = s;
		pos[1] = e;
		
		try{
			for (int i = s; (i < e+1) && (i < str.length()); i++) {
				//check START POSITION
					if (!(str.charAt(i) == ' ')
							&&!(str.charAt(i) == '\n')
							&&!(str.charAt(i) == '\r')
							&&!(str.charAt(i) == '\t')) {
						pos[0] = i;
						break;
					}
			}
			
			for (int i = e; i >= s; i--) {
				//check END POSITION
				if(i == 0) break;
				if (!(str.charAt(i-1) == ' ')
						&&!(str.charAt(i-1) == '\n')
						&&!(str.charAt(i-1) == '\r')
						&&!(str.charAt(i-1) == '\t')) {
					pos[1] = i;
					break;
				}
			}
		} catch (StringIndexOutOfBoundsException e1) {
			doneTTS();
			return null;
		}
		return pos;
	}
	
	/**
	 * Returns an 11-slot array holding, in list order, the listed locales the engine reports as
	 * available with their country; the remaining slots are null, and every slot is null without
	 * an engine.
	 */
	public Locale[] checkLanguage(){
		int listCount = 11;
		int nCount = 0;
		Locale[] arrLocaleList;
		Locale[] arrAvailable = null;
		arrAvailable = new Locale[listCount];
		arrLocaleList = new Locale[listCount];

		arrLocaleList[0] = Locale.US;
		arrLocaleList[1] = Locale.KOREA;
		arrLocaleList[2] = Locale.UK;
		arrLocaleList[3] = Locale.GERMAN;
		arrLocaleList[4] = Locale.FRANCE;
		arrLocaleList[5] = Locale.ITALY;
		arrLocaleList[6] = new Locale("spa","ESP");		
		arrLocaleList[7] = Locale.SIMPLIFIED_CHINESE;
		arrLocaleList[8] = Locale.TRADITIONAL_CHINESE;
		arrLocaleList[9] = Locale.TAIWAN;
		arrLocaleList[10] = Locale.JAPAN;
		
		if(m_TTS != null){
			for(int i=0; i<arrLocaleList.length; i++){
				if(m_TTS.isLanguageAvailable(arrLocaleList[i]) == TextToSpeech.LANG_COUNTRY_AVAILABLE){
					arrAvailable[nCount++] = arrLocaleList[i];
				}
			}
		}
		return arrAvailable;
	}

	/******************************************************************
	 * Registers or finishes the broadcast receiver. 
	 	- Send handler to receiver so that it can call doneTTS().
	 ******************************************************************/
	private final Handler mStopHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			doneTTS();
		}
	};
	
	private final String HEADSET_BRAODCAST_MESSAGE = "android.intent.action.HEADSET_PLUG";
	private HeadsetBroadcastReceiver mReceiver = null;
	/**
	 * Registers only once, because repeated calls see mReceiver already set.
	 */
	private void registerReceiver() {
		if (null == mReceiver) {
			mReceiver = new HeadsetBroadcastReceiver();
			mReceiver.setHandler(mStopHandler);

			IntentFilter filter = new IntentFilter();
			filter.addAction(HEADSET_BRAODCAST_MESSAGE);
			m_activity.registerReceiver(mReceiver, filter);
		}
	}

	public void unregisterReceiver() {
		if (null != mReceiver) {
			m_activity.unregisterReceiver(mReceiver);
		}
	}
	
	/**
	 * Moves where the next sayText begins reading.
	 */
	public void setTTSStartingPosition(int nTTSStartingPosition){
		m_ttsStartingPosition = nTTSStartingPosition;
	}
	
	public int getTTSStartingPosition(){
		return m_ttsStartingPosition;
	}
}
