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
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogParamData
import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogRecyclerAdapter

/**
 * The fragment, list and listener are constructor arguments, not a Bundle, so they are lost if the
 * system recreates the dialog.
 */
open class ConfirmationDialog(
    private val abstractFragment: AbstractFragment,
    private val confirmationInfoList: List<ConfirmationDialogParamData>,
    private val listener: (Boolean) -> Unit
) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter.
        return layoutInflater.inflate(R.layout.transit_confirmation_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both back and outside taps are blocked, so OK is the only way out and the listener only
        // ever receives true.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initUI()
    }

    private fun initUI() {
        val uiParams = abstractFragment.uiParams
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
        // Dismissal allows state loss so a click after onSaveInstanceState does not throw. The
        // listener runs after dismissal is requested.
        dismissAllowingStateLoss()
        listener.invoke(true)
    }

}
