/*
 * Shows three tracker-preference checkboxes and a button that leaves the screen. The fragment
 * registers itself as the change listener for all three boxes. Any toggle enables the button, and
 * pressing the button only goes back.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.AppTrackerSettingFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AppTrackerSettingFragmentSetter

class AppTrackerSettingFragment : HeaderAbstractFragment(), CompoundButton.OnCheckedChangeListener {

    override val headerStringResId: Int?
        get() = R.string.my_account_preferences_app_tracker_settings_item_text

    /**
     * Casts the base binding to this screen's type. This is valid only because initViewBinding
     * inflates AppTrackerSettingFragmentBinding.
     */
    private val settingsBinding : AppTrackerSettingFragmentBinding
        get() = binding as AppTrackerSettingFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return AppTrackerSettingFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(settingsBinding.toolbar.root)
        (AppTrackerSettingFragmentSetter().setParams(binding, uiParams))

        settingsBinding.button.setOnClickListener {
            onBackClicked(it)
        }
        // One listener serves all three boxes, so the handler cannot tell which box changed.
        settingsBinding.checkBoxEssential.setOnCheckedChangeListener(this)
        settingsBinding.checkBoxTrackers.setOnCheckedChangeListener(this)
        settingsBinding.checkBoxAnalytical.setOnCheckedChangeListener(this)
    }

    private fun onBackClicked(view : View) {
        activity?.onBackPressed()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Enables the button on every change, whichever box changed and whether it was checked or
        // unchecked. Nothing here disables it again.
        settingsBinding.button.setEnabled(true)
    }
}
