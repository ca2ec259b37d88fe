/*
 * Sets up the app's main screen: it builds the bottom navigation tabs, opens a fragment for each
 * tab, and hands REST callbacks to MapActivityHelper before falling back to the base activity.
 * After creation it loads the park facility list and links the customer's default facility to an
 * entry in that list. It also checks whether a third-party login reported a changed email. If the
 * backend answers with 204 for that email, it saves the email on the customer, pushes it to the
 * server and updates the stored login. Otherwise it shows an error popup the user can silence.
 * Other code can call getAccountCompletion to refresh the customer's setup status.
 */
package group.flowbird.mpp.activities

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.MySessionsFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.events.EventsViewPagerFragment
import group.flowbird.mpp.fragments.onstreet.OnStreetFinesFragment
import group.flowbird.mpp.helpers.MapActivityHelper
import group.flowbird.mpp.model.viewModels.BottomNavigationItem
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.BaseParkFacilityProvider
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.views.PopupWithCheckbox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.MainActivitySetter
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

class MainActivity : NoTitleActivity() {

    // Evaluated once when the activity is created
    private val reservationEnabled: Boolean = run {
        // All three conditions must hold, and a null favourite country gives false. Kotlin runs
        // this initializer at construction, before onCreate, so repository and uiParams must
        // already be usable by then.
        val favCountry = getUserFavouriteCountry(repository.accountRepository)
        (favCountry != null && favCountry.isReservationAvailable() && uiParams.isReservationEnabled)
    }

    override val defaultNavigationItemId: Int
        get() = R.id.parking

    override val ongoingsNavigationItemId: Int
        get() = R.id.sessions

    override fun initBottomNavigationItemList(): MutableList<BottomNavigationItem> {
        // Tab order is parking, sessions, events if reservations are available, fines if FPS is
        // active, and account always last. For example, with reservations off and FPS on, the bar
        // shows parking, sessions, fines, account.
        val list = arrayListOf<BottomNavigationItem>(
            BottomNavigationItem(R.id.parking, getTranslatedString(R.string.general_parking), intArrayOf(R.drawable.ic_nav_parking_actived, R.drawable.ic_nav_parking_inactive)),
            BottomNavigationItem(R.id.sessions, getTranslatedString(R.string.general_navigation_my_sessions),  intArrayOf(R.drawable.ic_nav_sessions_actived, R.drawable.ic_nav_sessions_inactive))
        )

        if (isReservationAvailable())
            list.add(BottomNavigationItem(R.id.events, getTranslatedString(R.string.general_navigation_event),  intArrayOf(R.drawable.ic_nav_events_actived, R.drawable.ic_nav_events_inactive)))
        if (isFpsActive())
            list.add(BottomNavigationItem(R.id.fines, getTranslatedString(R.string.general_fps),  intArrayOf(R.drawable.ic_nav_fines_actived, R.drawable.ic_nav_fines_inactive)))

        list.add(BottomNavigationItem(R.id.account, getTranslatedString(R.string.general_my_account), intArrayOf(R.drawable.ic_nav_my_account_actived, R.drawable.ic_nav_my_account_inactive)))
        return list
    }

    override fun getOnNavigationItemSelectedListener(): CustomBottomNavigationView.OnItemClickListener {
        return object: CustomBottomNavigationView.OnItemClickListener {
            override fun onItemClicked(item: CustomBottomNavigationView.Item): Boolean {
                // Every id added in initBottomNavigationItemList needs a branch here, because an
                // unmatched id throws instead of being ignored.
                val fragmentClass: Class<*> = when (item.id) {
                    R.id.parking -> ParkingMapFragment::class.java
                    R.id.sessions -> MySessionsFragment::class.java
                    R.id.events -> EventsViewPagerFragment::class.java
                    R.id.account -> AccountListFragment::class.java
                    R.id.fines -> OnStreetFinesFragment::class.java
                    else -> throw IllegalStateException("Unknown bottom navigation item")
                }

                // bottomNavBundle goes to the fragment opened by this tap only. Clearing it
                // afterwards means later taps open their fragments without those arguments.
                goToFragment(fragmentClass.canonicalName, bottomNavBundle, true)
                bottomNavBundle = null
                return true
            }
        }
    }

    /**
     * This returns the value cached at construction, so the events tab cannot appear or vanish
     * while this activity lives.
     */
    override fun isReservationAvailable()= reservationEnabled

    // The map's purchase flow enqueues its catalog and order calls with this activity as callback.
    override fun onSuccessResponse(call: Call<Any>, successResponse: Response<Any>) {
        // The helper returns true when it has handled the response itself, and only a false result
        // lets the base activity process it.
        if (!MapActivityHelper.onSuccessResponse(this, call, successResponse)) super.onSuccessResponse(call, successResponse)
    }

