/*
 * Displays one fine order's details, passed in through the fragment arguments: payment date and
 * time, fine number, vehicle, location, payment card, amounts, a PDF link and an optional note.
 * onCreate reads the order and seeds the local note, and onViewCreated fills every field through
 * bindOrderDetails and its helpers. While notes are enabled, a subscription to the account
 * repository's current transaction note keeps the note field in step with edits and is disposed in
 * onDestroyView. The menu item and the PDF field both pass a storage permission check, then fetch
 * a web authorization token before the PDF downloader starts.
 */
package group.flowbird.mpp.fragments.tickets.history

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FineOrderDetailsFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.model.pojo.fine.FineOrderDetails
import group.flowbird.mpp.model.pojo.webAuth.WebAuth
import group.flowbird.mpp.pdfDownload.FinePdfDownloader
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.TextViewUnderliner
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.views.ManagedAbstractFragment
import group.flowbird.mpp.views.util.FineLegalIdFormatter
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.launch

class FineOrderDetailsFragment : ManagedAbstractFragment() {

  /**
   * Set in onCreate, so it may only be read from onCreate onwards.
   */
  private lateinit var fineOrderDetails: FineOrderDetails
  /**
   * Starts as the order's note and is replaced by each value from the observed transaction note;
   * the editor is opened with whatever value it holds at that moment.
   */
  private var note: String? = null
  /**
   * Kept so onDestroyView can dispose it; it stays null when transaction notes are disabled.
   */
  private var noteSubscription: Disposable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The arguments must have been built by createArguments, because a missing entry makes the !!
    // throw.
    fineOrderDetails = requireArguments().getParcelable(FINE_ORDER_DETAILS_BUNDLE)!!

