/*
 * Collects a parking space number for the point of sale passed in the arguments, then builds the
 * order from it. On each authenticated resume it fetches the list of valid space numbers. The Next
 * button stays disabled until the field holds text. Submitting checks the typed value against that
 * list and stores it on the current order. It then chains three asynchronous calls: user types,
 * then the product list returned by NavigationUtils.treatStatus, then order creation through
 * NavigationUtils.treatCatalog. A created order is saved in the account repository and the payment
 * summary screen opens. A duplicate-ticket error shows a dialog that can retry creation with
 * confirmed set to true.
 */
package group.flowbird.mpp.fragments.parking

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.SubmitFormInterface
import group.flowbird.mpp.databinding.ParkingSpaceSelectionBinding
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.listeners.SubmitKeyListener
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.UserTypes
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.SpacesList
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.parcers.PosParser
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment is passed to SubmitKeyListener as its SubmitFormInterface, and onNextClicked also
 * calls submitForm, so the keyboard action and the Next button share one validation and request
 * path.
 */
class ParkingPayBySpaceFragment : HeaderAbstractFragment(), SubmitFormInterface {
    override val headerStringResId = R.string.parking_create_ticket_parking_space_hint

    /**
     * Set in onViewCreated only when the host is MainActivity, and read once in onResume to
     * compute the elapsed time sent as a user timing.
     */
    private var screenStartTime: Long = -1
    /**
     * Keeps the timing from being sent more than once per fragment instance, even though onResume
     * runs on every return to the screen.
     */
    private var timingSent = false
    /**
     * Stays null until a fetch succeeds. submitForm treats null like a list without the entry, so
     * any input is rejected with the field error until the list arrives.
     */
    private var spaceNumbers: List<String>? = null

    companion object {
        /**
         * Key under which the caller stores the Pos parcelable that onResume reads back.
         */
        @JvmField
        val POS_BUNDLE_KEY = "POS_BUNDLE_KEY"
    }

    // Check on api for list of space numbers
    private fun fetchSpaceNumbers(pos: Pos?, posNumber: String?) {
        // Does nothing, and leaves spaceNumbers as it was, when the pos or its id is null, when no
        // facility id can be taken from the id, or when posNumber is null or blank.
        pos?.id?.let { posId ->
            val parkFacilityId = ParkFacilityIdGrabber(posId).grabParkFacilityIdNumber()
            if (parkFacilityId != null && !posNumber.isNullOrBlank()) {
                displayProgressDialog()
                // Runs in the fragment's lifecycle scope. The progress dialog is hidden as soon as
                // the call returns, before the result is inspected, so every outcome clears it.
                lifecycleScope.launch {
                    val response = BaseRepository.safeApiCall {
                        Rest.getSpaceNumbers(parkFacilityId, posNumber)
                    }

                    hideProgressDialog()
                    // A success replaces the list, and an error leaves the previous list in place
                    // after reporting it. Any other result kind is ignored.
                    when (response) {
                        is HttpResult.Success -> {
                            // A null body, or a body without spaces, sets the list to null, which
                            // blocks every submission.
                            spaceNumbers = (response.data as SpacesList?)?.spaces
                        }

                        is HttpResult.Error -> {
                            onUnSuccessResponse(response.parkeonApiError)
                        }

                        else -> { /*no-op*/
                        }
                    }
                }
            }
        }
    }

    /**
     * Casts the base class binding to the type built in initViewBinding, so it is only valid while
     * that binding exists.
     */
    private val spaceBinding get() = binding as ParkingSpaceSelectionBinding

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ParkingSpaceSelectionBinding {
        return ParkingSpaceSelectionBinding.inflate(inflater, container, false)
    }

    private fun onHelpClicked(view: View) {
        // Shown from the end icon of the space field.
        displayMessage(getString(R.string.parking_create_ticket_parking_space_help))
    }

    private fun onNextClicked(view: View) {
        submitForm()
    }

