package group.flowbird.mpp.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.R;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

/**
 * Static helpers for input filters, version checks, TLS support, HTML, package info and parcelled
 * string maps; the private constructor always throws, so the class is never instantiated.
 */
public class ApplicationUtils {

    private ApplicationUtils() {
        //Not called
        throw new UnsupportedOperationException("This is an utility class that should not be instantiated.");
    }

    /**
     * Appends the filter only if that same instance is not already present; the check is by
     * identity, so an equal but distinct filter object is still added.
     */
    public static void addInputFilter(TextView textView, InputFilter filter) {
        InputFilter[] oldFilters = textView.getFilters();

        int init = 0;
        while (init < oldFilters.length) {
            InputFilter f = oldFilters[init];
            if (f == filter) {
                return;
            }
            init++;
        }

        // The filter array is copied into a longer one and set again, because setFilters replaces
        // the whole list; existing filters keep their order and the new one runs last.
        InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        newFilters[oldFilters.length] = filter;
        textView.setFilters(newFilters);
    }

    // regex to apply
    public static void applyInputFilterForRegex(TextView editText, String regex) {
        if (editText != null) {
            Pattern pattern = Pattern.compile(regex);
            InputFilter[] oldFilters = new InputFilter[editText
                    .getFilters().length + 1];

            for (int i = 0; i < editText.getFilters().length; i++) {
                oldFilters[i] = editText.getFilters()[i];
            }
            oldFilters[editText.getFilters().length] = new PatternInputFilter(
                    pattern);
            editText.setFilters(oldFilters);
        }
    }

    /**
     * Check version of application
     *
     * @param context   the app context.
     * @param versionTo the minimum version expected, each part as three digits (2.5.0 is 2005000).
     * @return {@code True} if the minimum version is available, {@code else} otherwise.
     */
    public static boolean checkAppVersion(Context context, long versionTo) {
        // The version name is split at dots and commas and each part is written as three digits,
        // then they are joined into one number. For example, "2.5" becomes "002005", then
        // "002005000" after the padding below, and it is compared with versionTo. "1.2.3" becomes
        // 1002003 and "1.10.0" 1010000, below 2.0.0.
        boolean bCheckDone = false;
        String versionName = ApplicationUtils.getVersionName(context);
        if (!TextUtils.isEmpty(versionName)) {
            String[] splitVersion = versionName.split("[.,]");
            StringBuilder builder = new StringBuilder();
            for (String split : splitVersion) {
                builder.append("000".substring(Math.min(split.length(), 3))).append(split);
            }
            // Two-part names get a trailing zero part so they line up with three-part names.
            if (splitVersion.length < 3) {  //Add a 0 in case of version like 1.1 or 2.5
                builder.append("000");
            }

            String tempName = builder.toString();
            // Names with letters, such as the "Unknown" fallback or a "-beta" suffix, are rejected
            // here and the result is false. Long.valueOf can still overflow on very long digit
            // strings, and that case also ends as false.
            if (!TextUtils.isEmpty(tempName) && TextUtils.isDigitsOnly(tempName)) {
                try {
                    Long longVersionName = Long.valueOf(builder.toString());
                    bCheckDone = (longVersionName >= versionTo);
                } catch (Exception e) { //NOSONAR

                }
            }
        }
        return bCheckDone;
    }