    note = fineOrderDetails.note
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)

    // Clearing first means the menu ends up holding only the download menu's items.
    menu.clear()
    inflater.inflate(R.menu.download, menu)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Disposing stops later note emissions from calling onNoteChanged against a destroyed view.
    noteSubscription?.dispose()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    R.id.action_download -> {
      runDownloadManagerWithStoragePermissionCheck { launchFinePDFDownloading() }
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    // Re-evaluated each time the menu is prepared; findItem returning null is tolerated.
    menu.findItem(R.id.action_download)?.isVisible = uiParams.isPDFExportEnabled
    super.onPrepareOptionsMenu(menu)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    val binding = requireFineBinding()
    // A null activity leaves the toolbar unset rather than failing.
    val mainActivity = activity as MainActivity?

    mainActivity?.setDefaultToolbar(binding.toolbar.root)

    bindOrderDetails()

    listOf(
      binding.vehicleDetailsField,
      binding.locationDetailsField,
      binding.fineAmountDetailsField,
      binding.totalAmountDetailsField,
      binding.fineNumberDetailsField,
      binding.paymentTimeDetailsField,
      binding.pdfDetailsField,
      binding.fineNoteField,
    ).forEach { control -> control.leftImageView.applyTintColorOnImageView(uiParams.warning100) }
  }

  private fun bindOrderDetails() {
    val fineParsingResult = fineOrderDetails
    val binding = requireFineBinding()

    // The payment string is parsed in the order's own time zone.
    val paymentDate = DateUtils.getDateFromString(
      fineParsingResult.paymentDateTime,
      fineParsingResult.timeZone,
    )

    // The parsed date is required, because a null result makes the !! throw.
    showPaymentDate(paymentDate!!)
    showPaymentTime(paymentDate)
    showFineNumber(fineParsingResult.fineLegalId)

    val orderVehicle = fineParsingResult.vehicle
    // A label "Car" with plate "AB-123" gives "Car\nAB-123"; a null label gives just "AB-123".
    val vehicleDescription = orderVehicle.label?.let {
      "$it\n${orderVehicle.plate}"
    } ?: orderVehicle.plate

    binding.vehicleDetailsField.apply {
      setText(vehicleDescription)
      setLeftImage(resHelper.getVehicleIconId(fineParsingResult.vehicle.category))
      leftImageView.applyTintColorOnImageView(uiParams.warning100)
    }

    val parkingPlace = fineParsingResult.parkingPlace
    binding.locationDetailsField.apply {
      setText(parkingPlace.address)
      setSecondLineText(parkingPlace.label)
    }

    val currentCustomer = repository.accountRepository.currentCustomer

    // Employees get no payment card line
    if (currentCustomer?.category != CustomerCategory.EMPLOYEE) {
      val cardDetailsField = binding.cardDetailsField
      cardDetailsField.setText(DynamicViewUtils.getMaskedPan(fineParsingResult.maskedPANNumber))
      cardDetailsField.setVisibility(View.VISIBLE)
      // The tint is cleared so the card brand icon keeps its own colours; only a blank cardType
      // puts the warning tint back.
      cardDetailsField.leftImageView.imageTintList = null
      cardDetailsField.setLeftImage(resHelper.getPaymentIconId(fineParsingResult.cardType))

      if (fineParsingResult.cardType.isBlank()) {
        cardDetailsField.leftImageView.applyTintColorOnImageView(uiParams.warning100)
      }
    }

    // One formatter built from the order's currency serves both amounts, so they are formatted
    // alike.
    val currencyFormatter = CurrencyAmountFormatter(fineParsingResult.currency)

    setDetailValue(
      binding.fineAmountDetailsField,
      R.string.fps_proposal_fine_amount,
      currencyFormatter.getFormattedAmount(fineParsingResult.fineAmount),
    )
    setDetailValue(
      binding.totalAmountDetailsField,
      R.string.fps_detail_paid_amount,
      currencyFormatter.getFormattedAmount(fineParsingResult.totalAmount),
    )

    setupPdfField()
    setupNoteField()
  }

  private fun showPaymentDate(paymentDate: Date) {
    val dateFormat = DateFormat.getDateInstance(DateFormat.FULL)
    // The header shows the date in FULL style for the default locale, while the payment time field
    // uses the medium and short formats.
    requireFineBinding().headerTextView.root.apply {
      text = dateFormat.format(paymentDate)
      applyTextColor(uiParams.textBlackColor)
    }
  }

  private fun setupNoteField() {
    val noteFiled = requireFineBinding().fineNoteField
    // When notes are disabled, the field is hidden and no subscription is made.
    if (uiParams.isTransactionNotesEnabled) {
      noteFiled.setActionInclude(R.layout.action_include)
      // actionView exists only after setActionInclude, which is why it is set up right after that
      // call.
      noteFiled.actionView?.setOnClickListener { onNoteFieldClicked(it) }
      noteFiled.actionView.apply {
        this?.let {
          it as TextView
          it.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0)
          it.setTextColor(uiParams.warning100)
          // Index 2 is the right-hand drawable set on the line above; the colour filter tints that
          // arrow in the warning colour.
          it.compoundDrawables[2]?.colorFilter =
            PorterDuffColorFilter(uiParams.warning100, PorterDuff.Mode.SRC_IN)
        }
      }
      // The initial note is drawn before subscribing, so the field is filled even before any
      // emission arrives.
      updateNoteField()
      observeTransactionNote()
      noteFiled.setVisibility(View.VISIBLE)
    } else {
      noteFiled.setVisibility(View.GONE)
    }
  }

  private fun updateNoteField() {
    val noteField = requireFineBinding().fineNoteField
    (
      if (note.isNullOrEmpty()) {
        Pair(getTranslatedString(R.string.note_empty_field_message), R.string.note_field_add_button_title)
      } else {
        Pair(note, R.string.general_edit)
      }
      ).let { (title, editString) ->
      noteField.setText(title)
      (noteField.actionView as TextView?)?.text = getTranslatedString(editString)
    }
  }

  private fun onNoteFieldClicked(view: View) {
    openNoteEditor()
  }

  private fun openNoteEditor() {
    // The editor receives the order id and the current note so it can edit that order's note.
    screenManager?.goToFragment(
      EditNoteToTransactionFragment::class.java.canonicalName,
      EditNoteToTransactionFragment.createArguments(fineOrderDetails.orderId, note),
      false,
    )
  }

  private fun observeTransactionNote() {
    // Emissions are delivered on the main thread because onNoteChanged updates views.
    noteSubscription = repository.accountRepository.currentTransactionNote
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.computation())
      .subscribe { text -> onNoteChanged(text) }
  }

  private fun onNoteChanged(text: String) {
    note = text
    updateNoteField()
  }

  private fun setupPdfField() {
    requireFineBinding().pdfDetailsField.apply {
      applyPdfLinkColor()
      setPdfLinkText()
      setOnClickListener { onPdfFieldClicked(it) }
    }
  }

  private fun applyPdfLinkColor() = requireFineBinding().pdfDetailsField.setLinkTextColor(uiParams.warning100)

  private fun setPdfLinkText() {
    val hyperlinkSpan = TextViewUnderliner.getSpannableHyperlinkString(
      getTranslatedString(R.string.fps_confirmation_fps_dpf_url),
    )
    // The prefix and its trailing space go in front of the span, so only the URL part carries
    // hyperlink styling, giving "<text> <url>".
    val textPrefix = "${getTranslatedString(R.string.fps_confirmation_fps_dpf_text)} "
    hyperlinkSpan.insert(0, textPrefix)
    // The SPANNABLE buffer type keeps the hyperlink span attached to the text.
    requireFineBinding().pdfDetailsField.setText(hyperlinkSpan, TextView.BufferType.SPANNABLE)
  }

  private fun onPdfFieldClicked(view: View) {
    runDownloadManagerWithStoragePermissionCheck { launchFinePDFDownloading() }
  }

  private fun showPaymentTime(paymentDate: Date?) {
    // Without an activity, the field is left untouched, because the date and time formatters need
    // a context.
    val activityNonNull = activity ?: return
    requireFineBinding().paymentTimeDetailsField.apply {
      val datePart = paymentDate?.getMediumDate(context = activityNonNull)
      val timePart = paymentDate?.getShortTime(context = activityNonNull)
      // Date and time are joined with a single space, such as "<medium date> <short time>".
      val dateTimeText = "$datePart $timePart"
      visibility = View.VISIBLE
      setDetailValue(this, R.string.fps_history_payment_date, dateTimeText)
    }
  }

  private fun showFineNumber(fineLegalID: String) {
    requireFineBinding().fineNumberDetailsField.apply {
      // The legal id is formatted, then shown after the translated fine number label.
      val fineNumber = FineLegalIdFormatter().format(fineLegalID)
      val fineNumberPrefix = getTranslatedString(R.string.fps_proposal_fine_id)
      setText("$fineNumberPrefix $fineNumber")
    }
  }

  /**
   * Puts the translated label in the field's main text and the value in its action view, coloured
   * with the warning colour and with every drawable removed so no arrow appears.
   */
  private fun setDetailValue(
    detailField: DetailField,
    @StringRes keyResId: Int,
    value: String,
  ) {
    detailField.apply {
      setText(getTranslatedString(keyResId))
      setActionInclude(R.layout.action_include)
      (actionView as? TextView)?.apply {
        text = value
        setTextColor(uiParams.warning100)
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      }
    }
  }

  private fun launchFinePDFDownloading() {
    // Without a context or a current customer, nothing happens and no progress dialog is shown.
    val packageContext = context ?: return
    val customer = repository.accountRepository.currentCustomer ?: return

    displayProgressDialog()

    // The coroutine is tied to the fragment lifecycle, and the dialog is hidden before branching,
    // so it closes on success and on error alike.
    lifecycleScope.launch {
      val result = BaseRepository.safeApiCall { Rest.getWebAuthorization(packageContext) }
      hideProgressDialog()
      when (result) {
        is HttpResult.Success -> {
          // Null data or a null token ends the flow silently, with no download and no error shown.
          val webAuth = result.data as WebAuth?
          webAuth?.token?.let { token ->
            FinePdfDownloader(
              packageContext,
              uiParams,
              customer,
              token,
              fineOrderDetails.orderId,
            ).downloadPDF()
          }
        }

        is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
      }
    }
  }

  /**
   * The cast holds because initViewBinding inflates exactly this binding type.
   */
  private fun requireFineBinding() = (binding as FineOrderDetailsFragmentBinding)

  override fun initViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
  ) = FineOrderDetailsFragmentBinding.inflate(inflater, container, false)

  companion object {
    private const val FINE_ORDER_DETAILS_BUNDLE = "fineOrderDetails"

    // The key must match the one read in onCreate.
    fun createArguments(fineOrderDetails: FineOrderDetails): Bundle = bundleOf(
      FINE_ORDER_DETAILS_BUNDLE to fineOrderDetails,
    )
  }
}
