/*
 * Lets the user edit a saved parking bookmark and send the change through a view model. It reads
 * the Bookmark from the fragment arguments, fills the label field and a list of detail rows, and
 * turns the stored or default reminder into an ISO-8601 duration string held in reminderDelay.
 * Picker dialogs and the duration screen report back through onNotification, which updates the
 * shown text and reminderDelay. Payment methods arriving from the view model rebuild the detail
 * rows. Save copies the label, reminder and any picked duration into the bookmark and submits it;
 * the update result then either closes the screen or re-enables the button.
 */
package group.flowbird.mpp.fragments.bookmarks

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.adapters.NestedDetailsAdapter
import group.flowbird.mpp.databinding.BookmarkEditFragmentBinding
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.HoursDaysPickerDialog
import group.flowbird.mpp.fragments.MinutesPickerDialog
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.MppReminderModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.utils.paymentAccount.PaymentAccountLogoProvider
import group.flowbird.mpp.viewModel.bookmark.BookmarkEditViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BookmarkEditFragmentSetter

import kotlin.Pair

/**
 * Screen for editing one bookmark's label, reminder delay and, for hourly bookmarks, its duration.
 */
class BookmarkEditFragment: HeaderAbstractFragment() {
    companion object {
        /**
         * Argument key for the Bookmark parcelable; onViewCreated requires it and throws if it is
         * absent.
         */
        const val FRAGMENT_ARGUMENT_BOOKMARK = "bookmark"
    }
    override val headerStringResId: Int = R.string.bookmarks_screen_title

