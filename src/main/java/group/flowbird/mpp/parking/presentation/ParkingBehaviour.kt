/*
 * Turns each parking-order result emitted by a view model into a screen change, a dialog or an
 * error message inside a fragment. observeParkingFlow attaches one handler to the view model's
 * parkingOrderResult flow and collects it for the view lifecycle. Each branch either navigates
 * through the fragment's screenManager with a bundle built from the result, or calls one of the
 * private dialog helpers. Several dialogs pass the user's choice back to the same view model
 * (forced parking options, duplicate-ticket retries, resident category), and the view model then
 * emits new results into the same flow. The helpers take their colours from the fragment's
 * uiParams, and most show their popup through displayDialog.
 */
package group.flowbird.mpp.parking.presentation

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.InvalidsCardFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.ProductFragment
import group.flowbird.mpp.fragments.account.productOrder.AccountSelectProductOrderFragment
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.fragments.parking.ParkingPayBySpaceFragment
import group.flowbird.mpp.fragments.parking.StatusListFragment
import group.flowbird.mpp.fragments.parking.VarioflexFragment
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStartSessionFragment
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.parking.data.repository.model.UserType
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.getCurrentUTC
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.views.Popup
import java.time.ZoneId
import java.util.Currency
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.flow.onEach

/**
 * Shows the duplicate-ticket dialog and runs onConfirm when the user confirms; returns without
 * showing anything if the fragment has no context.
 */
fun AbstractFragment.displayDuplicateTicketDialog(onConfirm: () -> Unit) {
    val context = context ?: return
    displayDialog(DuplicateTicketDialog(context, uiParams, onConfirm = { onConfirm() }))
}

/**
 * Each optional parameter serves one branch: totalCost and duration build the arrive-parking
 * arguments, onError handles the expired-creation case, and inputArguments is forwarded to the
 * payment summary. Call it once the view exists, because collection is tied to viewLifecycleOwner.
 */