    // Reports the entered space number to analytics
    private fun trackSpaceNumberInput() {
        // The last argument is the typed text parsed as a Long. For example, "012" is sent as 12,
        // while "A12" or an empty field is sent as null.
        trackEvent(
            getString(R.string.stats_category_conditioned_feature),
            getString(R.string.stats_action_typing),
            getString(R.string.stats_label_space_number),
            spaceBinding.spaceNumberTextInputField.editText?.text.toString().toLongOrNull()
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item added by the base class or the host, so this screen shows no options
        // menu entries.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.run {
            // Everything in this block runs only when the host is MainActivity. Under any other
            // host, the listeners, the button text and the start time are never set.
            setDefaultToolbar(spaceBinding.toolbar.root)

            screenStartTime = System.currentTimeMillis()
            spaceBinding.run {
                spaceNumberTextInputField.run {
                    hint = getTranslatedString(R.string.parking_create_ticket_space)

                    setEndIconOnClickListener { onHelpClicked(it) }
                    editText?.run {
                        addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }

                            // The button is enabled when the text has at least one character.
                            // Deleting the last character disables it again, and whitespace alone
                            // still counts as text.
                            override fun afterTextChanged(s: Editable?) {
                                // Disable next button if fields cotnaining no text
                                floatingBottomButton.root.isEnabled = s?.length ?: 0 > 0
                            }
                        })
                        // Lets the keyboard's action key submit the form, the same as the Next
                        // button.
                        setOnEditorActionListener(SubmitKeyListener(this@ParkingPayBySpaceFragment))
                    }
                }

                floatingBottomButton.root.run {
                    // Tints the button with the theme colour from uiParams.
                    applyColorOnButton(this, uiParams.themeColor)
                    setOnClickListener { onNextClicked(it) }
                    // Starts disabled because the field is empty when the view is created.
                    isEnabled = false
                    text = getTranslatedString(R.string.general_pagination_next_text)
                }
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onResume() {
        super.onResume()

        // Unauthenticated users get no screen tracking, no space list fetch and no timing.
        if (!isUserAuthenticated) return

        trackScreen(getString(R.string.stats_screen_ticket_creation_zone_selection))

        // Check api for list of space numbers on resume
        val pos = arguments?.getParcelable<Pos>(POS_BUNDLE_KEY)
        // Fetches again on every resume, so the list is refreshed whenever the user comes back to
        // this screen.
        fetchSpaceNumbers(pos, pos?.posNumber)

        context?.run {
            // The sent value is the time from view creation to the first authenticated resume.
            if (!timingSent) {
                (applicationContext as ApplicationParkeon).sendUserTimings(
                    getString(R.string.stats_screen_ticket_creation_zone_selection),
                    System.currentTimeMillis() - screenStartTime
                )
                timingSent = true
            }
        }
    }

    override fun submitForm() {
        // Returns without feedback when the fragment is not attached to an activity.
        val currentActivity = (activity as AbstractActivity?) ?: return

        // Tracking runs before validation, so rejected entries are reported too.
        trackSpaceNumberInput()
        spaceBinding.spaceNumberTextInputField.run {
            // Compared by exact string equality with the fetched list. For example, "12 " or "012"
            // does not match "12".
            val enteredSpace = editText?.text?.toString()

            val accountRepository = repository.accountRepository
            val currentOrder = accountRepository.currentOrder as Order?

            if (spaceNumbers?.contains(enteredSpace) == true && currentOrder != null) {
                // The space is written to the order before any network call, so it stays there
                // even if the later requests fail.
                currentOrder.updateSpace(enteredSpace)

                val currentArea = currentOrder.area
                // The facility id comes from the area's pndUrl. If it cannot be extracted, nothing
                // further happens and no message is shown.
                val parkFacilityId =
                    ParkFacilityIdGrabber(currentArea.pndUrl).grabParkFacilityIdNumber()
                if (parkFacilityId != null) {
                    // Falls back to an empty string when the area id yields no POS number.
                    val posNumber = PosParser.parsePosNumber(
                        currentArea.getmId()
                    ).orEmpty()
                    val language = currentOrder.language
                    val car = currentOrder.car
                    // The request carries the space just stored on the order, along with the car
                    // plate and category when a car is set.
                    val userTypesCall = Rest.getUserTypes(
                        parkFacilityId,
                        posNumber,
                        language,
                        car?.plate,
                        car?.category,
                        currentOrder.space
                    )
                    displayProgressDialog()
                    userTypesCall.enqueue(object : Callback<UserTypes?> {
                        override fun onFailure(call: Call<UserTypes?>, t: Throwable) {
                            onError(t)
                        }

                        override fun onResponse(
                            call: Call<UserTypes?>,
                            response: Response<UserTypes?>
                        ) {
                            // Hidden on every response path of the user types call. Each later
                            // request path has its own hide call.
                            hideProgressDialog()
                            if (response.isSuccessful) {
                                val userTypes = response.body()
                                if (userTypes != null) {
                                    // treatStatus decides from the user types which product list
                                    // request to make, and it may return no call. In that case the
                                    // elvis branch below hides the dialog.
                                    val productListCall = NavigationUtils.treatStatus(
                                        currentActivity,
                                        userTypes,
                                        null,
                                        currentOrder
                                    )
                                    productListCall?.enqueue(object : Callback<ProductList?> {
                                        override fun onFailure(
                                            call: Call<ProductList?>,
                                            t: Throwable
                                        ) {
                                            onError(t)
                                        }

                                        override fun onResponse(
                                            call: Call<ProductList?>,
                                            response: Response<ProductList?>
                                        ) {
                                            hideProgressDialog()
                                            val productList = response.body()
                                            // A null product list body ends the flow silently.
                                            if (productList != null) {
                                                // An error list means no free time can be offered,
                                                // and order creation is skipped.
                                                if (productList.isError()) {
                                                    displayMessage(R.string.parkings_create_ticket_no_freetime_available_error)
                                                } else {
                                                    callOrderCreate(
                                                        currentActivity,
                                                        productList,
                                                        userTypes
                                                    )
                                                }
                                            }
                                        }
                                    }) ?: run {
                                        hideProgressDialog()
                                    }
                                } else {
                                    hideProgressDialog()
                                }
                            } else {
                                // An unsuccessful user types response is mapped to a translated
                                // message through ParkeonApiError's message id.
                                val errorMessage =
                                    getTranslatedString(ParkeonApiError(response).messageId)
                                displayMessage(errorMessage)
                            }
                        }
                    })
                }
            } else {
                // Set on the input layout when the entry is not in the fetched list or there is no
                // current order.
                error = getString(R.string.parking_create_ticket_parking_space_error)
            }
        }
    }