    override fun onUnSuccessResponse(call: Call<Any>, unSuccessResponse: Response<Any>) {
        // A null from the helper means it consumed the error. Otherwise the response it returns,
        // which may differ from the input, is passed to the base handler.
        MapActivityHelper.onUnSuccessResponse(this, call, unSuccessResponse)?.let { super.onUnSuccessResponse(call, it) }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // This runs after super.onPostCreate, so the UI parameters are applied to views the base
        // activity has already set up.
        MainActivitySetter().setParams(this, uiParams)
        // The park facility list the city pickers and the events tab read. Once it is in, the
        // customer's default park facility (the same number in both URLs) is the city that the map
        // opens on and that the zone code screen names.
        parkFacilityProvider.init(object : BaseParkFacilityProvider.ParkFacilityCallback {
            override fun onInitialized() {
                // With no current customer or person, the facility list loads but no default is
                // linked.
                val person = repository.accountRepository.getCurrentCustomer()?.person ?: return
                // Ids are matched by the number the grabber extracts, not by the whole id string.
                // find takes the first match, and when nothing matches defaultParkFacility becomes
                // null.
                val number = ParkFacilityIdGrabber(person.defaultParkFacilityId).grabParkFacilityIdNumber()
                person.defaultParkFacility = parkFacilityProvider.readParkFacilityList()
                    .find { ParkFacilityIdGrabber(it.id).grabParkFacilityIdNumber() == number }
            }

            // On failure defaultParkFacility keeps whatever value it had.
            override fun onInitializationFailed() {}
        }, null)
        // The email check runs only when the customer's mpp data flags a third-party email change
        // and also carries the new address.
        val currentCustomer = repository.accountRepository.getCurrentCustomer()
        if (currentCustomer != null) {
            currentCustomer.mpp?.let {
                if (it.isThirdPartyEmailChanged) {
                    var newEmail: String? = it.thirdPartyChangedEmail
                    if (newEmail != null) {
                        checkThirdPartyEmail(newEmail)
                    }
                }
            }
        }
    }

    private fun checkThirdPartyEmail(newEmail: String) {
        // Does the email exist in the back-end?
        val prefs = getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE)
        // The coroutine is tied to lifecycleScope, so it is cancelled if the activity is destroyed
        // before the HEAD request returns.
        ProgressBarJobUtils.manageProgressbarVisibility(lifecycleScope.launch {
            val result = BaseRepository.safeApiCall { Rest.headCustomerSuspend(newEmail) }
            if (result is HttpResult.Success) {
                // Any other success code, not only an error, leads to the popup branch below.
                if (result.code == 204) {
                    // The new email may be applied to the customer
                    applyNewEmail(newEmail)
                } else {
                    // Otherwise show the error popup unless the user chose not to see it again
                    if (prefs == null || !prefs.getBoolean("dont_show_again_old_email",false)) {
                        val popup = PopupWithCheckbox(this@MainActivity, uiParams, R.string.general_error_title)
                        popup.setMessage(R.string.third_party_login_email_changed_error_message)
                        popup.setCheckBoxTitle(R.string.general_do_not_show_again_label)
                        // Pressing OK stores the checkbox state under the same key read above, so
                        // a checked box stops this popup on later launches.
                        popup.setPositiveButton(R.string.general_ok) { dialog, _ -> saveDontShowAgain(prefs, popup, dialog)}
                        popup.show()
                    }
                }
            }
            else if (result is HttpResult.Error) {
                // Transport or API failures go to the error overload that takes the parsed API
                // error, not to the Response-based callback.
                onUnSuccessResponse(result.parkeonApiError)
            }
        })
    }

    private fun saveDontShowAgain(prefs: SharedPreferences, popup: PopupWithCheckbox, dialog: DialogInterface) {
        // apply writes the preference asynchronously. The key must stay identical to the one read
        // in checkThirdPartyEmail.
        prefs.edit()?.putBoolean("dont_show_again_old_email", popup.isChecked())?.apply()
        dialog.dismiss()
    }

    fun applyNewEmail(newEmail: String) {
        var currentCustomer = repository.accountRepository.getCurrentCustomer()
        if (currentCustomer != null) {
            // The email is changed on the local customer object first, and the whole object is
            // then sent to the server.
            currentCustomer.updateEmail(newEmail)
            ProgressBarJobUtils.manageProgressbarVisibility(lifecycleScope.launch {
                val result = BaseRepository.safeApiCall { Rest.updateFacebookCustomer(currentCustomer, null) }
                if (result is HttpResult.Success) {
                    // A success without a body changes neither the stored customer, the login nor
                    // the tracking.
                    result.data?.let {
                        repository.accountRepository.setCurrentCustomer(it)
                        val login = credentialsKeeper.getLogin()
                        // The saved login is replaced with the server's email only when it is
                        // itself an email address. The encrypted password is then dropped together
                        // with it.
                        if (login != null && ParkeonUtils.isCorrectEmail(login)) {
                            it.email?.let { email ->
                                credentialsKeeper.saveLogin(email)
                                credentialsKeeper.dropEncryptedPassword()
                            }
                        }
                        // Tracking happens only after the server has returned the updated
                        // customer.
                        trackProfileUpdate()
                    }
                }
                else if(result is HttpResult.Error) {
                    onUnSuccessResponse(result.parkeonApiError)
                }
            })
        }
    }

    private fun trackProfileUpdate() {
        // Two events are sent: the first with category, action and label, the second with category
        // and action only.
        trackEvent(getString(R.string.stats_category_general_modification),
            getString(R.string.stats_action_adjust), getString(R.string.stats_label_profile))
        trackEvent(getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_update_personal_data))
    }

    /**
     * onDone is called only when the request succeeds and carries person data. With no customer,
     * no login, a failure or an empty body it is never called. No progress bar is shown for this
     * request.
     */
    fun getAccountCompletion(onDone: () -> Unit) {
        var currentCustomer = repository.accountRepository.getCurrentCustomer()
        if (currentCustomer != null) {
            currentCustomer.login?.let {
                lifecycleScope.launch {
                    val result = BaseRepository.safeApiCall { Rest.getAccountSetupSteps(it) }
                    if (result is HttpResult.Success) {
                        result.data?.person?.let { personData ->
                            currentCustomer.updateCustomer(personData.accountCompletion, personData.emailStatus, personData.telephoneStatus)
                            onDone()
                        }
                    }
                }
            }
        }
    }
}