fun AbstractFragment.observeParkingFlow(
    viewModel: ParkingViewModelDelegate,
    totalCost: Event? = null,
    duration: Long = 0L,
    onError: ((Context, Int) -> Unit)? = null,
    inputArguments: Bundle? = null
) {

    // onEach only builds a flow, so nothing in this handler runs until FlowObserver starts
    // collecting it below.
    val flow = viewModel.parkingOrderResult.onEach { result ->
        requireNotNull(screenManager).run {
            when (result) {
                is ParkingOrderResult.GoToArriveParking -> {
                    // The start date is parsed from the event's startTime, shifted to the event's
                    // timezone and turned back into a Date; if getDateFromString returns null, a
                    // null start date is passed.
                    goToFragment(
                        OffStreetPayForParkingFragment::class.java.canonicalName,
                        OffStreetPayForParkingFragment.createArguments(
                            pos = result.pos,
                            event = totalCost,
                            eventName = totalCost?.name,
                            venueName = totalCost?.venue?.name,
                            startDate = getDateFromString(totalCost?.startTime)
                                ?.utcToOffset(ZoneId.of(totalCost?.timezone))?.let { Date.from(it.toInstant()) },
                            duration = duration
                        )
                    )
                }

                is ParkingOrderResult.GoToParkbeeParking -> {
                    goToFragment(
                        ParkbeeStartSessionFragment::class.java.canonicalName,
                        ParkbeeStartSessionFragment.createArguments(pos = result.pos)
                    )
                }

                is ParkingOrderResult.GoToVarioflexParking -> {
                    goToFragment(VarioflexFragment::class.java.name, null)
                }

                is ParkingOrderResult.GoToPayBySpaceParking -> {
                    goToFragment(ParkingPayBySpaceFragment::class.java.canonicalName, null)
                }

                is ParkingOrderResult.GoToParkingStatusList -> {
                    goToFragment(
                        StatusListFragment::class.java.canonicalName,
                        Bundle().apply {
                            // Tells the status list whether to skip the parking-rights check,
                            // copying the flag carried by the result.
                            putBoolean("group.flowbird.mpp#noParkingRightsCheck", result.noParkingRightsCheck)
                        }
                    )
                }

                is ParkingOrderResult.GoToSelectParkingProducts -> {
                    // The parking theme is sent under the same key that the circular-payment
                    // branch uses.
                    goToFragment(
                        ProductFragment::class.java.canonicalName,
                        bundleOf("com.parkeon-mpp.androidapp.sis_theme" to result.parkingTheme)
                    )
                }

                is ParkingOrderResult.GoToSelectParkingTimeCircular -> {
                    goToFragment(
                        CircularPaymentFragment::class.java.canonicalName,
                        Bundle().apply {
                            putBoolean("group.flowbird.mpp#noParkingRightsCheck", result.noParkingRightsCheck)
                            putString("com.parkeon-mpp.androidapp.sis_theme", result.parkingTheme)
                        }
                    )
                }

                is ParkingOrderResult.OrderConfirmationStarted -> {
                    // Reads the forfeit-tariff flag from the observing fragment's own arguments,
                    // so it can be carried to the summary. It falls back to false when the
                    // fragment has no arguments.
                    val forfeitTariffSelected = this@observeParkingFlow.arguments?.getBoolean("forfeit tariff selected", false) ?: false
                    goToFragment(
                        PaymentSummaryFragment::class.java.canonicalName,
                        inputArguments?.apply {
                            putBoolean("com.parkeon-mpp.androidapp.force_antiduplicate", true)
                            putBoolean("forfeit tariff selected", forfeitTariffSelected)
                        }
                    )
                }

                is ParkingOrderResult.ParkingEligibility -> {
                    showParkingEligibilityPopup()

                }

                is ParkingOrderResult.ShowDuplicateTicketFound -> {
                    // Confirming re-runs the duplicate-ticket parking init with the point of sale,
                    // vehicle, location and force flag that the result holds.
                    displayDuplicateTicketDialog {
                        viewModel.initDuplicateTicketParking(
                            result.pos,
                            result.vehicle,
                            result.currentLocation,
                            result.isForce
                        )
                    }
                }

                is ParkingOrderResult.ShowDuplicateTicketForParkingOrderConfirmationInit -> {
                    // Confirming restarts order confirmation for the same order and force flag.
                    displayDuplicateTicketDialog {
                        viewModel.initParkingOrderConfirmation(
                            result.order,
                            result.isForce
                        )
                    }
                }

                is ParkingOrderResult.ShowCreationExpiredError -> {
                    // The message id goes to the caller's onError. The result is dropped without
                    // any message if no callback was given or the fragment has no context.
                    context?.also { context ->
                        onError?.invoke(context, result.error.messageId)
                    }
                }

                is ParkingOrderResult.ShowCMIDialog -> {
                    // Confirming opens the card-details screen when the result asks for details.
                    // Otherwise it requests the parking options again with isForce set.
                    showCmiDialog(result.userType, result.currency,
                        onPositiveClick = {
                            if (result.isRequestDetails) {
                                goToFragment(InvalidsCardFragment::class.java.canonicalName, null)
                            } else {
                                viewModel.handleParkingOptions(isForce = true)
                            }
                        })
                }

                is ParkingOrderResult.ShowExistingPermitFound -> {
                    // Confirming requests the parking options again with isForce set, passing on
                    // the result's noParkingRightsCheck flag.
                    showExistingPermitDialog(
                        result.isPermitExisting,
                        onPositiveClick = {
                            viewModel.handleParkingOptions(
                                isForce = true,
                                noParkingRightsCheck = result.noParkingRightsCheck
                            )
                        }
                    )
                }

                is ParkingOrderResult.ParkingRefused -> {
                    showErrorDialog(
                        messageId = R.string.parkings_create_ticket_no_freetime_available_error
                    )
                }

                is ParkingOrderResult.ParkingRefusedDueToForceRotation -> {
                    // Both refusal cases use fixed wording and read nothing from the result.
                    showErrorDialog(
                        titleId = R.string.parkings_forced_rotation_with_next_open_time_popup_title,
                        messageId = R.string.parkings_forced_rotation_with_next_open_time_popup_message
                    )
                }

                is ParkingOrderResult.ParkingMotorcycleRefused -> {
                    showMotorcycleRefusedDialog(result.wordingKeyPrefix)
                }

                is ParkingOrderResult.ShowError -> {
                    // The error's wording decides how it is shown: a timeout gets a retry popup, a
                    // free zone gets its own dialog, and any other wording goes to the fragment's
                    // generic onUnSuccessResponse.
                    when (result.parkeonApiError.errorWording) {
                        ErrorWording.PRDB_REQUEST_TIMEOUT -> {
                            activity?.also { activity ->
                                Popup(activity, uiParams).apply {
                                    setPositiveButton(R.string.general_continue) { dialog, _ ->
                                        viewModel.updateParkingOptions(getCurrentUTC(), true)
                                        dialog.dismiss()
                                    }
                                    setNegativeButton(R.string.general_cancel)
                                    setMessage(result.parkeonApiError.messageId)
                                }.also { displayDialog(it) }
                            }
                        }
                        ErrorWording.FREE_ZONE_MESSAGE -> {
                            showFreeZoneDialog()
                        }
                        else -> {
                            onUnSuccessResponse(result.parkeonApiError)
                        }
                    }
                }

                is ParkingOrderResult.ShowErrorWording -> {
                    showErrorDialog(messageId = result.error.messageId)
                }

                // The EV flow reads its confirmation from the interactor's result; unsupported
                // points of sale offer no purchase.
                ParkingOrderResult.EvOrderConfirmation, ParkingOrderResult.NotSupported -> Unit

                is ParkingOrderResult.ShowResidentRequired -> {
                    showResidentRequiredDialog(viewModel)
                }

                is ParkingOrderResult.ShowValidFpsError -> {
                    context?.also { context ->
                        val errorTitle = getTranslatedString(result.parkeonApiError.messageId)
                        // When the result has an offset date-time, it is formatted in the time
                        // zone named by its own offset. Otherwise an empty string fills the
                        // placeholder.
                        val fpsDate = result.offsetDateTime?.let {
                            Date.from(it.toInstant()).getCustomDateTypeFive(TimeZone.getTimeZone(it.offset).id, context = context)
                        } ?: ""
                        // The translated title is used as a format pattern, so it needs a
                        // placeholder that takes the formatted date string.
                        displayMessage(String.format(errorTitle, fpsDate))
                    }
                }
            }
        }
    }
    // Collects the flow while the view lifecycle is active
    FlowObserver(viewLifecycleOwner, flow) {}
}

