/*
 * Holds stateless helpers: extensions for input fields, bundles and the app's shared preferences,
 * plus the ParkeonUtils object. Amount text is built in layers. getFreeOrAmountLabel picks a
 * translated free label or calls adaptCurrencyPositionToSymbol, which places the symbol around
 * getFormattedAmount's output, which divides by 100 and formats with a non-grouping DecimalFormat.
 * Phone validation reads the favourite country from shared preferences and falls back to the
 * activity's ui params. Dialogs are Popup instances set up with a message, title, listener or
 * colours; the rest handles urls, documents, bitmaps, resource lookup and hashing.
 */
package group.flowbird.mpp.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.ErrorResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.translation.model.getTranslatedText
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.security.MessageDigest
import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kotlin.math.roundToInt
import org.w3c.dom.Node

/**
 * Applies mpp-model specific zip code format to edit text
 * by changing its text input type.
 *
 * Current types:
 * -TYPE_CLASS_NUMBER with TYPE_NUMBER_FLAG_DECIMAL for US
 * -input type is left unchanged for all other countries
 */
fun EditText.applyZipCodeFormat(countryCode: String) {
    // The match is case-sensitive, so "us" leaves the input type unchanged, unlike
    // isUSCountryCode, which ignores case.
    if (countryCode == "US") {
        // Gives a numeric keyboard with the decimal flag, so a decimal separator can be typed
        // alongside the digits.
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }
}

/**
 * Reified T lets the caller omit the class. requireNotNull throws IllegalArgumentException when
 * the key is missing or holds null, so use this only for extras the screen always receives.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableNotNull(key: String): T {
    return requireNotNull(getParcelable(key))
}

/**
 * JvmName gives Java callers a distinct name for this top-level wrapper around the Context
 * extension of the same name.
 */
@JvmName("parkeonSharedPreferenceOf")
fun getParkeonSharedPreference(context: Context): SharedPreferences = context.getParkeonSharedPreference()

/**
 * Property form of the same extension; each read calls it again instead of caching the
 * SharedPreferences.
 */
val Context.parkeonSharedPreference: SharedPreferences
    get() = getParkeonSharedPreference()

/**
 * Shared helpers for amounts, dialogs, documents, validation and resources.
 * Amounts are in hundredths of the currency unit, as everywhere in the API.
 */
object ParkeonUtils {

