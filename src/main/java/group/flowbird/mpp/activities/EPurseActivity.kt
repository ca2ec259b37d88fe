/*
 * Opens the e-purse once authentication succeeds. The intent built by getIntent carries the
 * direct-top-up flag, the e-purse id and the parking url. onAuthSuccess reads the flag to choose
 * between the top-up fragment and the dashboard fragment, and hands either one the full extras.
 */
package group.flowbird.mpp.activities

import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

import group.flowbird.mpp.databinding.EpurseActivityBinding
import group.flowbird.mpp.fragments.epurse.EPurseFragment
import group.flowbird.mpp.fragments.epurse.EPurseTopUpFragment
import group.flowbird.mpp.model.pojo.map.pos.Pos

/**
 * The e-purse: its dashboard, or straight its top-up when a purchase lacks funds.
 */
class EPurseActivity : AuthenticatedActivity() {

    /**
     * Only the root view of the binding is set; the binding itself is not kept.
     */
    override fun setContent() {
        setContentView(EpurseActivityBinding.inflate(layoutInflater).root)
    }

    override fun onAuthSuccess() {
        super.onAuthSuccess()
        // An intent without this extra, such as one not built by getIntent, opens the dashboard.
        val isDirectTopUp = intent.getBooleanExtra(EXTRA_DIRECT_TOP_UP, false)
        val fragment = if (isDirectTopUp) EPurseTopUpFragment::class.java else EPurseFragment::class.java
        // All extras go to the fragment, so the payment_account and pos_url keys set by getIntent
        // reach it.
        goToFragment(fragment.canonicalName, intent.extras, true)
    }

    companion object {
        private const val EXTRA_DIRECT_TOP_UP = "ewallet_direct_topup"

        /**
         * @param isDirectTopUp opens the top-up of the e-purse instead of its dashboard
         * @param posUrl the url of the parking the purchase is for, which takes the top-up order
         */
        @JvmStatic
        fun getIntent(context: Context, isDirectTopUp: Boolean, ePurseId: String?, posUrl: String?): Intent =
            Intent(context, EPurseActivity::class.java).putExtras(
                bundleOf(
                    EXTRA_DIRECT_TOP_UP to isDirectTopUp,
                    "payment_account" to ePurseId,
                    "pos_url" to posUrl,
                ),
            )
    }
}
