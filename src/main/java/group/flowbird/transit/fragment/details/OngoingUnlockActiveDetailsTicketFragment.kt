/*
 * Shows an ongoing active ticket that can also start a new ride, on top of
 * AbstractOngoingUnlockDetailsTicketFragment. Its layout supplies the toolbar, shared details
 * binding, extend-time views and a start-new-ride button through overrides. Extend-time emissions
 * close the progress dialog and show success. Start-new-ride emissions open the QR scanner with
 * the emitted product.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.OngoingUnlockActiveDetailsTicketTransitBinding
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.translation.model.MTextView

class OngoingUnlockActiveDetailsTicketFragment : AbstractOngoingUnlockDetailsTicketFragment() {

    override val toolbar: Toolbar
        get() = requireUnlockBinding().toolbar.root

    override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding
        get() = requireUnlockBinding().activeDetailsLayout

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return OngoingUnlockActiveDetailsTicketTransitBinding.inflate(inflater, container, false)
    }

    /**
     * Valid only because initViewBinding inflates OngoingUnlockActiveDetailsTicketTransitBinding;
     * every view override here goes through this cast.
     */
    private fun requireUnlockBinding() = binding as OngoingUnlockActiveDetailsTicketTransitBinding

    override fun extendTimeActionView(): MButton = requireUnlockBinding().extendTimeBtn

    override fun extendTimeInstructionView(): MTextView =
        requireUnlockBinding().extendTimeInstruction

    /**
     * Unlike OngoingActiveDetailsTicketFragment, this screen also overrides
     * startNewRideActionView, so it exposes a start-new-ride button.
     */
    override fun startNewRideActionView(): MButton = requireUnlockBinding().startNewRideBtn

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.observeExtendTime().observe(viewLifecycleOwner) {
            hideProgressDialog()
            timeExtendSuccessDialog()
        }

        // The product is force-unwrapped, so a null emission throws NullPointerException instead
        // of opening the scanner.
        model.observeStartNewRide().observe(viewLifecycleOwner) { product ->
            goToQrScanner(product!!)
        }
    }
}