/**
 * Only a customer in a post-payment country who may manage product orders is offered a button to
 * the product-order screen; everyone else sees an information message with a single OK button.
 * Both messages fill in the customer's ongoing parking sessions limit, or an empty string when it
 * is unknown.
 */
private fun AbstractFragment.showParkingEligibilityPopup() {
    val isPostPaymentCountry = MigrationUtils.isPostPaymentCountry(
        requireContext(), flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
    )
    val customer = flowbirdRepository.accountRepository.currentCustomer
    // Personal and business customers always qualify. Any other category depends on the person's
    // product-order-management flag, and no current customer never qualifies.
    val isProductOrderValid = if (customer != null) {
        when (customer.customerCategory) {
            CustomerCategory.PERSONAL, CustomerCategory.BUSINESS -> true
            else -> customer.person.isProductOrderManagementActive
        }
    } else {
        false
    }
    // Unlike most helpers in this file, this popup is shown with show() rather than displayDialog.
    Popup(requireContext(), uiParams).apply {
        if (isPostPaymentCountry && isProductOrderValid) {
            setMessage(
                String.format(
                    this.getTranslatedString(R.string.parking_eligibility_start_parking_error_message
                ), customer?.mpp?.ongoingParkingSessionsLimit ?: "")
            )
            // The positive button navigates to product-order selection, passing null arguments and
            // false as the third argument.
            setPositiveButton(R.string.my_account_products_and_services_product_order_subsection_title_text) {
                _, _ ->
                screenManager?.goToFragment(AccountSelectProductOrderFragment::class.java.canonicalName, null, false)
            }
            setNegativeButton(R.string.general_cancel)
        } else {
            setMessage(
                String.format(
                    this.getTranslatedString(R.string.parking_eligibility_no_product_order_permission_start_parking_error_message),
                    customer?.mpp?.ongoingParkingSessionsLimit ?: ""
                )
            )
            setPositiveButton(R.string.general_ok) { _, _ -> }
        }
    }.show()
}

/**
 * Save sets the view model's user type category to resident; Cancel only closes the popup.
 */
private fun AbstractFragment.showResidentRequiredDialog(viewModel: ParkingViewModelDelegate) {
    Popup(requireContext(), uiParams).apply {
        setMessage(R.string.parking_user_type_preferences_empty_error_message)
        setPositiveButton(R.string.general_save) { _, _ ->
            viewModel.setUserTypeCategory(UserTypeCategory.RESIDENT)
        }
        setNegativeButton(R.string.general_cancel)
    }.also { displayDialog(it) }
}

/**
 * Shows an error dialog with no title and the free-zone message; its only button is OK.
 */
private fun AbstractFragment.showFreeZoneDialog() {
    ParkeonUtils.createErrorDialog(
        requireContext(),
        titleId = null,
        R.string.parking_create_ticket_free_zone_popup,
        uiParams.primary100
    ).apply {
        setNegativeButton(android.R.string.ok)
    }.also { displayDialog(it) }
}

/**
 * Does nothing when the fragment has no context, unlike the helpers that call requireContext and
 * would throw. titleId may be null for a dialog with no title.
 */
private fun AbstractFragment.showErrorDialog(@StringRes titleId: Int? = null, @StringRes messageId: Int) {
    context?.also { context ->
        ParkeonUtils.createErrorDialog(context, titleId, messageId, uiParams.primary100).apply {
            setNegativeButton(android.R.string.ok)
        }.also { displayDialog(it) }
    }
}