    /**
     * Creates the order and opens the payment summary. confirmed is false on the first attempt and
     * is true only when retried from the duplicate-ticket dialog.
     */
    fun callOrderCreate(
        activity: AbstractActivity,
        productList: ProductList?,
        userTypes: UserTypes,
        confirmed: Boolean = false
    ) {
        displayProgressDialog()
        // treatCatalog builds the order creation call from the chosen product list and user types,
        // and it may return null. In that case the progress dialog is hidden and nothing else
        // happens.
        NavigationUtils.treatCatalog(
            activity,
            productList,
            userTypes, repository.accountRepository, null, confirmed
        )?.enqueue(object : Callback<OrderConfirmationJson?> {
            override fun onFailure(call: Call<OrderConfirmationJson?>, t: Throwable) {
                onError(t)
            }

            override fun onResponse(
                call: Call<OrderConfirmationJson?>,
                response: Response<OrderConfirmationJson?>
            ) {
                hideProgressDialog()

                // A null body ends the flow with only the progress dialog hidden.
                response.body()?.let { responseBody ->
                    if (response.isSuccessful) {
                        // When the server returns no start date, the start time from the user
                        // types response is used instead.
                        if (responseBody.startDate == null) {
                            responseBody.setStartDate(userTypes.startTime)
                        }

                        // The confirmation is stored in the account repository before the payment
                        // summary fragment is opened.
                        repository.accountRepository.orderConfirmation = responseBody
                        activity.goToFragment(
                            PaymentSummaryFragment::class.java.canonicalName,
                            null,
                            false
                        )
                    } else {
                        // Maps the failed response to a message resource using the ORDER_ERRORS
                        // set of codes.
                        val errorMessage = UserErrorProvider.getUserErrorMessageResID(
                            response,
                            Constants.ORDER_ERRORS
                        )
                        // A duplicate-ticket result asks the user to confirm instead of showing a
                        // plain message.
                        if (errorMessage == R.string.parkings_create_ticket_confirmation_duplicate_tickets_found) {
                            displayDialog(
                                DuplicateTicketDialog(
                                    activity, object :
                                        DuplicateTicketDialog.OnSubmitDuplicateTicketListener {
                                        override fun onSubmitDuplicateTicket() {
                                            // Repeats the creation with the same product list and
                                            // user types, this time with confirmed set to true.
                                            callOrderCreate(
                                                activity, productList, userTypes, true
                                            )
                                        }
                                    },
                                    uiParams
                                )
                            )
                        } else {
                            displayMessage(errorMessage)
                        }
                    }
                }
            }
        }) ?: run {
            // Clears the progress dialog shown at the start of this method when no call was built.
            hideProgressDialog()
        }
    }
}
