/*
 * Base for static-list screens whose items open legal pages. It resolves each URL from a country,
 * falling back to a string resource, and offers a click listener that also sends an analytics
 * event. Both URL helpers prefer the country's non-empty field, then the translated resource. They
 * return null when both are empty, so callers can leave the item out. The inner listener lets
 * `OnWebViewItemClickListener` handle the click first and records the event afterwards.
 */
package group.flowbird.mpp.fragments.more

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.holders.ClickableListItem
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.pojo.Country

abstract class WebViewStaticListFragment : BaseStaticListFragment() {

    /**
     * For example, with `country` null and the resource translating to an empty string, the result
     * is null. With an empty `termAndConditions`, the result comes from the resource.
     */
    protected fun getEulaUrl(country: Country?): String? {
        val eulaUrl =
            country?.termAndConditions?.takeIf { it.isNotEmpty() }
        return eulaUrl ?: getTranslatedString(R.string.general_optional_legal_references_url).takeIf { it.isNotEmpty() }
    }

    protected fun getPrivacyUrl(country: Country?): String? {
        val eulaUrl =
            country?.personalDataPolicy?.takeIf { it.isNotEmpty() }
        return eulaUrl ?: getTranslatedString(R.string.help_data_privacy_title_url).takeIf { it.isNotEmpty() }
    }

    /**
     * Declared inner so it can call the fragment's `trackEvent` and `getString`.
     */
    inner class TrackableWebViewClickListener : OnWebViewItemClickListener {
        private val trackLabelResId: Int

        /**
         * Full constructor. The two below fill in either `url` or `urlResId` and pass no PDF
         * listener.
         */
        constructor(
            activity: Context,
            @StringRes trackLabelResId: Int,
            url: String? = null,
            @StringRes urlResId: Int = 0,
            isURLFormat: Boolean = false,
            pdfClickListener: ClickableListItem.OnItemClickListener? = null
        ) : super(activity, url, urlResId, isURLFormat, pdfClickListener) {
            this.trackLabelResId = trackLabelResId
        }

        constructor(activity: Context, @StringRes trackLabelResId: Int, url: String? = null) : this(
            activity,
            trackLabelResId,
            url,
            0,
            false
        )

        /**
         * Resource-based variant that passes a null `url` together with the given `urlResId`.
         */
        constructor(
            activity: Context,
            @StringRes trackLabelResId: Int,
            @StringRes urlResId: Int = 0,
            isURLFormat: Boolean = false
        ) : this(
            activity,
            trackLabelResId,
            null,
            urlResId,
            isURLFormat
        )

        /**
         * Tracking runs after the base click, so an exception thrown there skips the event.
         */
        override fun onClick() {
            super.onClick()
            trackClick(trackLabelResId)
        }

        /**
         * A label id with no matching resource is swallowed here: the click still works, but no
         * event is sent.
         */
        private fun trackClick(@StringRes trackLabelResId: Int) {
            try {
                trackEvent(
                    getString(R.string.stats_category_feature),
                    getString(R.string.stats_action_select),
                    getString(trackLabelResId)
                )

            } catch (e: Resources.NotFoundException) {
            }
        }
    }
}