    override val trackScreenNameResId: Int = R.string.bookmark_navigation_menu

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) =
        BookmarkEditFragmentBinding.inflate(inflater, container, false)

    /**
     * The cast holds because initViewBinding inflates a BookmarkEditFragmentBinding.
     */
    override val binding get() = super.binding as BookmarkEditFragmentBinding

    /**
     * Set in onViewCreated before anything else reads it; later edited in place by saveBookmark.
     */
    lateinit var bookmark: Bookmark

    private var sisTheme: String? = null
    /**
     * ISO duration chosen on the circular payment screen; null until ON_BOOKMARK_DURATION_ADDED
     * arrives, and it takes precedence over bookmark.duration in the rows, the launch bundle and
     * the save.
     */
    private var pickedDuration: String? = null
    /**
     * Null until the view model delivers them, so the payment row is left out of the first build.
     */
    private var paymentMethods: List<PaymentMethodModel>? = null
    private var durationHolder: DateHolder? = null
    /**
     * Day, hour and minute values that seed both the reminder text and the picker dialogs.
     */
    private lateinit var reminderDelayDateHolder: DateHolder
    /**
     * ISO-8601 duration sent as bookmark.reminderDelay on save, for example "PT5M" or "P1DT3H".
     */
    private var reminderDelay: String = ""
    private lateinit var detailsAdapter: NestedDetailsAdapter

    private val bookmarkViewModel: BookmarkEditViewModel by viewModels {
        viewModelFactory
    }

    /**
     * The order matters: bookmark must be read before the rows are built and the reminder is
     * parsed, the reminder holder must exist before setupReminderFields formats it, and the
     * adapter must exist before view model callbacks rebuild it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BookmarkEditFragmentSetter().setParams(binding, uiParams)
        buildToolbar(binding)

        bookmark = requireArguments().getParcelable<Bookmark>(FRAGMENT_ARGUMENT_BOOKMARK)!!
        binding.bookmarkEdit.editText?.setText(bookmark.label ?: "")

        detailsAdapter = NestedDetailsAdapter(buildDetailItems(), uiParams)
        binding.recyclerView.adapter = detailsAdapter

        initReminderDelay()
        setupReminderFields()
        setupSaveButton()
        initViewModel()
    }

    /**
     * Casts with "as" to a nullable type, so a null activity is skipped but an activity of another
     * type would throw.
     */
    private fun buildToolbar(binding: BookmarkEditFragmentBinding) {
        (activity as NoTitleActivity?)?.let {
            it.setDefaultToolbar(binding.toolbar.root)
        }
    }

    private fun initViewModel() {
        bookmarkViewModel.updatedBookmark.observe(
            viewLifecycleOwner
        ) { result: HttpResult<*> -> onUpdateResult(result) }
        bookmarkViewModel.getPaymentMethods().observe(
            viewLifecycleOwner
        ) { list: List<PaymentMethodModel> -> onPaymentMethodsChanged(list) }
        // Called with the card flag only after the observer above is attached, so whatever it
        // delivers is received by onPaymentMethodsChanged.
        bookmarkViewModel.getPaymentMethods(uiParams.isPCardEnabled)
    }

    /**
     * Parses the stored reminder, or picks a default based on product type when none is stored.
     */
    private fun initReminderDelay() {
        durationHolder = IsoUtils.formatDate(bookmark.duration)
        val productType = ProductType.getTypeByConstant(bookmark.type)

        if (bookmark.reminderDelay.isNotEmpty()) {
            reminderDelayDateHolder = IsoUtils.formatDate(bookmark.reminderDelay)
        } else {
            reminderDelayDateHolder = DateHolder()
            // Long-term bookmarks default to 1 day 0 hours, which updateReminderDelayText turns
            // into "P1DT0H"; other types get hour 15.
            if (productType == ProductType.LONG_TERM) {
                reminderDelayDateHolder.day = 1
                reminderDelayDateHolder.hour = 0
            } else {
                reminderDelayDateHolder.hour = 15
            }
        }
    }

    /**
     * Nothing is shown when the view model has no reminder model, and MINIPARK and VARIOFLEX get
     * only the icons, so for them reminderDelay is never filled here.
     */
    private fun setupReminderFields() {
        val productType = ProductType.getTypeByConstant(bookmark.type)

        bookmarkViewModel.getMppReminderModel()?.let { reminderModel ->
            with(binding) {
                reminderPeriodField.rightImageView.visibility = View.VISIBLE
                reminderPeriodField.divider.visibility = View.GONE
                reminderPeriodField.rightImageView.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_right)
                )
                reminderPeriodField.leftImageView.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_notification_my_acc)
                )
                applyTintColorOnImageView(reminderPeriodField.leftImageView, uiParams.primaryIcon100)

                if (productType != ProductType.MINIPARK && productType != ProductType.VARIOFLEX) {
                    updateReminderDelayText(productType)
                    bindReminderPeriodClick(productType)
                    reminderPeriodField.root.setBackgroundColor(uiParams.subViewBGColor)

                    itemHourlyText.visibility = View.VISIBLE
                    reminderLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun bindReminderPeriodClick(productType: ProductType) {
        binding.reminderPeriodField.root.setOnClickListener {
            showReminderPicker(productType)
        }
    }

    /**
     * Writes both the visible reminder text and reminderDelay. Long-term bookmarks use a day/hour
     * duration, and every other type uses minutes.
     */
    @SuppressLint("SetTextI18n")
    private fun updateReminderDelayText(productType: ProductType) {
        if (productType == ProductType.LONG_TERM) {
            // A non-zero hour keeps both parts, e.g. day 1 hour 3 shows "1<day> 3<hour>" and gives
            // "P1DT3H".
            if (reminderDelayDateHolder.hour != 0) {
                reminderDelay = StringBuilder().apply {
                    append('P')
                    append(reminderDelayDateHolder.day)
                    append("DT")
                    append(reminderDelayDateHolder.hour)
                    append('H')
                }.toString()

                binding.reminderPeriodField.valueTextView.text =
                    "${reminderDelayDateHolder.day}${getString(R.string.general_day)} ${reminderDelayDateHolder.hour}${getString(R.string.general_hour)}"
            } else {
                val reminderModel = bookmarkViewModel.getReminderDelayLongTerm()

                // With the holder's day at 0 the configured long-term day is used, else 0.
                val days = if (reminderDelayDateHolder.day != 0) {
                    reminderDelayDateHolder.day
                } else reminderModel?.day ?: 0

                binding.reminderPeriodField.valueTextView.text =
                    "$days${getString(R.string.general_day)}"

                // If the holder has days, its hour (which is 0 on this branch) is used, so day 2
                // gives "P2DT0H". Otherwise the configured days and hours apply.
                reminderDelay = if (reminderDelayDateHolder.day != 0) {
                    StringBuilder().apply {
                        append('P')
                        append(reminderDelayDateHolder.day)
                        append("DT")
                        append(reminderDelayDateHolder.hour)
                        append('H')
                    }.toString()
                } else {
                    // Without a configured long-term default, fall back to one hour
                    val hour = reminderModel?.hour ?: if ((reminderModel?.day ?: 0) > 0) 0 else 1
                    // With no reminder model this gives "P0DT1H"; with a configured day of 3 and
                    // no hour it gives "P3DT0H".
                    StringBuilder().apply {
                        append('P')
                        append(days)
                        append("DT")
                        append(hour)
                        append('H')
                    }.toString()
                }
            }
        } else {
            // A zero minute in the holder falls back to the configured minutes, then to 5, giving
            // "PT5M".
            val minutes = if (reminderDelayDateHolder.minute != 0) {
                reminderDelayDateHolder.minute
            } else {
                bookmarkViewModel.getReminderDelayMinute() ?: 5
            }

            binding.reminderPeriodField.valueTextView.text =
                "$minutes${getString(R.string.parkings_create_ticket_confirmation_minutes_short)}"

            reminderDelay = StringBuilder().apply {
                append("PT")
                append(minutes)
                append('M')
            }.toString()
        }
    }

    private fun setupSaveButton() {
        binding.floatingBottomButton.root.apply {
            text = getTranslatedString(R.string.general_save)
            setOnClickListener { saveBookmark() }
        }
    }

    /**
     * Rebuilt from scratch each time, from the current bookmark, pickedDuration and
     * paymentMethods. It returns an empty list when the fragment has no context.
     */
    private fun buildDetailItems(): ArrayList<NestedDetailsAdapter.DetailDataModel> {
        val items = arrayListOf<NestedDetailsAdapter.DetailDataModel>()
        val ctx = context ?: return items

        bookmark.run {
            if (uiParams.isTarriffVisibility) {
                items.add(
                    NestedDetailsAdapter.DetailDataModel(
                    userTypeLabel,
                    iconResId = R.drawable.ic_user,
                    iconColor = uiParams.primaryIcon100
                ))
            }

            items.add(
                NestedDetailsAdapter.DetailDataModel(
                StringFormatter.getCarName(vehicle.label, vehicle.plate, requireContext()),
                iconResId = resHelper.getVehicleIconId(vehicle.category),
                iconColor = uiParams.primaryIcon100
            ))

            items.add(NestedDetailsAdapter.DetailDataModel(
                posLabel,
                secondaryText = city,
                iconResId = R.drawable.ic_address,
                iconColor = uiParams.primaryIcon100
            ))

            val durationFormatted = IsoUtils.formatDate(pickedDuration ?: bookmark.duration)
                .getLongMode(ctx)

            // The duration row is clickable only when the feature flag is on and the bookmark type
            // is "hourly"; the click opens the circular payment screen.
            items.add(NestedDetailsAdapter.DetailDataModel(
                durationFormatted,
                iconResId = R.drawable.ic_clock_for_table,
                rightImageId = R.drawable.ic_arrow_right,
                onClickAction = if (uiParams.isBookmarkEditDuration && type == "hourly") {
                    { launchCircularPayment() }
                } else null,
                iconColor = uiParams.primaryIcon100
            ))

            paymentMethods?.let { methods ->
                val pm = methods.find { it.uid.equals(paymentAccountUid) } ?: return items

                // ePurse accounts and accounts without a masked PAN get no payment row.
                if ((pm.data.psp == "ePurse")
                    || pm.cls == "ePurse"
                    || pm.data.displayMaskedPAN == null)
                    return items

                items.add(NestedDetailsAdapter.DetailDataModel(
                    pm.data.displayMaskedPAN ?: "",
                    iconResId = PaymentAccountLogoProvider.getEnablePSPLogoRes(pm.data.cardType)
                ))
            }
        }

        return items
    }

    private fun saveBookmark() {
        // Disabled to block duplicate submissions; onUpdateResult turns it back on only after an
        // error.
        binding.floatingBottomButton.root.isEnabled = false

        bookmark.label = binding.bookmarkEdit.editText?.text.toString()
        // reminderDelay keeps its initial value unless updateReminderDelayText or a picker
        // notification has set it.
        bookmark.reminderDelay = reminderDelay
        // The bookmark's duration changes only if a new one was picked.
        pickedDuration?.let { bookmark.duration = it }

        displayProgressDialog()
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_update_bookmark),
            null,
            null
        )
        // The outcome comes back through updatedBookmark to onUpdateResult.
        bookmarkViewModel.updateBookmark(bookmark)
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            // A new duration was picked
            NotificationCenter.ON_BOOKMARK_DURATION_ADDED -> {
                // Rebuild the rows so the duration row shows the new value, then navigate back
                // from the duration screen.
                pickedDuration = obj as String?
                detailsAdapter.update(buildDetailItems())
                activity?.onBackPressed()
            }

            // Days and hours of the reminder were picked
            NotificationCenter.ON_CONFIRM_LONG_TERM_REMINDER_DELAY -> {
                obj.let {

                    // The pair is (days, hours), e.g. (2, 5) shows "2<day> 5<hour>" and gives
                    // "P2DT5H".
                    it as Pair<Int, Int>
                    binding.reminderPeriodField.valueTextView.text =
                        "${it.first}${getString(R.string.general_day)} ${it.second}${getString(R.string.general_hour)}"

                    reminderDelay = "P${it.first}DT${it.second}H"
                }
            }

            // Minutes of the reminder were picked
            NotificationCenter.ON_CONFIRM_HOURLY_REMINDER_DELAY -> {
                // For example 10 shows "10<minutes>" and gives "PT10M".
                val reminderMinuteDelay = obj as Int
                binding.reminderPeriodField.valueTextView.text =
                    "$reminderMinuteDelay${getString(R.string.parkings_create_ticket_confirmation_minutes_short)}"
                reminderDelay = StringBuilder().apply {
                    append("PT")
                    append(reminderMinuteDelay)
                    append('M')
                }.toString()
            }
        }
    }

    /**
     * Opens CircularPaymentFragment in bookmark-edit mode; this requires the activity to be a
     * MainActivity.
     */
    private fun launchCircularPayment(
    ) {
        (activity as MainActivity?)?.let {
            // Passes the current duration under the "payment_means" key, preferring the picked one
            // over the stored one.
            it.goToFragment(
                CircularPaymentFragment::class.java.getCanonicalName(),
                bundleOf(
                    Pair("com.parkeon-mpp.androidapp.sis_theme", sisTheme),
                    Pair("com.parkeon-mpp.androidapp.circular_edit_bookmark", true),
                    Pair("com.parkeon-mpp.androidapp.circular_argument_bookmark", bookmark),
                    Pair(
                        "com.parkeon-mpp.androidapp.payment_means",
                        pickedDuration ?: bookmark.duration)
                ),
                false
            )
        }
    }

    /**
     * Shows the reminder picker that fits the product type. Its result arrives later through
     * onNotification, not as a return value.
     */
    private fun showReminderPicker(
        productType: ProductType
    ) {
        val reminderModel: MppReminderModel = bookmarkViewModel.getMppReminderModel() ?: return

        // When SMS, push and email reminders are all off, an alert is shown and no picker opens.
        if (!reminderModel.isReminderSMS && !reminderModel.isReminderPush && !reminderModel.isReminderEmail) {
            showAlertDialog(
                null,
                R.string.authent_create_account_web_menu_notifications_title_bold,
                false,
                null
            ) { di: DialogInterface, _: Int -> di.dismiss() }
            return
        }

        val manager = activity?.supportFragmentManager ?: return
        val args = Bundle()

        // Long-term bookmarks are seeded with hours and days under the "TIME_DATES" tag; all
        // others with minutes under "TIME_MINUTES".
        val (dialog, tag) = when (productType) {
            ProductType.LONG_TERM -> {
                val picker = HoursDaysPickerDialog()
                args.putInt(
                    "hours picked",
                    reminderDelayDateHolder.hour
                )
                args.putInt("days picked", reminderDelayDateHolder.day)
                HoursDaysPickerDialog() to "TIME_DATES"
            }

            else -> {
                val picker = MinutesPickerDialog()
                args.putInt(
                    "minutes picked",
                    reminderDelayDateHolder.minute
                )
                picker to "TIME_MINUTES"
            }
        }

        dialog.arguments = args
        dialog.show(manager, tag)
    }

    private fun onUpdateResult(result: HttpResult<*>) {
        // Success hides the progress dialog and leaves the screen. An error shows the API message
        // and re-enables the save button. Any other result is ignored.
        if (result is HttpResult.Success<*>) {
            hideProgressDialog()
            (activity as AuthenticatedActivity?)?.onBackPressed()
        } else if (result is HttpResult.Error) {
            displayFailResponseErrorMessage(result.parkeonApiError.messageId)
            binding.floatingBottomButton.root.isEnabled = true
        }
    }

    /**
     * Stores the list and rebuilds every row, so the payment row can now be added.
     */
    private fun onPaymentMethodsChanged(list: List<PaymentMethodModel>) {
        paymentMethods = list
        detailsAdapter.update(buildDetailItems())
    }
}