    private const val US_COUNTRY_CODE = "US"
    // Conversion factors for getDisplayDistance: 1609.344 m per international mile and 3.28084 ft
    // per metre.
    private const val METERS_IN_KM = 1000f
    private const val METERS_IN_MILE = 1609.344f
    private const val FEET_IN_METER = 3.28084f
    // Below 0.1 mile (about 161 m), distances are shown in feet instead of miles.
    private const val FEET_IN_MILE_THRESHOLD = 0.1f
    private val EMAIL_PATTERN = Regex("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
    // One or more ASCII letters or digits; an empty string, spaces and accented letters all fail.
    private val ALPHA_NUM_PATTERN = Regex("^[A-Za-z0-9]+$")

    // Prefers the runtime translation of the resource and falls back to the packaged string when
    // the translation is null.
    private fun translated(context: Context, @StringRes resId: Int): String =
        getTranslatedText(context, resId)?.toString() ?: context.getString(resId)

    @JvmStatic
    fun getFavouriteCountryCode(context: Context?): String {
        // Only an AbstractActivity carries ui params, so any other context, or a null one, gets an
        // empty default.
        val default = (context as? AbstractActivity)?.uiParams?.defaultFavouriteCountry ?: ""
        // A stored preference wins over the default; a null context skips preferences and returns
        // the default directly.
        return context?.parkeonSharedPreference
            ?.getString(Constants.PreferencesKey.FAVOURITE_COUNTRY, default) ?: default
    }

    // Case-insensitive and null-tolerant: "us" and "US" give true, null gives false.
    @JvmStatic
    fun isUSCountryCode(countryCode: String?): Boolean = US_COUNTRY_CODE.equals(countryCode, true)

    // Null gives false, and matches() needs the whole text to fit EMAIL_PATTERN, so surrounding
    // spaces fail.
    @JvmStatic
    fun isCorrectEmail(email: CharSequence?): Boolean = email != null && EMAIL_PATTERN.matches(email)

    @JvmStatic
    fun isAlphaNum(value: CharSequence?): Boolean = value != null && ALPHA_NUM_PATTERN.matches(value)

    @JvmStatic
    fun isCorrectPhoneOfFavouriteCountry(context: Context?, phone: String?): Boolean {
        // A null context or a blank phone fails before any parsing.
        if (context == null || phone.isNullOrBlank()) return false
        val util = PhoneNumberUtil.getInstance()
        return try {
            // The favourite country is the default region, so a number without a leading + is read
            // as a national number of that region. With an empty region and no +, parse throws,
            // which returns false.
            util.isValidNumber(util.parse(phone, getFavouriteCountryCode(context)))
        } catch (e: NumberParseException) {
            false
        }
    }

    /** Formats an amount in hundredths, e.g. 1250 gives "12.50" (or "13" without fraction digits). */
    @JvmStatic
    @JvmOverloads
    fun getFormattedAmount(amount: Any?, currency: Currency?, withFractionDigits: Boolean = true): String {
        // Accepts any value whose toString parses as a float (Int, Long, Double, numeric String);
        // null and anything unparseable become 0.
        val value = amount?.toString()?.toFloatOrNull() ?: 0f
        // Fraction digits come from the currency, e.g. 0 for JPY and 2 for EUR. A currency
        // reporting -1, or no currency, uses 2; withFractionDigits false forces 0.
        val digits = if (!withFractionDigits) 0 else currency?.defaultFractionDigits?.takeIf { it >= 0 } ?: 2
        // Example: 1250 with EUR gives 12.5, printed as "12.50"; 1299 with 0 digits prints "13".
        // The decimal separator follows the default locale, so it can be a comma.
        return getCurrencyFormat(currency, digits).format(value / 100f)
    }

    // This public form always uses two decimals, whatever the currency's own fraction digits.
    @JvmStatic
    fun getCurrencyFormat(currency: Currency?): DecimalFormat = getCurrencyFormat(currency, 2)

    private fun getCurrencyFormat(currency: Currency?, digits: Int): DecimalFormat =
        DecimalFormat().apply {
            // Minimum and maximum are set to the same count so the value is padded or rounded to a
            // fixed number of decimals, e.g. 12.5 with 2 becomes "12.50".
            minimumFractionDigits = digits
            maximumFractionDigits = digits
            // No grouping: 123456 hundredths prints "1234.56", never "1,234.56".
            isGroupingUsed = false
            // The default pattern holds no currency sign, so the symbol is added by
            // adaptCurrencyPositionToSymbol and not by this format.
            currency?.let { this.currency = it }
        }

    // Uses the symbol for the default locale, so the same currency can render differently on
    // devices set to other locales; null gives an empty string.
    @JvmStatic
    fun getCurrencySymbol(currency: Currency?): String = currency?.symbol ?: ""

    /**
     * Puts the symbol where the currency writes it: before for $ and £, after otherwise; none with
     * [withoutCurrencySymbol] (an amount typed in a field whose label names the currency).
     */
    @JvmStatic
    @JvmOverloads
    fun adaptCurrencyPositionToSymbol(
        amount: Any?,
        currency: Currency?,
        withFractionDigits: Boolean = true,
        withoutCurrencySymbol: Boolean = false,
    ): String {
        val formatted = getFormattedAmount(amount, currency, withFractionDigits)
        val symbol = if (withoutCurrencySymbol) "" else getCurrencySymbol(currency)
        // Only these five codes get the symbol as a prefix with no space, e.g. USD 1250 gives
        // "$12.50". Every other currency, and null, gets the symbol after a space, e.g. "12.50 €".
        // trim drops the trailing space when the symbol is empty.
        return if (currency?.currencyCode in setOf("USD", "GBP", "CAD", "AUD", "HKD")) "$symbol$formatted"
        else "$formatted $symbol".trim()
    }

    // Same as getFreeOrAmountLabel with fraction digits on.
    @JvmStatic
    fun getFormattedOrFreeAmount(context: Context?, amount: Any?, currency: Currency?): String =
        getFreeOrAmountLabel(context, amount, currency)

    /** "Free" for a zero or missing amount, else the amount with its currency symbol. */
    @JvmStatic
    @JvmOverloads
    fun getFreeOrAmountLabel(context: Context?, amount: Any?, currency: Currency?, withFractionDigits: Boolean = true): String {
        // Parses the same way as getFormattedAmount, so unparseable text counts as zero and also
        // shows the free label.
        val value = amount?.toString()?.toFloatOrNull() ?: 0f
        // Without a context the free label can't be read, so zero falls through to a formatted
        // amount such as "0.00". The float is passed on and reparsed from its text ("1250.0").
        return if (value == 0f && context != null) translated(context, R.string.free)
        else adaptCurrencyPositionToSymbol(value, currency, withFractionDigits)
    }

    // Imperial: under 0.1 mi, rounded feet are shown, e.g. 100 m gives "328 ft"; otherwise miles
    // to one decimal, e.g. 2000 m gives "1.2 mi". Metric: under 1000 m, whole metres are shown;
    // otherwise kilometres to one decimal, e.g. 1500 m gives "1.5 km".
    @JvmStatic
    fun getDisplayDistance(meters: Float, imperialUnits: Boolean): String = if (imperialUnits) {
        val miles = meters / METERS_IN_MILE
        if (miles < FEET_IN_MILE_THRESHOLD) String.format(Locale.getDefault(), "%d ft", (meters * FEET_IN_METER).roundToInt())
        else String.format(Locale.getDefault(), "%.1f mi", miles)
    } else {
        if (meters < METERS_IN_KM) String.format(Locale.getDefault(), "%d m", meters.roundToInt())
        else String.format(Locale.getDefault(), "%.1f km", meters / METERS_IN_KM)
    }

    // Delegates to UserErrorProvider, which holds the mapping from code to resource.
    @JvmStatic
    fun getApiErrorMessageResID(code: Int): Int = UserErrorProvider.getApiErrorMessageResID(code)

    @JvmStatic
    fun getDefaultErrorMessage(context: Context): String =
        translated(context, R.string.general_api_error_message_text)

    // Resource overload: translates the message, then builds the dialog through the CharSequence
    // overload below.
    @JvmStatic
    fun createErrorDialog(
        requireContext: Context,
        @StringRes messageResID: Int,
        @ColorInt textActionsColor: Int,
        @ColorInt dialogTitleColor: Int
    ): Popup = createErrorDialog(requireContext, translated(requireContext, messageResID), textActionsColor, dialogTitleColor)

    @JvmStatic
    fun createErrorDialog(
        requireContext: Context,
        message: CharSequence?,
        @ColorInt textActionsColor: Int,
        @ColorInt dialogTitleColor: Int
    ): Popup = Popup(requireContext, textActionsColor, dialogTitleColor).apply {
        // A null message gives an empty dialog body instead of failing.
        setMessage(message?.toString() ?: "")
    }

    // One colour serves both actions and title. titleId is nullable, so a title is set only when
    // one is given.
    @JvmStatic
    fun createErrorDialog(
        context: Context,
        @StringRes titleId: Int?,
        @StringRes messageId: Int,
        @ColorInt color: Int
    ): Popup = Popup(context, color, color).apply {
        titleId?.let { setTitle(it) }
        // The message resource is passed to Popup as an id and is not resolved through
        // translated(), unlike the first overload.
        setMessage(messageId)
    }

    // Variant without a title that delegates to the next overload with a null title.
    @JvmStatic
    fun createErrorDialog(
        context: Context,
        message: CharSequence,
        listener: DialogInterface.OnClickListener?,
        uiParams: UiParams
    ): Popup = createErrorDialog(context, null, message, listener, uiParams)

    @JvmStatic
    fun createErrorDialog(
        context: Context,
        title: CharSequence?,
        message: CharSequence,
        listener: DialogInterface.OnClickListener?,
        uiParams: UiParams
    ): Popup = Popup(context, uiParams).apply {
        title?.let { setTitle(it) }
        setMessage(message.toString())
        // android.R.string.ok is the platform's OK label; the listener may be null.
        setPositiveButton(android.R.string.ok, listener)
    }

    /** A transaction error shows its message, or the generic one when the server gave none. */
    @JvmStatic
    fun createErrorDialog(context: Context, errorResult: ErrorResult, uiParams: UiParams): Popup =
        Popup(context, uiParams).apply {
            // Only a null errorMessage falls back to the translated generic text; an empty
            // non-null message is shown as it is.
            setMessage(errorResult.errorMessage ?: translated(context, R.string.general_api_error_message_text))
        }

    /** The maintenance message, with its phone numbers and links clickable. */
    @JvmStatic
    @JvmOverloads
    fun createMaintenanceDialog(
        requireContext: Context,
        message: String,
        @ColorInt linksColor: Int,
        @ColorInt dialogTitleColor: Int,
        repository: FlowbirdRepository? = null
    ): Popup = Popup(requireContext, linksColor, dialogTitleColor).apply {
        setMessage(message)
        // Link colour and linkification are applied to Popup's textView when the dialog is shown.
        setOnShowListener {
            textView.setLinkTextColor(linksColor)
            // Linkify adds spans for phone numbers and web urls and makes them clickable.
            Linkify.addLinks(textView, Linkify.PHONE_NUMBERS or Linkify.WEB_URLS)
        }
    }

    /** Underlined, with its hint colour taken for links. */
    @JvmStatic
    fun getSpannableString(text: String): SpannableStringBuilder =
        SpannableStringBuilder(text).apply {
            // The span covers the whole text from 0 to length; exclusive bounds mean text added at
            // either end later is not underlined.
            setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    @JvmStatic
    fun makeTextViewHyperlink(textView: TextView) {
        // Rebuilding from toString drops any spans the view already had, keeping only the
        // underline.
        textView.text = getSpannableString(textView.text.toString())
    }

    /**
     * Opens a document: a PDF in the viewer activity given (or a browser), a web page in a browser.
     * Returns false when the url is blank.
     */
    @JvmStatic
    @JvmOverloads
    fun openDocumentUrl(
        activity: AbstractActivity,
        url: String?,
        activityClass: Class<out Activity>? = null,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null
    ): Boolean {
        // A null or blank url launches nothing.
        if (url.isNullOrBlank()) return false
        val intent = if (activityClass != null) {
            // With a viewer class, the url goes both as EXTRA_TEXT and as data, so the viewer can
            // read either. Without one, an ACTION_VIEW intent lets the system pick the handler.
            Intent(activity, activityClass).putExtra(Intent.EXTRA_TEXT, url).setData(Uri.parse(url))
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
        return try {
            // A launcher, when given, is used so the caller receives a result; otherwise a plain
            // startActivity runs. An ActivityNotFoundException from either path returns false
            // instead of propagating.
            activityResultLauncher?.launch(intent) ?: activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun openPhone(context: Context?, phone: String) {
        try {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed. A null
            // context, or a device without a dialer, is silently ignored.
            context?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        } catch (e: ActivityNotFoundException) {
        }
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        // An existing bitmap is returned as it is, ignoring width and height; otherwise the
        // drawable is drawn onto a new ARGB_8888 bitmap.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // Sizes are clamped to at least 1 because createBitmap throws on zero or negative
        // dimensions.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /** Always draws, so two backgrounds can be compared pixel by pixel. */
    @JvmStatic
    fun drawableToBitmapForButton(drawable: Drawable, width: Int, height: Int): Bitmap {
        // The result always has the requested size, at least 1x1, even for a BitmapDrawable.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /** Prefix of the flag drawables' names: add the lowercase ISO code. */
    @JvmStatic
    fun getFlagUri(context: Context): String = "${context.packageName}:drawable/flag_"

    @JvmStatic
    fun getFlagDrawable(context: Context, regionCode: String?): Drawable? {
        // getIdentifier with a full "package:type/name" string needs no separate type or package,
        // e.g. region "FR" looks up drawable flag_fr. A null region gives "flag_", and any name
        // without a drawable gives id 0, hence null.
        val id = context.resources.getIdentifier(
            getFlagUri(context) + (regionCode ?: "").lowercase(Locale.getDefault()), null, null
        )
        return if (id != 0) ContextCompat.getDrawable(context, id) else null
    }

    /** Prefix of the plate format arrays' names: add the lowercase ISO code. */
    @JvmStatic
    fun getPlateUri(context: Context): String = "${context.packageName}:array/plate_formats_"

    // Each format is compiled as a whole-string regex on every call. An empty list gives false,
    // and an invalid pattern throws PatternSyntaxException.
    @JvmStatic
    fun verifyPlate(plate: String, formats: List<String>): Boolean =
        formats.any { Regex(it).matches(plate) }

    // Pixel width from the current configuration's display metrics, so the value follows the
    // current orientation.
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    // Pixel height from the same display metrics as getScreenWidth.
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** "{SHA}" followed by the Base64 SHA-1 of the password, as the server stores it. */
    @JvmStatic
    fun getEncryptedPassword(password: String): String {
        // Hashes the UTF-8 bytes, so non-ASCII passwords give the same digest on every device.
        // NO_WRAP keeps the Base64 on one line with no trailing newline.
        val digest = MessageDigest.getInstance("SHA-1").digest(password.toByteArray(Charsets.UTF_8))
        return "{SHA}" + android.util.Base64.encodeToString(digest, android.util.Base64.NO_WRAP)
    }

    /** The last path segment of a park facility url, or the value itself when it holds no '/'. */
    @JvmStatic
    fun getParkFacilityIdFromUrl(url: String): String = url.trimEnd('/').substringAfterLast('/')

    /** Keeps scheme, host and the "/v1/" style root of a url, ending with '/'. */
    @JvmStatic
    fun extractAndEnforceBaseUrl(url: String): String {
        val uri = Uri.parse(url)
        val root = uri.pathSegments.firstOrNull()?.let { "/$it/" } ?: "/"
        return "${uri.scheme}://${uri.authority}$root"
    }

    @JvmStatic
    @Throws(java.io.IOException::class, TransformerException::class)
    fun printDocument(node: Node, out: OutputStream) {
        // A fresh identity transformer copies the node without changing it.
        val transformer = TransformerFactory.newInstance().newTransformer()
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes")
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8")
        // The writer's charset matches the ENCODING property, so the written bytes are UTF-8, and
        // the XML declaration is left out.
        transformer.transform(DOMSource(node), StreamResult(OutputStreamWriter(out, Charsets.UTF_8)))
    }

    /** Clears the task and starts the launcher again. */
    @JvmStatic
    fun abortLaunchAndRestart(activity: Activity) {
        // When the package has no launch intent, nothing is started and only the finish below
        // runs.
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
            // CLEAR_TASK takes effect only together with NEW_TASK; combined, they drop the
            // existing back stack so the launcher activity starts fresh.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(it)
        }
        // finishAffinity closes this activity and those below it with the same affinity, even when
        // nothing was restarted.
        activity.finishAffinity()
    }
}
