/*
 * Gathers helpers for translated view texts, masked card numbers and per-locale contexts.
 * Translations are looked up in several ways. The attribute variant turns an XML resource
 * reference into an id and passes it to SharedPreferencesManager. The context variant asks an
 * AbstractActivity or ApplicationParkeon for the text. The top-level getTranslatedText uses the
 * context variant with the plain resource string as its default. updateContextLocale also changes
 * the process-wide default Locale.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.translation.SharedPreferencesManager
import java.util.Locale
import java.util.regex.Pattern

/**
 * Helpers for translated view texts, masked PANs and context locale
 *
 */
object DynamicViewUtils {
    /**
     * Keeps at most the last four digits of the PAN; returns null when pan is null or does not end
     * in a digit. E.g. "1234567812345678" gives "•••• 5678".
     */
    @JvmStatic
    @JvmOverloads
    fun getMaskedPan(pan: String?, isTwelfthCharacter: Boolean? = false): String? {
        // Regex matching up to four digits at the end of the PAN
        var maskedErgoPan: String? = null
        if (pan != null) {
            // Because of the $ anchor, only trailing digits count. "AB12" gives "•••• 12", "12AB"
            // gives null, and with isTwelfthCharacter true "1234567812345678" gives "•••• ••••
            // •••• 5678".
            val isLastFourNumbers = "([0-9]{1,4})$"
            val pattern = Pattern.compile(isLastFourNumbers)
            val matcher = pattern.matcher(pan)
            if (matcher.find()) {
                if (isTwelfthCharacter == true) {
                    maskedErgoPan = "•••• •••• •••• " + matcher.group(1)
                } else {
                    maskedErgoPan = "•••• " + matcher.group(1)
                }
            }
        }
        return maskedErgoPan
    }

    @JvmStatic
    fun getTranslatedText(attrs: AttributeSet?, targetValueName: String?, defaultText: String): CharSequence {
        val androidReferenceKey = "http://schemas.android.com/apk/res/android"
        var translationReferenceKey: String? = "http://schemas.android.com/apk/res-auto"
        var result: CharSequence? = null
        var refString: String? = null
        if (attrs != null) {
            // The android namespace is checked first; app (res-auto) is checked only when it has
            // no value.
            if (attrs.getAttributeValue(androidReferenceKey, targetValueName) != null) {
                refString = attrs.getAttributeValue(androidReferenceKey, targetValueName)
            } else if (attrs.getAttributeValue(translationReferenceKey, targetValueName) != null) {
                refString = attrs.getAttributeValue(translationReferenceKey, targetValueName)
            }
        }
        if (!TextUtils.isEmpty(refString) && refString != null) {
            try {
                // A compiled reference looks like "@2131755123", and dropping the "@" leaves the
                // id. Literal text such as "Name" becomes "ame", fails to parse and falls back to
                // defaultText.
                result = getTranslatedText(refString.substring(1).toInt(), defaultText)
            } catch (e: NumberFormatException) {
                result = defaultText
            }
        } else {
            result = defaultText
        }
        return result
    }

    @JvmStatic
    fun getTranslatedText(strResId: Int, defaultText: String): CharSequence {
        // Both a missing and an empty stored translation fall back to defaultText.
        val text = SharedPreferencesManager.getInstance().getTranslateString(strResId)
        return if (text == null || text.length == 0) {
            defaultText
        } else {
            text
        }
    }

    @JvmStatic
    fun getTranslatedText(context: Context?, strResId: Int, defaultValue: String? = null): CharSequence? {
        var text: CharSequence? = defaultValue
        if (context != null) {
            // The two app types are checked before the generic ContextWrapper branch, so they use
            // their own lookup. In those two branches a null result replaces defaultValue. In the
            // wrapper branch, only the base context is tried, and only a non-null result replaces
            // it.
            if (context is AbstractActivity) {
                val ctx = context
                text = ctx.getTranslatedText(strResId)
            } else if (context is ApplicationParkeon) {
                val ctx = context
                text = ctx.getTranslatedText(strResId)
            } else if (context is ContextWrapper) {
                val ctx = context.baseContext as? AbstractActivity
                if (ctx != null) {
                    val translatedText = ctx.getTranslatedText(strResId)
                    if (translatedText != null) {
                        text = translatedText
                    }
                }
            }
        }
        return text
    }

    fun getEnsuredContext(context: Context?): Context? {
        var context = context
        // Returns the context itself for the two app types. Any other ContextWrapper is unwrapped
        // exactly one level without checking the base type, and anything else gives null.
        if (context !is AbstractActivity
            && context !is ApplicationParkeon
        ) {
            context = if (context is ContextWrapper) context.baseContext else null
        }
        return context
    }

    fun updateContextLocale(context: Context?, localeCode: String?): Context? {
        // A null context is returned as null, and a null localeCode returns the context unchanged.
        var context: Context? = context ?: return context
        if (localeCode == null) {
            return context
        }
        val newLocale = Locale(localeCode)
        val configuration = context!!.resources.configuration
        Locale.setDefault(newLocale)
        // Below API 24 the existing resources are updated in place and the same context is
        // returned. From API 24 a new context is created, so callers must use the return value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val resources = context.resources
            configuration.locale = newLocale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        } else {
            configuration.setLocale(newLocale)
            context = context.createConfigurationContext(configuration)
        }
        return context
    }
}

/**
 * The runtime translation of a string resource, falling back to the resource itself.
 */
fun getTranslatedText(context: Context?, strResId: Int): CharSequence? =
    DynamicViewUtils.getTranslatedText(context, strResId, context?.getString(strResId))
