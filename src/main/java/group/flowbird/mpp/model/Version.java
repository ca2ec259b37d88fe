/*
 * Holds version data: the latest and minimum version strings, an update URL and the push
 * notification system, which setPushSystem resolves from its configuration key through
 * PushSystem.getByKey.
 */
package group.flowbird.mpp.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import group.flowbird.mpp.R;
import group.flowbird.mpp.reimpl.webservices.BusinessObject;

public class Version implements BusinessObject {
	/**
	 * Each constant pairs a configuration key with string resource ids for the API key and sender
	 * id; 0 means no resource, and the matching getter then returns null, as for the SNS API key.
	 */
	public enum PushSystem {
		AMAZON_SNS("SNS", 0, R.string.GOOGLE_CLOUD_MESSAGING_SENDER_ID),
		BATCH("BATCH", R.string.batchApiLive, R.string.batch_fcm_sender_id),
		UNKNOWN ("", 0, 0);

		private final String CFG_KEY;

		private final int API_KEY_RES;

		private final int SENDER_ID_RES;

		PushSystem(String key, @StringRes int apikeyRes, @StringRes int senderIdRes) {
			CFG_KEY = key;
			API_KEY_RES = apikeyRes;
			SENDER_ID_RES = senderIdRes;
		}

		/**
		 * Matches keys ignoring case, so "batch" gives BATCH; null, empty or unmatched keys give
		 * UNKNOWN, whose empty key the loop never matches.
		 */
		public static PushSystem getByKey(String key) {
			if (!TextUtils.isEmpty(key)) {
				for (PushSystem system : PushSystem.values()) {
					if (system.CFG_KEY.equalsIgnoreCase(key)) {
						return system;
					}
				}
			}
			return UNKNOWN;
		}

		public String getApiKey(Context context) {
			if (API_KEY_RES != 0) {
				return context.getString(API_KEY_RES);
			}
			return null;
		}

		public String getCfgKey() {
			return CFG_KEY;
		}

		public String getSenderId(Context context) {
			if (SENDER_ID_RES != 0) {
				return context.getString(SENDER_ID_RES);
			}
			return null;
		}
	}

	private String mLast;
	private String mMin;
	private String mUpdateUrl;
	/**
	 * Null until setPushSystem is called, and never null afterwards.
	 */
	private PushSystem mPushSystem;

	public String getLast() {
		return mLast;
	}

	public String getMin() {
		return mMin;
	}

	public PushSystem getPushSystem() {
		return mPushSystem;
	}

	public String getUpdateUrl() {
		return mUpdateUrl;
	}

	public void setLast(String last) {
		mLast = last;
	}

	public void setMin(String min) {
		mMin = min;
	}

	public void setPushSystem(String pushSystemName) {
		mPushSystem = PushSystem.getByKey(pushSystemName);
	}

	public void setUpdateUrl(String updateUrl) {
		mUpdateUrl = updateUrl;
	}
}