/**
 * If a permit exists, the popup has no title and shows the found text; otherwise it gets the
 * not-found title and text. In both cases the affirmative button runs onPositiveClick.
 */
private fun AbstractFragment.showExistingPermitDialog(isPermitExist: Boolean, onPositiveClick: () -> Unit) {
    val title: Int?
    val message: Int
    if (isPermitExist) {
        title = null
        message = R.string.stockholm_existing_permit_pop_up_found_text
    } else {
        title = R.string.stockholm_existing_permit_pop_up_not_found_title
        message = R.string.stockholm_existing_permit_pop_up_not_found_text
    }
    Popup(requireContext(), uiParams, title).apply {
        setMessage(message)
        setPositiveButton(R.string.parkings_create_ticket_confirmation_affirmative_button) { _, _ ->
            onPositiveClick.invoke()
        }
        setNegativeButton(R.string.general_cancel)
    }.also { displayDialog(it) }
}

/**
 * Id of the string resource named by a translation key, or 0 when there is none.
 */
private fun AbstractFragment.getTranslationIntId(key: String): Int =
    resources.getIdentifier(key, "string", context?.packageName)

/**
 * Builds a popup from two keys derived from the prefix; for example, the prefix "x" looks up
 * "x.title" and "x.message".
 */
private fun AbstractFragment.showMotorcycleRefusedDialog(wordingKeyPrefix: String) {
    val titleKey = getTranslationIntId("${wordingKeyPrefix}.title")
    val title = try {
        // When no resource matches the title key, the id is 0 and getString throws
        // Resources.NotFoundException. That leaves title null, so no popup is shown.
        getString(titleKey)
    } catch (e: Resources.NotFoundException) {
        null
    }
    // The popup is only shown when a title exists for this prefix
    titleKey.takeIf { title != null }?.also {
        Popup(requireContext(), uiParams, it).apply {
            setMessage(getTranslationIntId("${wordingKeyPrefix}.message"))
            setPositiveButton(R.string.general_ok) { dialog, _ -> dialog.dismiss() }
        }.show()
    }
}

/**
 * Confirming runs onPositiveClick and then dismisses the popup; Cancel only dismisses it.
 */
private fun AbstractFragment.showCmiDialog(userType: UserType, currency: String?, onPositiveClick: () -> Unit) {
    // Used only for the package name in the resource lookup below.
    val context = activity
    val popup = Popup(
        requireContext(),
        R.drawable.ic_logo_cmi_circle,
        primaryColor = uiParams.primary100,
        black50Color = uiParams.black50,
        secondaryColor = uiParams.secondary100
    )
    val label = getTranslatedString(R.string.general_category_pmr_label)
    val listOfinfosKey = userType.wordingKeyPrefix + ".message"
    // The information text is resolved in up to three steps. First comes a bundled string resource
    // named by the prefix plus ".message". If the lookup returns 0, a dynamic translation for the
    // same key is tried with the default PMR message as its fallback. If that still returns null,
    // the default message is used directly.
    val listOfinfos: CharSequence = resources.getIdentifier(
        listOfinfosKey,
        "string",
        context?.packageName
    ).takeIf { it != 0 }?.let { getTranslatedString(it) }
        ?: (getDynamicTranslatedString(listOfinfosKey, getTranslatedString(R.string.parking_pmr_pop_up_message))
        ?: getTranslatedString(R.string.parking_pmr_pop_up_message))

    // get translated infos :
    // --> get subscription cmi infos :
    //      1. subscription message
    //      2. subscription fps (if ENABLED)
    // --> use static message :
    //      1. default infos message
    val message = SpannableStringBuilder().apply {
        // The category label appears in bold above the information text, separated by a blank
        // line.
        append(ApplicationUtils.formatHtmlString("<b><font color='#10346c'>$label</font></b>"))
        append('\n')
        append('\n')
        append(listOfinfos)
        append('\n')
        // The amount is appended only when uiParams enables FPS, the user type has it active and a
        // currency code is known. Currency.getInstance throws IllegalArgumentException for a code
        // that is not ISO 4217.
        if (uiParams.isFPSEnabled && userType.isFpsActive && currency != null) {
            append(ParkeonUtils.adaptCurrencyPositionToSymbol(userType.fpsAmount, Currency.getInstance(currency)))
        }
    }
    popup.setMessage(message)
    popup.setPositiveButton(R.string.general_confirm) { dialog, _ ->
        onPositiveClick.invoke()
        dialog.dismiss()
    }
    popup.setNegativeButton(R.string.general_cancel) { dialog, _ -> dialog.dismiss() }

    displayDialog(popup)
    // The message view is looked up after displayDialog. If it is not found, the safe call leaves
    // the text alignment unchanged.
    popup.findViewById<TextView>(android.R.id.message)?.gravity = Gravity.CENTER
}
