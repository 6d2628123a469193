// Stand-in of the dictionary app's service (package com.cylazo.diodict3.service): looks words up in a small list of its own.
package com.cylazo.diodict3.phone.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.SpannedString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.Robolectric;

public class DioDictService extends Service {
	public static final String PACKAGE = "com.cylazo.diodict3.service";
	static final int DIC_ENG_KOR = 2820;
	static final String[][] WORDS = {
		{"apple", "n. the round fruit of a tree of the rose family"},
		{"apply", "v. to make a formal request; to put to use"},
		{"book", "n. a set of printed pages bound together"},
		{"dictionary", "n. a book that lists the words of a language with their meanings"},
		{"document", "n. a written or printed paper that gives information"},
	};

	private final IDioDictService.Stub mBinder = new IDioDictService.Stub() {
		private int mLastError = 2;

		private int done(int status) {
			mLastError = status;
			return status;
		}

		public String reqApiVersion() { done(2); return "1.0"; }
		public int reqLastError() { return mLastError; }
		public int reqOpenApiLevel(String serial) { done(2); return 1; }

		public ExSearchResult reqSearchWord(String serial, ExSearchInfo info) {
			String typed = info.getKeyword() == null ? "" : info.getKeyword().trim().toLowerCase();
			List<String> found = new ArrayList<String>();
			List<Integer> suids = new ArrayList<Integer>();
			for (int i = 0; i < WORDS.length; i++) {
				if (typed.length() > 0 && WORDS[i][0].startsWith(typed)) {
					found.add(WORDS[i][0]);
					suids.add(i);
				}
			}
			if (info.getDicType() != DIC_ENG_KOR || found.isEmpty()) {
				done(1);
				return null;
			}
			ExSearchResult result = new ExSearchResult(DIC_ENG_KOR, found.get(0), suids.get(0));
			int[] suidList = new int[suids.size()];
			for (int i = 0; i < suidList.length; i++) suidList[i] = suids.get(i);
			result.setSearchWordList(found);
			result.setSuidList(suidList);
			result.setKeywordPos(0);
			result.setExactMatch(found.get(0).equals(typed));
			done(2);
			return result;
		}

		public ExMeanResult reqMeaning(String serial, ExMeanInfo info) {
			int suid = info.getSuid();
			if (info.getDicType() != DIC_ENG_KOR || suid < 0 || suid >= WORDS.length) {
				done(-1);
				return null;
			}
			done(2);
			return new ExMeanResult(new SpannedString(WORDS[suid][0]), new SpannedString(WORDS[suid][1]));
		}

		public int reqIsDBEnable(String serial, int dicType) { return done(dicType == DIC_ENG_KOR ? 2 : 1); }

		public List reqAvailableDBList(String serial) {
			HashMap<String, Object> db = new HashMap<String, Object>();
			db.put("db_name", "Stand-in English-Korean");
			db.put("language_name", "English");
			db.put("db_type", DIC_ENG_KOR);
			db.put("language_code_source", 0);
			db.put("language_code_target", 1);
			List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			list.add(db);
			done(2);
			return list;
		}

		// what the stand-in does not offer answers "not supported" (0)
		public int setConfig(ExConfigBitmap config) { return done(0); }
		public Bitmap reqMeaningBitmap(String serial, Bitmap bitmap) { done(0); return null; }
		public String reqFontPath(String serial, int dicType) { done(0); return null; }
		public List reqProviderItem(String serial, int offset, int count) { done(0); return null; }
		public int reqProviderItemOperation(String serial, int option, int offset, ExSearchInfo info) { return done(0); }
		public int reqProviderDataOperation(String serial, int offset) { return done(0); }
		public int reqMeanDialog(String serial, ExSearchInfo info) { return done(0); }
		public int reqSpeech(String serial, ExSearchInfo info, int option) { return done(0); }
		public CharSequence reqIntroduceDownloadMsg(String serial, boolean isPad) { done(0); return null; }
		public String reqApplicationPackageName(String serial) { done(2); return PACKAGE; }
		public String reqApplicationActivityName(String serial) { done(0); return null; }
	};

	/** Makes the dictionary app present under Robolectric: its package is installed and bindService reaches this service. */
	public static void install(Application app) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(pi);
		ComponentName cn = new ComponentName(PACKAGE, DioDictService.class.getName());
		Intent intent = new Intent().setComponent(cn);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, cn,
				Robolectric.setupService(DioDictService.class).onBind(intent));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
}
