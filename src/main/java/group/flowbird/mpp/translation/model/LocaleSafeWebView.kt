/*
 * Re-applies the current customer's language from each of the three constructors, after the
 * platform WebView has been built. The check acts only when the view's context is itself an
 * AbstractActivity with language selection enabled and a current customer exists. In every other
 * case the application's language is left as it was.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.AbstractActivity

/**
 * [WebView] that, when created inside an [AbstractActivity] with language selection enabled,
 * applies the current customer's language to the application before the view is used.
 */
class LocaleSafeWebView : WebView {
    constructor(context: Context) : super(context) {
        applyCustomerLanguage()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyCustomerLanguage()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyCustomerLanguage()
    }

    /**
     * The safe cast yields null for any context that is not an AbstractActivity, including a
     * wrapper around one, so nothing happens.
     */
    private fun applyCustomerLanguage() {
        (context as? AbstractActivity)?.let { activity ->
            if (activity.uiParams.isLanguageSelectionFeatureEnabled) {
                val repository = activity.repository
                // With no current customer there is no language to apply, and the existing locale
                // is kept.
                repository.accountRepository.currentCustomer?.let { currentCustomer ->
                    ApplicationParkeon.setLanguage(
                        activity,
                        currentCustomer.getLanguage(activity)
                    )
                }
            }
        }
    }
}
