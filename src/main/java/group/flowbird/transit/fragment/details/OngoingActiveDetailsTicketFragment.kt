/*
 * Shows an ongoing active ticket through AbstractOngoingUnlockDetailsTicketFragment. It inflates
 * its own layout and hands the base class the toolbar, the shared details binding, the extend-time
 * button and the instruction text through overrides. After the view is created, each extend-time
 * emission closes the progress dialog and shows the success dialog.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.OngoingActiveDetailsTicketTransitBinding
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.translation.model.MTextView

class OngoingActiveDetailsTicketFragment : AbstractOngoingUnlockDetailsTicketFragment() {

    override val toolbar: Toolbar
        get() = requireActiveBinding().toolbar.root

    override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding
        get() = requireActiveBinding().commonActiveLayout

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return OngoingActiveDetailsTicketTransitBinding.inflate(inflater, container, false)
    }

    /**
     * Valid only because initViewBinding inflates OngoingActiveDetailsTicketTransitBinding; the
     * overrides above and below all depend on this cast.
     */
    private fun requireActiveBinding() = binding as OngoingActiveDetailsTicketTransitBinding

    override fun extendTimeActionView(): MButton = requireActiveBinding().extendTimeBtn

    override fun extendTimeInstructionView(): MTextView = requireActiveBinding().extendTimeInstruction

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed; the
        // emitted value itself is ignored.
        model.observeExtendTime().observe(viewLifecycleOwner) {
            hideProgressDialog()
            timeExtendSuccessDialog()
        }
    }
}
