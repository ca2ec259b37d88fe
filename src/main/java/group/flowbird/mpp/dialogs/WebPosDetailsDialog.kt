/*
 * Shows a point of sale's details in a web view inside an alert dialog with Continue and Cancel
 * buttons. onCreateDialog inflates the layout, fills the web view through
 * BaseParkingMapFragment.initWebViewDetails and wires both buttons. onStart then colours the
 * buttons from the activity's UiParams. Continue can first step back in the activity, then
 * broadcasts the point of sale through NotificationCenter under ON_SEARCHED_POS_PICKED, so
 * listeners elsewhere receive the chosen one.
 */
package group.flowbird.mpp.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fragments.BaseParkingMapFragment
import group.flowbird.mpp.map.HandleNoTouchWebView
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton

/**
 * The zone and the back flag are kept in the arguments, so the framework can rebuild the dialog
 * with its no-argument constructor after a rotation or a process restore.
 */
class WebPosDetailsDialog() : DialogFragment()
{
    constructor(pos : Pos, isNeedBack : Boolean = false) : this() {
        arguments = Bundle().apply {
            putParcelable("pos", pos)
            putBoolean("isNeedBack", isNeedBack)
        }
    }

    /**
     * Both values are read back from the arguments on each access rather than held in fields, so
     * they survive recreation. They need the arguments that the secondary constructor sets.
     */
    private val pos : Pos get() = requireArguments().getParcelable("pos")!!
    private val isNeedBack : Boolean get() = requireArguments().getBoolean("isNeedBack")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        // When the host is not an AbstractActivity, or the fragment is detached, the default
        // DialogFragment dialog is returned without any of this content.
        val activity = activity as AbstractActivity? ?: return super.onCreateDialog(savedInstanceState)
        val uiParams: UiParams = activity.uiParams
        val viewAlertDialog =  LayoutInflater.from(activity).inflate(R.layout.web_details_alert_dialog, null, false)
        val webView: HandleNoTouchWebView = viewAlertDialog.findViewById(R.id.web_view)
        val icon: ImageView = viewAlertDialog.findViewById(R.id.icon)
        val title: TextView = viewAlertDialog.findViewById(R.id.title)
        icon.setImageDrawable(AppCompatResources.getDrawable(activity, R.mipmap.ic_launcher))
        title.applyTextColor(uiParams.black100)
        BaseParkingMapFragment.initWebViewDetails(webView, pos)

        val alertDialog = AlertDialog.Builder(activity)
            .setView(viewAlertDialog)
            .setPositiveButton(activity.getTranslatedString(R.string.general_continue)) { dialogInterface, _ ->
                if(isNeedBack)
                    // The back step is requested before the notification is sent, and the dialog
                    // is dismissed last.
                    activity.onBackPressed()
                NotificationCenter.notify(NotificationCenter.ON_SEARCHED_POS_PICKED, pos)
                dialogInterface.dismiss()
            }
            .setNegativeButton(activity.getTranslatedString(R.string.general_cancel)) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
        return alertDialog
    }

    /**
     * super.onStart shows the dialog, and showing it is what creates the AlertDialog buttons, so
     * getButton can only return them after that call. The safe calls skip any button that is still
     * absent.
     */
    override fun onStart() {
        super.onStart()
        val activity: DynamicUIActivity = activity as AbstractActivity? ?: return
        val uiParams = activity.uiParams
        (dialog as? AlertDialog)?.let {
            it.getButton(AlertDialog.BUTTON_NEGATIVE)?.applyTextColorOnButton(uiParams.black50)
            it.getButton(AlertDialog.BUTTON_POSITIVE)?.applyTextColorOnButton(uiParams.primary100)
        }
    }
}
