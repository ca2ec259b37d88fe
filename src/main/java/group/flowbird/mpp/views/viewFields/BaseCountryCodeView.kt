/*
 * A text input layout whose start icon is a bitmap drawn from an inflated layout that combines an
 * optional tinted icon with an optional country flag. The flag shows the resolved region: an
 * explicitly set code first, then the favourite country stored in shared preferences, then the
 * branding default. Setting the region, attaching to the window, or calling setStartIconDrawable
 * all rebuild and re-rasterize that layout. leftIconView is assigned only during a rebuild, so
 * setLeftIcon before the first one throws.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible

import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getBitmapFromView

abstract class BaseCountryCodeView : MTextInputLayout {

    /**
     * Reassigned on every rebuild of the icon layout, so it always points at the view in the
     * latest snapshot.
     */
    protected lateinit var leftIconView: ImageView
    /**
     * Null until the regionCode setter runs, which lets the getter fall through to the stored and
     * default countries.
     */
    private var isoRegionCode: String? = null
    /**
     * Zero means no left icon: the icon view is hidden and only the flag remains.
     */
    protected open var resId: Int = 0

    protected fun setLeftIcon(icon: Drawable? = null) {
        leftIconView.setImageDrawable(icon)
    }

    protected open fun getIconWithFlagTextViewLayout(): View {
            val inflater = LayoutInflater.from(context)
            val view: View = inflater.inflate(R.layout.phone_input_icon_layout, null, false)

            val imageView = view.findViewById<ImageView>(R.id.icon)
            if (resId != 0) {
                val mDrawable = AppCompatResources.getDrawable(context, resId)
                imageView.setImageDrawable(mDrawable?.applyTintColorOnDrawable(uiParams.primaryIcon100))
            }
            imageView.isVisible = resId != 0
            leftIconView = imageView
            val flag = view.findViewById<ImageView>(R.id.flag)
            // When the branding hides flags, the flag lookup for the region is skipped entirely.
            flag.visibility = if (uiParams.isFlagIconVisible) VISIBLE else GONE
            if (flag.visibility == VISIBLE) {
                flag.setImageDrawable(ParkeonUtils.getFlagDrawable(context, regionCode))
            }

            return view
    }

    protected val sharedPreferences: SharedPreferences
        get() = context.getParkeonSharedPreference()

    /**
     * ISO region code; falls back to the stored favourite country, then to the branding default.
     */
    open var regionCode: String
        // An explicit region set through the setter wins over the stored favourite country.
        get() = isoRegionCode
            ?: sharedPreferences.getString("com.parkeon-mpp.androidapp.favourite_country", null)
            ?: uiParams.defaultFavouriteCountry
        set(value) {
            isoRegionCode = value
            // Re-renders with the current resId so the new region's flag appears in the bitmap.
            setStartIconDrawable(resId)
        }

    /**
     * Same as assigning [regionCode], for callers that set it as a call or pass it on as a function.
     */
    @JvmName("applyRegionCode")
    fun setRegionCode(code: String) {
        regionCode = code
    }

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Renders once attached, so the flag reflects whichever region resolves at that point.
        setStartIconDrawable(resId)

    }

    override fun setStartIconDrawable(resId: Int) {
        this.resId = resId
        setStartIconTintList(null)
        // The start icon accepts only a drawable, so the whole icon-and-flag layout is drawn into
        // a bitmap.
        startIconDrawable = BitmapDrawable(context.resources, getIconWithFlagTextViewLayout().getBitmapFromView())
    }
}
