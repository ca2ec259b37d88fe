/*
 * Shows a searchable picker of either two fixed languages or of countries that have an example
 * mobile phone number, and sends back or stores the chosen entry. initList builds and sorts the
 * holders and may offer the network country as a favourite. createListWithHeaders then places a
 * one-letter header holder before each group, and getItemType tells headers from rows. onCreate
 * reads the mode flags before calling super.onCreate, so they are set before any base-class setup
 * runs. A tap either saves a favourite country, logs analytics and restarts at the login screen,
 * or returns the holder to the caller as an OK result.
 */
package group.flowbird.mpp.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.edit
import androidx.core.os.bundleOf

import com.google.i18n.phonenumbers.PhoneNumberUtil

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.viewModels.AbstractViewModel
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.SelectionActivitySetter

import java.text.Normalizer
import java.util.LinkedHashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *  Generic implementation for the list all country code or language
 *
 */
abstract class LocalizationPickerActivity : BaseSelectionActivity<CountryHolder>() {
    /**
     * These keys serve both as intent extras and as saved-state keys, so onCreate reads the same
     * names from either source.
     */
    companion object {
        const val COUNTRY_CODE_LIST_KEY = "group.flowbird.mpp.country_picker_key"
        const val COUNTRY_CODE_PHONE_PREFIXES = "group.flowbird.mpp.country_picker_phone_prefixes_key"
        const val LANGUAGE_SELECTION = "group.flowbird.mpp.language_selection"
    }

    /**
     * When true, bindContent shows a second line with the region's calling code, such as "+44".
     */
    protected var isWithPhonePrefix = false
    /**
     * Switches initList to the two fixed locales, sets the screen title and picks the language
     * result key in onItemClick.
     */
    private var languageSelection = false
    /**
     * The getter fetches the preferences on each access instead of holding a reference.
     */
    private val parkeonPreferences: SharedPreferences
        get() = getParkeonSharedPreference()
    /**
     * Empty, so no country is renamed unless a subclass overrides getListOverrideCountryCode.
     */
    private val overrideCountryCodes = listOf<Int>()

    private val phoneNumberUtil = PhoneNumberUtil.getInstance()


    /**
     * In country mode the intent's code list is used, or every ISO country when that extra is
     * absent; null codes are skipped and addCountry filters the rest.
     */
    override suspend fun initList(): MutableList<CountryHolder> {
        val countriesList: MutableList<CountryHolder> = mutableListOf()
        if (languageSelection) {
            val englishLocal = Locale("en", "us")
            val celAncienMaxLocal = Locale("zh", "hk")
            countriesList.add(CountryHolder().apply {
                locale = englishLocal
                isLanguage = languageSelection
            })
            countriesList.add(CountryHolder().apply {
                locale = celAncienMaxLocal
                isLanguage = languageSelection
            })
        } else {
            intent.getStringArrayListExtra(COUNTRY_CODE_LIST_KEY)?.let { countryCodeList ->
                countryCodeList.forEach { countryCode ->
                    countryCode?.let {
                        addCountry(it, countriesList)
                    }
                }
            }
            // Use Default List of all country
                ?: Locale.getISOCountries().forEach { countryCode ->
                    countryCode?.let {
                        addCountry(it, countriesList)
                    }
                }
        }
        // Section order in createListWithHeaders follows the first appearance of each letter, so
        // this sort also sets the header order.
        countriesList.sort()
        if (isShowDefaultFavoriteCountryPopup)
            checkNetworkCountry(countriesList)

        // Returns a new list rather than the one that was sorted.
        return countriesList.toMutableList()
    }

    @SuppressLint("NewApi")
    override suspend fun createListWithHeaders(list: List<CountryHolder>?): List<Any>? {
        // The key is the first character with accents removed: NFD splits "É" into "E" plus a
        // combining mark, and the regex drops the mark, so "Éire" goes under "E".
        val sortedItemsByCar =
            list?.groupByTo(LinkedHashMap()) {
                Normalizer.normalize(it.name.substring(0, 1), Normalizer.Form.NFD)
                    .replace("\\p{InCOMBINING_DIACRITICAL_MARKS}+".toRegex(), "")
            }
        val listWithItem = mutableListOf<Any>()
        sortedItemsByCar?.forEach { (key, countries) ->
            listWithItem += CountryHolder().apply {
                // A header is a bare holder carrying only the letter as customName, which
                // bindHeaderContent later displays.
                customName = key
            }
            listWithItem.addAll(countries)
        }
        return listWithItem
    }

