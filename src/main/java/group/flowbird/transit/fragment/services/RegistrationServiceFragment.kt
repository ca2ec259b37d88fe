/*
 * Supplies the base registration screen with its view binding, register button, toolbar and title
 * setup. The binding created in initViewBinding is the one typedBinding casts, so the other
 * members only work once that binding exists. Product data is not shown here.
 */
package group.flowbird.transit.fragment.services

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

import lordeno.response.model.Product

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitThirdPartyRegistrationBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * Fragment displayed when User is able to register for a new [Product]
 *
 * @property trackScreenNameResId screen name resource used for tracking, if any
 */
open class RegistrationServiceFragment(override val trackScreenNameResId: Int? = null) :
    AbstractRegistrationServiceFragment() {

    /**
     * The cast fails with ClassCastException if binding holds any other binding type.
     */
    protected val typedBinding: TransitThirdPartyRegistrationBinding
        get() = binding as TransitThirdPartyRegistrationBinding

    override fun registerBtn(): Button = typedBinding.transitThirdPartyButton

    override val toolbar: Toolbar
        get() = typedBinding.toolbar.root

    /**
     * Passing false leaves attaching the view to the caller; the container only supplies layout
     * parameters.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitThirdPartyRegistrationBinding.inflate(inflater, container, false)

    override fun initUIWithData(service: Product) {}

    /**
     * The title's colour and label come from uiParams and getTranslatedString.
     */
    override fun initUI() {
        typedBinding.transitThirdPartyTitle.also {
            it.applyTextColor(uiParams.textActionColor)
            it.text = getTranslatedString(R.string.transit_service_registration_label)
        }
    }
}
