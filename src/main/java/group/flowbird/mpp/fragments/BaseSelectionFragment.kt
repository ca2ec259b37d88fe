/*
 * Serves as the base for country-picker screens. It turns region codes into CountryHolder items,
 * groups them under one-letter header items, and draws each row with an optional dial prefix and
 * flag. onViewCreated sets up the toolbar and reads the app language, which getCountry then uses
 * for display names, so countries should be built after the view exists. getCurrentLocale matches
 * the device country against the list and offers it in a popup. Choosing Continue stores it as the
 * favourite country and restarts at LoginActivity.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.google.i18n.phonenumbers.PhoneNumberUtil

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.databinding.CountryPickerFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnStrokeInDrawableForHeaderTextList

import java.text.Normalizer
import java.util.Locale

import kotlinx.coroutines.launch

abstract class BaseSelectionFragment : AbstractRecyclerViewFragment<CountryHolder>() {

    var countryHolders = listOf<CountryHolder>()
    /**
     * Language code read in onViewCreated, or null when the language feature is off; when set,
     * getCountry names countries in this language.
     */
    private var appLanguage: String? = null
    /**
     * libphonenumber singleton used both to filter countries in getCountry and to show dial
     * prefixes in the cells.
     */
    protected val phoneUtils: PhoneNumberUtil = PhoneNumberUtil.getInstance()
    private var viewCreatedTimeMillis: Long = -1L

    /**
     * Subclasses set this to true to show a "+code" second line in each country cell.
     */
    protected open var isWithPhonePrefix = false

    /**
     * This cast holds only because initViewBinding inflates a CountryPickerFragmentBinding.
     */
    private val countryBinding get() = binding as CountryPickerFragmentBinding

    /**
     * function to display the confirmation popup
     */
    private fun showCountryConfirmation(countryItem: CountryHolder) {
        val context = context ?: return
        // The trailing space matters because the span offsets below begin right after it. For
        // example, a 10-character first part becomes 11 characters, so a 6-letter name is coloured
        // from 11 to 17.
        val countryPopupFirstPart = "${getTranslatedString(R.string.country_confirmation_first_part_popup_body)} "
        val countryPopupBody =
            "$countryPopupFirstPart${countryItem.name} ${getTranslatedString(R.string.country_confirmation_second_part_popup_body)}"

        val spannableCountryPopupBody = SpannableString(countryPopupBody)
        // Colours only the country name inside the sentence, with exclusive bounds, so text typed
        // at either edge does not take the colour.
        spannableCountryPopupBody.setSpan(
            ForegroundColorSpan(uiParams.secondary100),
            countryPopupFirstPart.length,
            countryPopupFirstPart.length + countryItem.name.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        Popup(context, uiParams, R.string.country_confirmation_popup_title).apply {
            setMessage(spannableCountryPopupBody)
            val countryPopupPrimaryButton = getTranslatedString(R.string.country_confirmation_popup_primary_button)
            // Choosing another country only records an analytics event; the popup closes and the
            // user stays on the list.
            setNegativeButton(countryPopupPrimaryButton) { dialog, position ->
                onSelectOtherCountry(dialog, position)
            }
            setPositiveButton(getTranslatedString(R.string.general_continue)) { dialog, position ->
                confirmStandardCountry(countryItem, dialog, position)
            }
            show()
        }
    }

    protected fun setTitleToActivity(title: String) {
        // An empty title falls back to the app name, so the toolbar never shows a blank title.
        if (title.isEmpty()) {
            activity?.setTitle(R.string.general_app_name)
        } else {
            activity?.setTitle(title)
        }
    }

    fun onItemClickAnalytics(item: CountryHolder) {
        (context?.applicationContext as ApplicationParkeon?)?.let {
            it.sendGAEvent(
                getString(R.string.stats_category_feature),
                getString(R.string.stats_action_select),
                "${getString(R.string.stats_label_favourite)} ${item.isoLocale}"
            )
        }
    }

    /**
     * Builds a holder from a region code and returns null unless it has a name, a code of at most
     * two characters, and a libphonenumber example mobile number. A numeric region such as "419"
     * is rejected by the length check.
     */
    protected fun getCountry(countryName: String): CountryHolder? {
        val country = CountryHolder().apply { locale = Locale("", countryName) }
        if (appLanguage.isNotNullOrEmpty()) {
            // Overrides the default-locale display name with the name in the app language.
            country.customName = country.locale?.getDisplayCountry(Locale(appLanguage!!))
        }
        if (country.name.isNotEmpty() && country.isoLocale.isNotEmpty() &&
            country.isoLocale.length <= 2 &&
            phoneUtils.getExampleNumberForType(
                country.isoLocale,
                PhoneNumberUtil.PhoneNumberType.MOBILE
            )?.countryCode != null
        ) {
            return country
        }
        return null
    }

    private inner class CountryCellHolder(view: View) : ViewHolder(view) {
        private val firstText: TextView = itemView.findViewById(R.id.country_cell_firstText)
        private val secondText: TextView = itemView.findViewById(R.id.country_cell_secondText)

        override fun updateUI(position: Int) {
            // An index with no item leaves the recycled row as it was.
            val item = adapter.getItemByIndex(position) as CountryHolder? ?: return
            val context = context ?: return
            firstText.text = item.name

            if (isWithPhonePrefix) {
                secondText.visibility = View.VISIBLE
                var example = phoneUtils.getExampleNumberForType(item.isoLocale, PhoneNumberUtil.PhoneNumberType.MOBILE)
                if (example == null) {
                    // Falls back to any example number when the region has no mobile example, so a
                    // prefix can still be shown.
                    example = phoneUtils.getExampleNumber(item.isoLocale)
                }
                if (example != null) {
                    // For example, a country code of 33 is shown as "+33".
                    secondText.text = "+${example.countryCode}"
                } else {
                    secondText.visibility = View.GONE
                }
            } else {
                secondText.visibility = View.GONE
            }

            if (uiParams.isFlagIconVisible) {
                var countryFlag = item.flagId
                // Resolve the flag drawable lazily from the country code and cache it on the item
                if (countryFlag == 0 && item.isoLocale.isNotBlank()) {
                    // The resource name is the flag prefix plus the lowercase code; getIdentifier
                    // returns 0 when no such drawable exists, so that item is looked up again on
                    // every bind.
                    countryFlag = context.resources.getIdentifier(
                        ParkeonUtils.getFlagUri(context) + item.isoLocale.lowercase(Locale.getDefault()),
                        null, null
                    )
                    item.flagId = countryFlag
                }
                // Passing null when no flag is found clears any drawable left from a recycled row;
                // when flags are hidden, the drawables are not touched at all.
                firstText.setCompoundDrawablesWithIntrinsicBounds(
                    if (countryFlag != 0) {
                        AppCompatResources.getDrawable(context, countryFlag)
                    } else {
                        null
                    },
                    null, null, null
                )
            }
        }
    }

    private inner class CountryHeaderHolder(view: View) : ViewHolder(view) {
        private val separator: TextView = view.findViewById(R.id.country_cell_separator)

        init {
            separator.applyColorOnStrokeInDrawableForHeaderTextList(uiParams.primary100)
            // Clears any click listener on the header view.
            view.setOnClickListener(null)
        }

        override fun updateUI(position: Int) {
            val item = adapter.getItemByIndex(position) as CountryHolder? ?: return
            separator.text = item.name
        }
    }

    /**
     * viewType is itself a layout resource id from getItemViewType, so it is inflated directly.
     */
    fun getView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
    }

    /**
     * Groups the countries by their first letter (without diacritics),
     * each group preceded by a header item named after that letter.
     */
    @SuppressLint("NewApi")
    fun createListWithHeaders(list: List<CountryHolder>?): List<CountryHolder> {
        // Strips diacritics from the first letter, so "Åland" is filed under "A". groupBy keeps
        // keys in first-seen order, so the input must already be sorted for the headers to be
        // alphabetical. A null list gives an empty result.
        val groupedList = list
                ?.groupBy {
                    val normalizedOne = Normalizer.normalize(it.name.substring(0, 1), Normalizer.Form.NFD)
                    normalizedOne.replace("\\p{InCOMBINING_DIACRITICAL_MARKS}+".toRegex(), "")
                }
        val headerList = mutableListOf<CountryHolder>()

        groupedList?.forEach { (header, items) ->
            headerList.add(
                    CountryHolder().apply { customName = header }
            )
            headerList.addAll(items)
        }
        return headerList
    }

    private fun confirmStandardCountry(countryItem: CountryHolder, dialog: DialogInterface, position: Int) {
        // Saving also starts LoginActivity and finishes the picker, so this tracking call runs
        // while the fragment is being left.
        saveFavouriteCountry(countryItem.isoLocale)
        trackEvent(getString(R.string.analytics_tag_event_country_confirm_standard), null)
    }

    private fun onSelectOtherCountry(dialog: DialogInterface, position: Int) {
        trackEvent(getString(R.string.analytics_tag_event_country_confirm_select_other), null)
    }

    /**
     * Requires the host activity to be a CountrySelectionActivity. It logs the choice, stores the
     * ISO code with apply (an asynchronous write), then starts LoginActivity with NEW_TASK and
     * CLEAR_TOP before finishing the picker. It returns silently when the fragment is detached.
     */
    fun saveFavouriteCountry(isoLocale: String) {
        val context = context ?: return
        val countrySelectionActivity = activity as CountrySelectionActivity
        val bundle = bundleOf(
            getString(R.string.firebase_analytics_param_category) to getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_name_country_code) to isoLocale
        )
        countrySelectionActivity.trackEvent(
            getString(R.string.firebase_analytics_action_select_favorite_country),
            bundle
        )
        val editor = context.getParkeonSharedPreference().edit()
        editor.putString("com.parkeon-mpp.androidapp.favourite_country", isoLocale)
        editor.apply()
        val intent = Intent(context, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        countrySelectionActivity.finish()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = getView(parent, viewType)
        // The country_other layout has no case of its own and falls through to CountryCellHolder.
        return when (viewType) {
            R.layout.country_header -> CountryHeaderHolder(view)
            else -> CountryCellHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = adapter.getItemByIndex(position) as CountryHolder
        // Order matters. The "other" label is tested first, and then any one-character name is
        // treated as a header, so a real entry with a one-character name would render as a header.
        return when {
            item.name == getString(R.string.country_selector_limited_other_label) -> R.layout.country_other
            item.name.length == 1 -> R.layout.country_header
            else -> R.layout.country_cell
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflates without a container, so the root's layout parameters are not taken from the
        // parent.
        return CountryPickerFragmentBinding.inflate(LayoutInflater.from(context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreatedTimeMillis = System.currentTimeMillis()
        val activity = activity as? AbstractActivity ?: return
        // The back button is shown unless the arguments explicitly set this flag to false.
        val showBackButton = arguments?.getBoolean("show_back_button") ?: true
        activity.setDefaultToolbar(countryBinding.toolbar.root, showBackButton)
        setTitleToActivity(getString(R.string.general_app_name))
        appLanguage =
                context?.getParkeonSharedPreference()?.getString("group.flowbird.mpp.hong_kong.app_language", null)
        // When the language feature is disabled, any stored language is ignored and default-locale
        // names are used.
        if (!uiParams.isLanguageSelectionFeatureEnabled) {
            appLanguage = null
        }
    }

    fun getCurrentLocale(countriesList: List<CountryHolder>) {
        // Uses the first entry of the locale list on API 24 and above, and the single deprecated
        // locale below that.
        val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context?.resources?.configuration?.locales?.get(0)
        } else {
            @Suppress("DEPRECATION")
            context?.resources?.configuration?.locale
        }?.country
        // Only the first case-insensitive match triggers the popup. If nothing matches or the
        // device has no country, no popup is shown.
        for (countryHolder in countriesList) {
            if (countryHolder.isoLocale.equals(country, true)) {
                // Launching on lifecycleScope ties the popup to the fragment's lifecycle; the
                // coroutine is cancelled if the fragment is destroyed first.
                lifecycleScope.launch {
                    showCountryConfirmation(countryHolder)
                }
                return
            }
        }
    }
}
