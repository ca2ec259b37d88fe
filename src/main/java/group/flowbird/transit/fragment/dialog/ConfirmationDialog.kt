/*
 * A modal dialog that lists confirmation rows in a RecyclerView above one OK button. The secondary
 * constructor stores the rows in the arguments and holds the listener only in memory. initUI reads
 * the rows back and gives them to ConfirmationDialogRecyclerAdapter with the current UiParams. It
 * also wires OK, which dismisses the dialog and reports true. Back and outside touches are
 * disabled, so OK is the user's way out.
 */
package group.flowbird.transit.fragment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogParamData
import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogRecyclerAdapter

/**
 * The list is kept in the arguments, so the framework can rebuild the dialog with its no-argument
 * constructor after a rotation or a process restore; the listener is not kept, so OK on a rebuilt
 * dialog only closes it.
 */
open class ConfirmationDialog() : DialogFragment() {

    constructor(
        confirmationInfoList: List<ConfirmationDialogParamData>,
        listener: (Boolean) -> Unit
    ) : this() {
        // The rows are copied into an ArrayList so putSerializable receives a Serializable
        // container. Each element must also be Serializable, or saving state fails.
        arguments = Bundle().apply { putSerializable("confirmationInfoList", ArrayList(confirmationInfoList)) }
        this.listener = listener
    }

    @Suppress("UNCHECKED_CAST")
    private val confirmationInfoList get() = requireArguments().getSerializable("confirmationInfoList") as List<ConfirmationDialogParamData>

    private var listener: (Boolean) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.transit_confirmation_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isCancelable = false blocks back and outside cancellation.
        // setCanceledOnTouchOutside(false) blocks outside taps on the dialog itself.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initUI()
    }

    private fun initUI() {
        val uiParams = UiParamsPresenter().uiParams
        view?.let {
            it.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = ConfirmationDialogRecyclerAdapter(uiParams, confirmationInfoList)
            }
            it.findViewById<Button>(R.id.ok_button)?.apply {
                applyColorOnButton(this, uiParams.success100)
                applyTextColorOnButton(this, uiParams.white100)
                setOnClickListener(::onOkClick)
            }
        }
    }

    private fun onOkClick(view: View) {
        // The dialog closes first, allowing state loss so a click after the state is saved does
        // not throw. The listener is called afterwards and always receives true, because the
        // private listener is never given false in this class.
        dismissAllowingStateLoss()
        listener.invoke(true)
    }

}