    override fun getItemType(item: CountryHolder?): Int {
        // Any holder whose name is one character long counts as type 1 (header); all others are
        // type 0 (row).
        return if (item?.name?.length == 1) 1 else 0
    }

    override fun bindContent(viewModel: CountryHolder, mainTextView: TextView, secondTextView: TextView) {
        mainTextView.text = viewModel.name
        if (isWithPhonePrefix) {
            secondTextView.visibility = View.VISIBLE
            // The mobile example number is tried first and the general one second; the line is
            // hidden when neither exists.
            val tel = phoneNumberUtil.getExampleNumberForType(
                viewModel.isoLocale,
                PhoneNumberUtil.PhoneNumberType.MOBILE
            ) ?: phoneNumberUtil.getExampleNumber(
                viewModel.isoLocale
            )
            if (tel != null) {
                secondTextView.text = "+${tel.countryCode}"
            } else {
                secondTextView.visibility = View.GONE
            }
        } else {
            secondTextView.visibility = View.GONE
        }
        if (uiParams.isFlagIconVisible) {
            // The flag id is looked up once per holder by resource name, built from getFlagUri
            // plus the lowercased ISO code, and cached in flagId; getIdentifier yields 0 when no
            // such resource exists.
            if (viewModel.flagId == 0 && viewModel.isoLocale.isNotBlank()) {
                viewModel.flagId =
                    resources.getIdentifier(
                        ParkeonUtils.getFlagUri(
                            this@LocalizationPickerActivity
                        ) + viewModel.isoLocale.lowercase(Locale.getDefault()), null, null
                    )
            }
            // The drawable is cleared when there is no flag, so a reused view does not keep a
            // previous row's flag.
            if (viewModel.flagId != 0) {
                mainTextView.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        this@LocalizationPickerActivity,
                        viewModel.flagId
                    ), null, null, null
                )
            } else mainTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    override fun bindHeaderContent(viewModel: CountryHolder, textView: TextView) {
        textView.text = viewModel.name
    }

    /**
     * A country is kept only if its name and ISO code are non-empty, the code has at most two
     * characters, an equal holder is not already listed and a mobile example number exists.
     */
    private fun addCountry(countryCode: String, countriesList: MutableList<CountryHolder>) {
        val loc = Locale("", countryCode)
        var country = CountryHolder().apply { locale = loc }
        if ("" != country.name && "" != country.isoLocale && !country.isoLocale.length.let {
                it > 2
            } && country !in countriesList) {
            val exampleNumber =
                phoneNumberUtil.getExampleNumberForType(
                    country.isoLocale,
                    PhoneNumberUtil.PhoneNumberType.MOBILE
                )
            // Renaming happens only when the feature flag is on and the region's calling code is
            // in the override list.
            if (uiParams.isOverrideCountriesNameFeature && exampleNumber?.countryCode in getListOverrideCountryCode()) {
                //Use white branding feature
                country = overrideCountryName(exampleNumber?.countryCode, country)
            }
            // Only add country associated with phone number.
            if (exampleNumber != null) {
                countriesList.add(country)
            }
        }
    }

    /**
     * Override country name for alpha2CountryCode
     * @param countryCode the country code to override
     * @param countryHolder the country whose name may be overridden
     * @return the [CountryHolder] to display
     */
    protected abstract fun overrideCountryName(countryCode: Int?, countryHolder: CountryHolder): CountryHolder

    /**
     * Get overriding countryCallingCode list
     * @return the list of countryCodes
     */
    protected open fun getListOverrideCountryCode(): List<Int> {
        // Subclasses can override this to enable renaming for specific calling codes.
        return overrideCountryCodes
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Theming is applied after creation completes, once the views exist.
        SelectionActivitySetter().setParams(this, uiParams)
    }

