package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.getExamplePhoneNumber
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * This class inherits from BaseCountryCodeView and handles the phone specific logic
 *
 * Apply the country code as start icon
 * Show the country calling code next to the icon
 * Saves the region that the custom view is currently assigned to
 *
 */
class PhoneTextInputLayout : BaseCountryCodeView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    /**
     * The calling code label is shown only when an example number exists for the region; otherwise
     * it keeps the base layout's state.
     */
    override fun getIconWithFlagTextViewLayout(): View {
        val view = super.getIconWithFlagTextViewLayout()
        // show the country calling code of the region's example phone number
        val example = getExamplePhoneNumber(regionCode)

        if (example != null) {
            view.findViewById<MTextView>(R.id.code)?.apply {
                isVisible = true
                applyTextColor(uiParams.mainTextColor)
                text = "+ ${example.countryCode}"
            }
        }
        return view
    }

    private var _regionCode: String? = null

    /**
     * Lookup order: the value set on this view, then the code saved for the current username, then
     * the base class value. A missing username reads as an empty key suffix.
     */
    override var regionCode: String
        get() {
            val username = sharedPreferences.getString(
                "com.parkeon-mpp.androidapp.preferences_username", "")
            return _regionCode
                ?: sharedPreferences.getString(
                    "com.parkeon-mpp.androidapp.phone_code" + username, null)
                ?: super.regionCode
        }
        set(value) {
            _regionCode = value
            // The start icon is redrawn from resId each time the region is set.
            setStartIconDrawable(resId)
        }

    private var _resId = R.drawable.ic_phone
    /**
     * The phone icon is the default; assigning resId does not redraw until the region is set
     * again.
     */
    override var resId: Int
        get() {
            return _resId
        }
        set(value) {
            _resId = value
        }

    fun setPhoneIconVisibility(visibility: Int) {
        leftIconView.visibility = visibility
    }
}
