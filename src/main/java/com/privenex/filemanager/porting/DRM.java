package com.privenex.filemanager.porting;

import android.content.Context;
import android.drm.DrmManagerClient;
import android.drm.DrmStore;

import java.util.Locale;

/**
 * Media DRM of the device (the platform DRM framework): which extensions can hold protected
 * media, whether a file is protected, its content type and whether its rights allow use.
 * Content types: 1 image, 2 audio, 3 video, 0 other.
 */
public class DRM {
	private static final String[] DRM_EXTS = { "dcf", "dm", "odf", "o4a", "o4v" };

	private static DRM sInstance = null;

	private DrmManagerClient m_oClient = null;
	private String m_strPath = null;

	public static synchronized DRM getInstance() {
		if (sInstance == null)
			sInstance = new DRM();
		return sInstance;
	}

	/**
	 * The match ignores case, so "DCF" matches; null is never a DRM extension.
	 */
	public static boolean isDRMExt(String ext) {
		if (ext == null)
			return false;
		// Locale.ROOT keeps the lowercasing independent of the device's language.
		String strExt = ext.toLowerCase(Locale.ROOT);
		for (String drmExt : DRM_EXTS)
			if (drmExt.equals(strExt))
				return true;
		return false;
	}

	/** 1 when the DRM framework handles the file, else 0. */
	public int isDRM(String path, Context context) {
		// The client is created on first use, from the application context. Until then
		// isIconVisible and getContentType report false or 0.
		if (m_oClient == null)
			m_oClient = new DrmManagerClient(context.getApplicationContext());
		// Remembers the path: getDrmContentJudge and isActionSupported act on the last file passed
		// here or to getContentType.
		m_strPath = path;
		return m_oClient.canHandle(path, null) ? 1 : 0;
	}

	public boolean isIconVisible(String path) {
		return m_oClient != null && m_oClient.canHandle(path, null);
	}

	public int getContentType(String path) {
		m_strPath = path;
		String mime = m_oClient == null ? null : m_oClient.getOriginalMimeType(path);
		if (mime == null)
			return 0;
		if (mime.startsWith("image/"))
			return 1;
		if (mime.startsWith("audio/"))
			return 2;
		if (mime.startsWith("video/"))
			return 3;
		return 0;
	}

	/** 1 when the rights of the file last asked about allow showing (image) or playing it. */
	public int getDrmContentJudge(int contentType) {
		if (m_oClient == null || m_strPath == null)
			return 0;
		// Only type 1 is checked for display; every other type is checked for play.
		int action = contentType == 1 ? DrmStore.Action.DISPLAY : DrmStore.Action.PLAY;
		return m_oClient.checkRightsStatus(m_strPath, action) == DrmStore.RightsStatus.RIGHTS_VALID ? 1 : 0;
	}

	/** Whether the rights of the file last asked about allow passing it on (forward lock). */
	public boolean isActionSupported() {
		if (m_oClient == null || m_strPath == null)
			return false;
		return m_oClient.checkRightsStatus(m_strPath, DrmStore.Action.TRANSFER) == DrmStore.RightsStatus.RIGHTS_VALID;
	}
}