    override fun searchValue(
        list: List<CountryHolder>?,
        query: String
    ): List<CountryHolder>? {
        // Matching is a case-insensitive substring test on the display name.
        return list?.filter { it.name.contains(query, true) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving both flags lets onCreate restore the mode after recreation without relying on the
        // intent.
        outState.putBoolean(LANGUAGE_SELECTION, languageSelection)
        outState.putBoolean(COUNTRY_CODE_PHONE_PREFIXES, isWithPhonePrefix)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            languageSelection = intent.getBooleanExtra(LANGUAGE_SELECTION, false)
            isWithPhonePrefix =
                intent.getBooleanExtra(COUNTRY_CODE_PHONE_PREFIXES, false)
        } else {
            languageSelection = savedInstanceState.getBoolean(LANGUAGE_SELECTION)
            isWithPhonePrefix = savedInstanceState.getBoolean(COUNTRY_CODE_PHONE_PREFIXES)
        }
        super.onCreate(savedInstanceState)
        if (languageSelection) {
            // Only language mode replaces the title; country mode keeps the default.
            setTitleToActivity(getTranslatedString(R.string.cgu_label_select_lang))
        }
    }


    /**
     * The TelephonyManager network ISO code is lowercase, so the holder's code is lowercased
     * before comparing, as in "FR" → "fr".
     */
    private fun checkNetworkCountry(countriesList: List<CountryHolder>?) {
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (countriesList != null) {
            countriesList.forEach {
                if (it.isoLocale.lowercase(Locale.getDefault())
                    == tm.networkCountryIso
                ) {
                    // Only the first match shows a popup, because of the return below. The popup
                    // is launched on the main dispatcher because a dialog must be shown on the UI
                    // thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        showCountryConfirmation(it)
                    }
                    return
                }
            }
        }
    }

    private fun showCountryConfirmation(countryItem: CountryHolder) {
        val popupFirstPart = getTranslatedString(R.string.country_confirmation_first_part_popup_body) + " "
        val popupBody = StringBuilder(popupFirstPart)
            .append(countryItem.name).append(' ')
            .append(getTranslatedString(R.string.country_confirmation_second_part_popup_body))
        val popupBodyToSpanish = SpannableString(popupBody.toString())
        val boldTextColor = ForegroundColorSpan(uiParams.secondaryThemeColor)
        // popupFirstPart already ends with a space, so the span covers exactly the country name:
        // with a 16-character first part and "France", it spans 16 to 22.
        popupBodyToSpanish.setSpan(
            boldTextColor,
            popupFirstPart.length,
            popupFirstPart.length + countryItem.name.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val popup =
            Popup(
                this@LocalizationPickerActivity,
                uiParams,
                R.string.country_confirmation_popup_title
            )
        popup.message = popupBodyToSpanish
        popup.setNegativeButton(popup.getTranslatedString(R.string.country_confirmation_popup_primary_button))
        // Only the positive button saves; the negative button is given no action here.
        popup.setPositiveButton(popup.getTranslatedString(R.string.general_continue)) { _, _ ->
            saveFavouriteCountry(countryItem.isoLocale)
        }
        popup.show()
    }

    private fun saveFavouriteCountry(isoLocale: String) {
        // The analytics event, the stored preference and the user property all use the same ISO
        // code.
        val bund = bundleOf(
            getString(R.string.firebase_analytics_param_category) to getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_name_country_code) to isoLocale
        )
        trackEvent(
            getString(R.string.firebase_analytics_action_select_favorite_country),
            bund
        )
        parkeonPreferences.edit {
            putString("com.parkeon-mpp.androidapp.favourite_country", isoLocale)
        }
        setAnalyticsUserProperty(
            getString(R.string.firebase_analytics_user_property_language),
            isoLocale
        )

        val intent = Intent(this@LocalizationPickerActivity, LoginActivity::class.java).apply {
            // CLEAR_TOP with NEW_TASK brings the login screen to the front above the cleared
            // activities; finish() removes this picker as well.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }

    override fun onItemClick(viewModel: CountryHolder) {
        val applicationParkeon = applicationContext as ApplicationParkeon?
        applicationParkeon?.sendGAEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_select),
            getString(R.string.stats_label_favourite) + " " + viewModel.isoLocale
        )
        // In favourite mode a tap saves immediately, skipping the confirmation popup.
        if (isShowDefaultFavoriteCountryPopup) {
            saveFavouriteCountry(viewModel.isoLocale)
        } else {
            val data = Intent()
            // The result key depends on the mode, so the caller must read the language or country
            // key that matches its request.
            data.putExtra(
                if (languageSelection) "com.parkeon-mpp.androidapp.language_label_bundle_key" else "com.parkeon-mpp.androidapp.country_label_bundle_key",
                viewModel
            )

            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