    /**
     * The first call records a first-launch event and stores the flag; every later call records a
     * relaunch. The context's application context must be an ApplicationParkeon, or the cast
     * throws.
     */
    public static void checkFirstLaunch(Context context) {
        String sCategoryFeature = context.getString(R.string.stats_category_feature);
        String sActionPerform = context.getString(R.string.stats_action_perform);
        String sLabelAppLaunch;
        SharedPreferences preferences = context.getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE);
        boolean firstLaunch = preferences.getBoolean("com.parkeon-mpp.androidapp.preferences_first_launch", false);
        if (firstLaunch) {  // relaunch
            sLabelAppLaunch = context.getString(R.string.stats_label_app_relaunch);
            // GA Event : app re launch
            ((ApplicationParkeon) context.getApplicationContext()).sendGAEvent(sCategoryFeature, sActionPerform, sLabelAppLaunch);
        } else {    // first launch
            sLabelAppLaunch = context.getString(R.string.stats_label_app_launch);
            // GA Event : app first launch
            ((ApplicationParkeon) context.getApplicationContext()).sendGAEvent(sCategoryFeature, sActionPerform, sLabelAppLaunch);
            // The flag is stored only on the first-launch branch, after the event is sent. apply()
            // writes in the background, so the flag may not be on disk yet if the process dies
            // right away.
            preferences.edit().putBoolean("com.parkeon-mpp.androidapp.preferences_first_launch", true).apply();
        }
    }

    /**
     * Checks if the device is compatible with given version of TLS.
     *
     * @param protocol TLS protocol version to check, ex. {@code "v1.2"}
     * @return true if given protocol is present withing device's supported protocols, false otherwise.
     */
    public static boolean checkTlsSupport(String protocol) {
        try {
            SSLParameters sslParams = SSLContext.getDefault().getDefaultSSLParameters();
            String[] protocols = sslParams.getProtocols();

            for (String p : protocols) {
                // This is a substring match on names such as "TLSv1.2". So "v1.2" matches
                // "TLSv1.2", and "v1" matches every TLSv1.x entry.
                if (p.contains(protocol))
                    return true;
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return false;
    }

    @SuppressWarnings("deprecation")
    public static Spanned formatHtmlString(String htmlString) {
        // FROM_HTML_MODE_LEGACY gives the same output as the one-argument call, which is the only
        // form available before API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(htmlString);
        }
    }

    /**
     * Retrieve {@link PackageInfo} object of the application.
     *
     * @param context The app context.
     * @return {@link PackageInfo} object of the <b>application</b> or {@code null} if nothing is returned.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get the version code (internal version) of the <b>application</b>
     *
     * @param context The application context.
     * @return The version code according to {@link PackageInfo} object of the application.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static long getVersionCode(Context context) {
        long longVersionCode = 0;
        try {
            // getLongVersionCode exists only from API 28, so older devices read the int field
            // instead. The result stays 0 if the lookup fails.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                longVersionCode = context.getPackageManager().getPackageInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA
                ).versionCode;
            } else {
                longVersionCode = context.getPackageManager().getPackageInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA
                ).getLongVersionCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ApplicationUtils", e);
        }
        return longVersionCode;
    }

    /**
     * Get the version name of the <b>application</b>
     *
     * @param context The application context.
     * @return The version name according to {@link PackageInfo} object of the application.
     */
    public static String getVersionName(Context context) {
        // Returns "Unknown" when the package info cannot be read. It can also return null if the
        // manifest sets no versionName; TextUtils.isEmpty in checkAppVersion treats both as no
        // version.
        String versionName = "Unknown";
        if (getPackageInfo(context) != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA
                );
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("ApplicationUtils", e);
            }
        }
        return versionName;
    }

    /**
     * Get the value of the "android:debuggable" attribute in the AndroidManifest.xml of the
     * application.
     *
     * @param context The application context.
     * @return {@code TRUE} if "android:debuggable" is TRUE, {@code FALSE} otherwise.
     */
    public static boolean isDebuggable(Context context) {
        // Reads the installed app's flags rather than BuildConfig, so it reflects the
        // android:debuggable value in the merged manifest.
        return 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    /**
     * Check if a specific package is installed on device based on given package name.
     *
     * @param packageName The package name to check.
     * @return {@code True} if package is installed, {@code False} otherwise.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Read a Map<string, string></string,> object from a parcel.
     */
    public static Map<String, String> readStringMapFromParcel(ClassLoader loader,
                                                              @NonNull Parcel in, boolean nullIfEmpty) {
        Map<String, String> map;
        // The map is carried inside a Bundle. Keys whose values are not strings come back with
        // null values.
        Bundle bundle = in.readBundle(loader);
        if (bundle != null && bundle.size() > 0) {
            // The anonymous HashMap subclass captures the bundle, and its class is not a plain
            // HashMap, which matters to code that checks the exact class.
            map = new HashMap<String, String>() {{
                for (String key : bundle.keySet()) {
                    put(key, bundle.getString(key));
                }
            }};
        } else {
            // An empty or null bundle gives null when nullIfEmpty is true, and an empty map
            // otherwise. An empty map that was written in can therefore be read back as null.
            map = (nullIfEmpty) ? null : new HashMap<String, String>();
        }
        return map;
    }

    /**
     * Write a Map<string, string></string,> object into a parcel.
     */
    public static void writeStringMapIntoParcel(Parcel dest, HashMap<String, String> map) {
        // The map must not be null. Pairs with writeStringMapIntoParcel above: both sides must
        // read and write one bundle at the same position in the parcel.
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(bundle);
    }
}
