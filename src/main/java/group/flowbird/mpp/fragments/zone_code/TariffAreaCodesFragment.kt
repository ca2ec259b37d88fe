/*
 * Lists tariff-area points of sale for one park facility and lets the user filter them or look one
 * up by its number, then pick one. On view creation and on swipe-refresh, loadTariffAreas fetches
 * the full list into both the adapter and allPos, which acts as the local cache for filtering.
 * Each text change calls filter, which shows exact local matches and otherwise starts a debounced
 * server lookup held in job. At most one lookup runs, because each new lookup or cleared query
 * cancels the previous one. Tapping a row closes the screen and broadcasts the chosen Pos through
 * NotificationCenter.
 */
package group.flowbird.mpp.fragments.zone_code

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ParkingTariffAreaCodesBinding
import group.flowbird.mpp.dialogs.WebPosDetailsDialog
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.TariffAreaCodesFragmentSetter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TariffAreaCodesFragment : AbstractRecyclerViewFragment<Any>() {

    override val headerStringResId = R.string.parkings_create_ticket_localized_areas_choice_title
    private var job: Job? = null
    /**
     * Last full list received from the server. filter reads it, and only loadTariffAreas replaces
     * it, so a server lookup result never enters it.
     */
    private val allPos = ArrayList<Pos>()
    /**
     * Rows whose item is not a Pos are ignored, so a tap is a no-op unless the adapter holds a Pos
     * at that position.
     */
    private val onItemClick: (Int) -> Unit = { position ->
        (adapter.getItem(position) as? Pos)?.let(::handlePosSelection)
    }

    override val onClickAction: (Int) -> Unit get() = onItemClick

    override fun getItemDecoration(context: Context) = RecyclerItemDecoration(
        resources.getDimension(R.dimen.list_padding_start),
        0f,
        resources.getDimension(R.dimen.divider_height),
        uiParams.black20
    )

    fun getItemDecoration() = RecyclerItemDecoration(
        resources.getDimension(R.dimen.list_padding_start),
        0f,
        resources.getDimension(R.dimen.divider_height),
        uiParams.black20
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return TariffAreaViewHolder(
            layoutInflater.inflate(
                R.layout.tarriff_area_codes_list_item,
                parent,
                false
            )
        )
    }

    /**
     * Rows show "posNumber label". The trailing icon opens a details dialog only when the Pos has
     * non-blank details.
     */
    private inner class TariffAreaViewHolder(view: View) : ViewHolder(view) {

        private val nameView: TextView = view.findViewById(R.id.tariffAreaCodsName)
        private val chevron: ImageView = view.findViewById(R.id.chevron)

        override fun updateUI(position: Int) {
            // Returns early, leaving the row's previous content, if the item is not a Pos or the
            // context is not a MainActivity.
            val pos = adapter.getItem(position) as? Pos ?: return
            val mainActivity = itemView.context as MainActivity? ?: return

            val drawableResId = if (pos.details.isNullOrBlank()) {
                R.drawable.ic_arrow_right
            } else {
                R.drawable.ic_action_info
            }

            val drawable = AppCompatResources.getDrawable(mainActivity, drawableResId)
            chevron.setImageDrawable(drawable)
            // The tint comes from the activity's uiParams, so the icon follows the branded colours
            // and not the drawable's own.
            chevron.imageTintList = ColorStateList.valueOf(mainActivity.uiParams.black50)
            // Resolves the theme's borderless ripple so that only a tappable info icon shows touch
            // feedback.
            val typedValue = TypedValue()
            mainActivity.theme.resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless,
                typedValue,
                true
            )

            // Both branches set the listener and background because rows are recycled. A row that
            // showed an info icon must lose its click handler and ripple when rebound to a Pos
            // without details.
            if (pos.details.isNullOrBlank()) {
                chevron.setOnClickListener(null)
                chevron.setBackgroundResource(0)
            } else {
                chevron.setBackgroundResource(typedValue.resourceId)
                chevron.setOnClickListener {
                    // The second argument is true for this screen, and the dialog is tagged by
                    // class name in the activity's fragment manager.
                    val dialog = WebPosDetailsDialog(pos, true)
                    dialog.show(
                        mainActivity.supportFragmentManager,
                        WebPosDetailsDialog::class.java.name
                    )
                }
            }
            val posTitle = "${pos.posNumber} ${pos.label}"
            nameView.text = posTitle
        }
    }

    /**
     * Stops any pending server lookup and clears the spinner, which a cancelled job would
     * otherwise leave on after its own setRefreshing(true).
     */
    private fun cancelSearch() {
        job?.cancel()
        setRefreshing(false)
    }

    /**
     * The cast holds because initViewBinding below always inflates this binding type.
     */
    private fun requireTariffBinding(): ParkingTariffAreaCodesBinding =
        binding as ParkingTariffAreaCodesBinding

    private fun loadTariffAreas() {
        lifecycleScope.launch {
            setRefreshing(true)
            try {
                // The facility id comes from build configuration, not from the user. A non-numeric
                // value throws here and is reported through onError by the generic catch.
                val parkFacilityId = BuildConfig.HARDCODED_PARK_FACILITY.toInt()
                val language = (context?.applicationContext as? ApplicationParkeon)?.language
                val response = Rest.getPosesByClass(parkFacilityId, "tariffArea", language)
                if (response.isSuccessful) {
                    // On a failed response or a null body, the adapter and allPos keep their
                    // previous contents.
                    response.body()?.let { poses ->
                        adapter.setItems(poses)
                        allPos.clear()
                        allPos.addAll(poses)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e)
            } finally {
                setRefreshing(false)
            }
        }
    }

    /**
     * Leaves this screen first, then posts the Pos so a listener on the previous screen receives
     * it.
     */
    private fun handlePosSelection(pos: Pos) {
        activity?.onBackPressed()
        NotificationCenter.notify(NotificationCenter.ON_SEARCHED_POS_PICKED, pos)
    }

    private fun searchPosByNumber(query: CharSequence) {
        // Cancelling first makes each keystroke restart the delay, so only the last query typed
        // within REQUEST_DELAY_MS reaches the server.
        job?.cancel()
        val number = query.toString()
        if (number.isBlank()) {
            return
        }

        // Without a signed-in customer with a default facility, or a facility id that
        // ParkFacilityIdGrabber can parse, no lookup is made.
        val defaultParkFacilityId = repository.accountRepository.currentCustomer?.person?.defaultParkFacilityId ?: return
        val parkFacilityIdNumber = ParkFacilityIdGrabber(defaultParkFacilityId).grabParkFacilityIdNumber()
            ?: return

        job = lifecycleScope.launch {
            setRefreshing(true)
            // Wait for typing to settle before querying the server
            delay(REQUEST_DELAY_MS)
            // safeApiCall wraps the request into HttpResult.Success or HttpResult.Error, so this
            // block needs no try/catch. Each branch clears the spinner itself.
            when (val result = BaseRepository.safeApiCall {
                val language = (requireContext().applicationContext as ApplicationParkeon).language
                Rest.getPos(parkFacilityIdNumber, number, language)
            }) {
                is HttpResult.Success -> {
                    val pos = result.data
                    if (pos != null) {
                        // A found Pos replaces the list shown to the user, but allPos is left as
                        // it was.
                        adapter.setItems(mutableListOf(pos))
                    } else {
                        displayMessage(R.string.parkings_create_ticket_areas_choice_empty_label)
                    }
                    setRefreshing(false)
                }

                is HttpResult.Error -> {
                    onUnSuccessResponse(result.parkeonApiError)
                    setRefreshing(false)
                }
            }
        }
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        swipeRefresh?.isRefreshing = isRefreshing
    }

    /**
     * Clears everything the superclass inflated, so this screen shows no option menu items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    /**
     * For example, with allPos holding numbers 12 and 120, typing "12" shows only 12 and cancels
     * any lookup. Typing "7" shows an empty list and starts a server lookup for "7".
     */
    fun filter(text: CharSequence?) {
        val posEnsembleFilters = ArrayList<Pos>()
        if (text == null || text.isEmpty()) {
            posEnsembleFilters.addAll(allPos)
            cancelSearch()
        } else {
            // Matching is exact equality on posNumber, not a prefix or substring match.
            val matchingPos = allPos.filter { it.posNumber == text }
            if (matchingPos.isEmpty()) {
                searchPosByNumber(text)
            } else {
                cancelSearch()
            }
            posEnsembleFilters.addAll(matchingPos)
        }

        // Runs in every case, so while a lookup is pending the list is already empty. The lookup
        // later overwrites it.
        adapter.setItems(posEnsembleFilters)
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ParkingTariffAreaCodesBinding {
        return ParkingTariffAreaCodesBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the branded styling to the base binding before this fragment reads its views.
        TariffAreaCodesFragmentSetter().setParams(binding, uiParams)
        val binding = requireTariffBinding()
        (activity as NoTitleActivity?)?.let {
            it.setDefaultToolbar(binding.toolbar.root)
        }
        binding.swipeRefresh.setOnRefreshListener { loadTariffAreas() }

        // Loads at once on view creation, and again on each swipe. Loading does not cancel a
        // pending search job.
        loadTariffAreas()

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filter(s.toString())
            }
        })
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so one constant view type serves all positions.
        return -1
    }

    companion object {
        /**
         * Debounce time in milliseconds between the last keystroke and the server lookup. 1500
         * means 1.5 seconds.
         */
        const val REQUEST_DELAY_MS = 1500L
    }
}
