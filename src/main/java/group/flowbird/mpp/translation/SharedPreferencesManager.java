/*
 * Keeps one process-wide manager over two SharedPreferences files: downloaded translations, and
 * app settings whose file name ends with the current login. initializeInstance must run before
 * getInstance, which otherwise throws. getTranslateString reads back the texts stored by
 * saveTranslations and tries locale prefixes, a default and English in turn. It returns the found
 * text rendered from HTML.
 */
package group.flowbird.mpp.translation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

import app.helpers.CodeHelpers;
import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.utils.BkLog;

public class SharedPreferencesManager {

    /**
     * This prefix is used for the last-chance key; for example, "title" is read as "en.title".
     */
    public static final String DEFAULT_LANG_PREFIX = "en.";

    public final SharedPreferences mLocalePrefs;
    public final SharedPreferences mAppPrefs;

    private final Context context;

    private SharedPreferencesManager(Context context) {

        // The login is read only once. After a user change, only a forced re-initialization points
        // mAppPrefs at the new user's file.
        final String currentLoginTest = new CredentialsKeeper(context).getLogin();
        mLocalePrefs = context.getSharedPreferences("group.flowbird.mpp.translations", 0);
        mAppPrefs = context.getSharedPreferences("com.parkeon-mpp.androidapp.preferences" + currentLoginTest, 0);
        this.context = context;
    }

    private CharSequence getHtmlPref(SharedPreferences pref, String key, String defVal) {
        // Returns null when the key is absent; getTranslateString relies on this to move to its
        // next fallback.
        return toHtmlFormatted(pref.getString(key, null));
    }

    private static SharedPreferencesManager instance;

    public static synchronized SharedPreferencesManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(SharedPreferencesManager.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public static synchronized void initializeInstance(Context context) {
        initializeInstance(context, false);
    }

    public static synchronized void initializeInstance(Context context, boolean force) {
        // When force is true the instance is replaced, and holders of the old reference keep the
        // old files.
        if (instance == null || force) {
            instance = new SharedPreferencesManager(context);
        }
    }

    public static CharSequence toHtmlFormatted(CharSequence origin) {
        if (TextUtils.isEmpty(origin)) {
            return origin;
        }
        // The one-argument fromHtml is used before API 24, and compact mode from API 24 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Html.fromHtml(origin.toString());
        }
        return Html.fromHtml(origin.toString(), Html.FROM_HTML_MODE_COMPACT);
    }

    @Nullable
    public String getPushSystem() {
        return mAppPrefs.getString("pref_push_system", null);
    }

    @Nullable
    public CharSequence getTranslateString(int resId) {
        return getTranslateString(resId, null);
    }

    /** Stores each translation under its prefixed key ("fr.key"), where getTranslateString reads it. */
    public void saveTranslations(final List<Translation> translations) {
        SharedPreferences.Editor editor = mLocalePrefs.edit();
        for (Translation translation : translations) {
            editor.putString(translation.getName(), translation.getTransaltion());
        }
        editor.apply();
    }

    public void setPushSystem(final String pushSystemValue) {
        mAppPrefs.edit().putString("pref_push_system", pushSystemValue).apply();
    }

    public CharSequence getTranslateString(int resId, @Nullable final CharSequence defVal) {
        // Id 0 means no resource, so defVal, possibly null, is returned without querying
        // resources.
        if (resId == 0) {
            return defVal;
        }
        Resources res = context.getResources();
        // When no default is given, the bundled text becomes the fallback. The lookup key is the
        // resource entry name, so a resource named title looks up "title".
        final CharSequence finalDef = defVal == null ? res.getText(resId) : defVal;
        String resName = res.getResourceEntryName(resId);
        return getTranslateString(resName, finalDef);
    }

    public CharSequence getTranslateString(final String key, CharSequence defVal) {
        final String prefix = ((ApplicationParkeon) context.getApplicationContext()).getCurrentLocalePrefix(true);
        CharSequence text = getHtmlPref(mLocalePrefs, CodeHelpers.concatStrings(prefix, key), null);
        if (text == null) {
            final String prefix2 = ((ApplicationParkeon) context.getApplicationContext()).getCurrentLocalePrefix(false);
            text = getHtmlPref(mLocalePrefs, CodeHelpers.concatStrings(prefix2, key), null);
            if (text == null) {
                // A non-empty default takes precedence, and the English entry is tried only when
                // the default is empty.
                if (!TextUtils.isEmpty(defVal)) {
                    text = toHtmlFormatted(defVal);
                } else {
                    text = getHtmlPref(mLocalePrefs, DEFAULT_LANG_PREFIX.concat(key), null);
                }
                if (text == null) {
                    BkLog.d("SharedPreferencesManager", String.format("Static %s has NULL value!", key));
                    text = toHtmlFormatted(defVal);
                }
            }
        }
        return text;
    }

}
