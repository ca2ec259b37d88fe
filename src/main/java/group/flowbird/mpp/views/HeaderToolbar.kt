/*
 * Builds the app's top bar from a bundled layout and styles it from whitebranding UiParams: a
 * gradient or flat background, tinted title, right-hand text and navigation icon, and either a
 * logo or the app name as the title. Setup runs from init, and only when the view is not in edit
 * mode and its context is an AbstractActivity. In that case the toolbar becomes the activity's
 * support action bar, and the activity's FontManager is kept. Callers then use the public setters
 * to change the title, show the right-hand OK text or enable the back arrow. The setters rely on
 * the action bar and font manager stored during setup.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.provider.FontsContractCompat

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.WhitebrandingTypefaceSpan
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

class HeaderToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    /**
     * Lazy, so the presenter is only created the first time a colour or font value is read.
     */
    private val uiParamsLazy = lazy {
        UiParamsPresenter().uiParams
    }

    private val uiParams: UiParams
        get() = uiParamsLazy.value

    /**
     * The logo is cleared after the title is set, so the bar shows only the text even when setup
     * installed a logo.
     */
    fun setTextTitleWithoutLogo(text: CharSequence) {
        setTitleText(text)
        toolbar.logo = null
    }

    fun setDisableRightTextOK() {
        rightTextToolbar.visibility = View.GONE
    }

    /**
     * Each call replaces the previous click listener, so only the latest callback is invoked.
     */
    fun setEnableRightTextOK(listener: () -> (Unit)) {
        rightTextToolbar.visibility = View.VISIBLE
        rightTextToolbar.setOnClickListener {
            listener()
        }
    }

    /**
     * The action bar is only non-null when setup ran for an AbstractActivity; otherwise only the
     * icon tint and click listener take effect.
     */
    fun setEnableBackButton(onBack: () -> Unit) {
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // When there is no navigation icon the expression stays null, so nothing is tinted or
        // created.
        toolbar.navigationIcon = toolbar.navigationIcon?.let {
            applyTintColorOnDrawable(it, uiParams.primaryButton100)
        }
        toolbar.setNavigationOnClickListener {
            onBack()
        }
    }

    /**
     * These initializers run before the init block because Kotlin runs them in source order. If
     * they were moved below init, they would reset the values that setupToolbar stores.
     */
    private var actionBar: ActionBar? = null
    private var fontManager: FontManager? = null
    val toolbar: Toolbar
    val rightTextToolbar: TextView

    init {
        // The views must be looked up before setupToolbar runs, because it styles toolbar and
        // rightTextToolbar.
        LayoutInflater.from(context).inflate(R.layout.header_toolbar, this, true)
        toolbar = findViewById(R.id.toolbar)
        findViewById<ImageView?>(R.id.imageToolbar)?.apply {
            visibility = View.GONE
        }
        rightTextToolbar = findViewById(R.id.rightTextToolbar)
        if (!isInEditMode) {
            if (context is AbstractActivity)
                setupToolbar(context, context.fontManager)
        }
    }

    /**
     * The text is returned unchanged when the font is "systemDefault" or no FontManager is set.
     * Otherwise the callback replaces the local result with a span-wrapped copy and also applies
     * the typeface to the right-hand text. The returned value is whatever result holds when the
     * method returns.
     */
    private fun getFontText(text: CharSequence, uiParams: UiParams): CharSequence {
        var result = text
        if (uiParams.fontFamily != "systemDefault") {
            fontManager?.getFont(
                fontId = uiParams.fontFamily,
                callback = object : FontsContractCompat.FontRequestCallback() {
                    override fun onTypefaceRetrieved(typeface: Typeface?) {
                        result = SpannableString(result).apply {
                            typeface?.let {
                                setSpan(
                                    WhitebrandingTypefaceSpan(uiParams.fontFamily, it),
                                    0,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        rightTextToolbar.typeface = typeface
                    }
                }
            )
        }
        return result
    }

    private fun setupToolbar(activity: AppCompatActivity?, fontManager: FontManager?) {
        this.fontManager = fontManager
        activity?.setSupportActionBar(toolbar)
        actionBar = activity?.supportActionBar
        // With the gradient enabled, the colours run from the first colour on the left to the
        // second on the right, with square corners. Otherwise a single tint colour fills the bar.
        if (uiParams.navBarGradientEnabled) {
            // Apply horizontal gradient as background
            val gd = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    uiParams.navBarGradientFirstColor,
                    uiParams.navBarGradientSecondColor
                )
            )
            gd.cornerRadius = 0f
            toolbar.background = gd
        } else {
            toolbar.setBackgroundColor(uiParams.navigationBarTintColor)
        }
        // Both titles are blanked so the activity label does not appear before the logo or styled
        // title is set.
        actionBar?.title = ""
        activity?.title = ""
        toolbar.setTitleTextColor(uiParams.primaryButton100)
        rightTextToolbar.setTextColor(uiParams.primaryButton100)
        if (uiParams.isNavBarLogoEnabled) {
            activity?.supportActionBar?.setIcon(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ico_actionbar
                )
            )
        } else {
            // Without a logo, the app name, passed through the configured font, becomes the
            // toolbar title.
            val text = context.getText(R.string.general_app_name)
            val styledText: CharSequence = getFontText(text, uiParams)
            toolbar.title = styledText
        }
        toolbar.navigationIcon = toolbar.navigationIcon?.let {
            applyTintColorOnDrawable(it, uiParams.primaryButton100)
        }
    }

    /**
     * The title is only applied when hosted by an AbstractActivity, which matches the case where
     * setup ran.
     */
    private fun setTitleText(text: CharSequence) {
        val styledText: CharSequence = getFontText(text, uiParams)
        context?.let {
            if (it is AbstractActivity) {
                toolbar.title = styledText
            }
        }
    }

}
