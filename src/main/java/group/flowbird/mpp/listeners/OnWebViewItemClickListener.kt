package group.flowbird.mpp.listeners

import android.content.Context
import android.text.TextUtils
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.holders.ClickableListItem
import group.flowbird.mpp.utils.NavigationUtils

/**
 * Helps to traverse to webview for external and internal URLs.
 *
 */
open class OnWebViewItemClickListener(
    private val context: Context,
    private val webUrl: String? = null,
    @StringRes private val urlResId: Int = 0,
    private val isURLFormat: Boolean = false,
    pdfDetectedBehavior: ClickableListItem.OnItemClickListener? = null
) {

    protected val url: String
    private val pdfClickListener: ClickableListItem.OnItemClickListener?

    init {
        // webUrl wins over any resource id, so setting both on the builder always opens the string
        // URL.
        url = when {
            webUrl != null -> webUrl
            // With isURLFormat, a resource id of 0 reaches getString and fails, so a format
            // resource must be set.
            isURLFormat -> buildFormattedUrl(context, urlResId)
            else -> loadUrlFromResource(context, urlResId)
        }
        // Without this listener a PDF URL does nothing on click, since PDFs never open in the web
        // view.
        this.pdfClickListener = pdfDetectedBehavior
    }

    private fun buildFormattedUrl(context: Context, @StringRes formatResId: Int): String {
        val pageName = context.getString(formatResId)
        val appName = context.getString(R.string.webviewRootUrl)
        val locale = context.getString(R.string.general_locale_bo)
        // The page resource is a format whose first argument takes the locale string, e.g.
        // "contactus&Language=%1$s" with "en" gives "contactus&Language=en".
        val formatted = String.format(pageName, locale)
        // The root URL is joined directly with no separator, so the root resource must end where
        // the page text begins.
        return appName + formatted
    }

    /**
     * With no URL and isURLFormat false, urlResId 0 is passed to getString, so one of the two
     * setUrl calls is required.
     */
    private fun loadUrlFromResource(context: Context, @StringRes urlResId: Int): String {
        return context.getString(urlResId)
    }

    private fun openInWebView(context: Context, url: String) {
        context.startActivity(SimpleWebViewActivity.getIntent(context, url))
    }

    /**
     * Invoke this method in an item's OnItemClickListener onClick()
     *
     */
    open fun onClick() {
        // An empty URL makes the click a no-op rather than opening a blank page.
        if (!TextUtils.isEmpty(url)) {
            if (NavigationUtils.isPdfUrl(url)) {
                pdfClickListener?.onClick()
            } else {
                openInWebView(context, url)
            }
        }
    }

    /**
     * Builder class for [OnWebViewItemClickListener].
     *
     * Specify either a [String] or [StringRes] for a URL.
     */
    class Builder(val context: Context) {
        /**
         * The string URL and the resource id are kept side by side, and build passes both on for
         * the constructor to choose between.
         */
        private var url: String? = null
        @StringRes
        private var urlResId: Int = 0
        private var isURLFormat: Boolean = false

        /**
         * Set a URL as a [String].
         *
         * This is intended for internal full URLs.
         *
         * @param url the link to open
         *
         * @return Builder for further use.
         */
        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        /**
         * Set a URL using a [StringRes].
         *
         * This is intended for URLs that are external to this app.
         *
         * @param urlResId ResId of the URL which should be loaded. Optionally format the URL as per the value of
         * the language param specified in strings.xml. For example:
         *
         * webviewUrl_helpcontactus=contactus&Language=%1$s;
         *
         * Note: When this is set to true, the root URL in strings.xml MUST be provided,
         * named webviewRootUrl.
         * @param  isURLFormat  Boolean value for UrlFormat. When set to true the webviewRootUrl is added to the url
         * name string. This can be set to false when external links are to apply.
         *
         * @return Builder for further use.
         */
        fun setUrl(@StringRes urlResId: Int, isURLFormat: Boolean = false): Builder {
            this.urlResId = urlResId
            this.isURLFormat = isURLFormat
            return this
        }

        /**
         * Returns the URL as a [String].
         *
         * @return URL as a [String]
         */
        fun getUrl(): String? {
            return url
        }

        /**
         * Returns the URL as a [StringRes].
         *
         * @return URL as a [StringRes]
         */
        @StringRes
        fun getUrlResId(): Int {
            return urlResId
        }

        /**
         * Get the URLFormat as a [Boolean].
         *
         * @return Url format as a [Boolean]
         */
        fun isURLFormat(): Boolean {
            return isURLFormat
        }

        /**
         * Build the [OnWebViewItemClickListener] object
         * @return  OnWebViewItemClickListener
         */
        fun build(): OnWebViewItemClickListener {
            // No PDF listener is passed, so built listeners ignore clicks on PDF URLs.
            return OnWebViewItemClickListener(
                context,
                url,
                urlResId,
                isURLFormat
            )
        }
    }
}
