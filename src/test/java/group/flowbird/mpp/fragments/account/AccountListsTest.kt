/*
 * Each test opens an AccountJourney with use, so its activities, server and key-store provider are
 * released even when a step fails. Steps go through the journey's tab, tap, top, type and click
 * helpers. Results are then checked against the server through REST fetches, often after restart()
 * to show the change outlives a new start. The vehicle test also reaches the list's view model
 * directly to reorder, and picks a category through a touch event and the latest dialog.
 */
package group.flowbird.mpp.fragments.account

import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.account.vehicle.EditVehicleFragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.viewModel.vehicle.EditVehicleListViewModel
import group.flowbird.mpp.views.viewFields.InfoCheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the Account tab with the seed account: vehicles, bookmarks, session
 * reminders and preferences, each change kept by the server and read again after a new start.
 */
@RunWith(RobolectricTestRunner::class)
class AccountListsTest {

    /**
     * Reads the login's vehicles, page 1, from the server; body()!! throws on an empty answer.
     */
    private fun AccountJourney.vehicles(login: String = "ann@example.com") = fetch { Rest.getVehicles(login, 1) }.body()!!

    @Test
    fun vehiclesAreAddedEditedSortedAndDeleted(): Unit = AccountJourney().use { j ->
        j.tab(R.id.account)
        j.tap(R.string.my_account_vehicles_title)
        val list = j.top<EditVehicleListFragment>()
        // Waiting for the seed vehicle's plate means the list has loaded before its button is
        // pressed.
        j.view("AB123CD")
        j.click(list, R.id.fabVehicleAction)
        val add = j.top<AddVehicleFragment>()
        j.type(add, R.id.labelInputField, "Bike")
        j.type(add, R.id.plateInputField, "GH-789-IJ")
        // The category field opens its list on a tap; the second entry is the motorcycle.
        add.requireView().findViewById<View>(R.id.vehicleCategoryPicker).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.run { performItemClick(adapter.getView(1, null, this), 1, 1) }
        j.click(add, R.id.floating_bottom_button)
        j.top<EditVehicleListFragment>()
        j.tap("Van")
        val edit = j.top<EditVehicleFragment>()
        j.type(edit, R.id.labelInputField, "Work van")
        j.click(edit, R.id.floating_bottom_button)
        j.top<EditVehicleListFragment>()
        // The order dragged in the selection mode and the vehicles ticked there, as the list sends them.
        val model = ViewModelProvider(list, list.viewModelFactory)[EditVehicleListViewModel::class.java]
        val ids = j.vehicles().map { it.id }
        // The server's order is the seed Clio, then the renamed van, then the new Bike, each with
        // its category.
        assertEquals(listOf("Clio car", "Work van car", "Bike motorcycle"), j.vehicles().map { "${it.label} ${it.category}" })
        model.reorderVehicles(ids.reversed())
        // Waits for the server's answer before the delete below.
        j.await { model.reorderedResult.value != null }
        // The vehicle's edit screen (over the list) deletes it with its trash action, once confirmed.
        j.tap("Clio")
        j.top<EditVehicleFragment>()
        // The trash action sits in the activity's toolbar menu, so it is clicked through the
        // activity's shadow.
        shadowOf(j.main).clickMenuItem(R.id.action_trash)
        assertEquals(j.main.getTranslatedString(R.string.my_account_cars_confirm_remove_car_message), j.dialog())
        j.confirm()
        j.top<EditVehicleListFragment>()
        j.view("Work van")
        // findViewsWithText fills the list with matching views; once it comes back empty, the Clio
        // row is gone.
        j.await { ArrayList<View>().also { list.requireView().findViewsWithText(it, "Clio", View.FIND_VIEWS_WITH_TEXT) }.isEmpty() }
        j.restart()
        j.tab(R.id.account)
        j.tap(R.string.my_account_vehicles_title)
        j.view("Work van")
        // [Clio, Work van, Bike] reversed is [Bike, Work van, Clio]; after Clio's deletion, [Bike,
        // Work van] is left.
        assertEquals(listOf("Bike", "Work van"), j.vehicles().map { it.label })
    }

    @Test
    fun aPlateAlreadyKnownAsksBeforeSavingAndAnEmptyOneCannotBeSaved(): Unit = AccountJourney().use { j ->
        j.tab(R.id.account)
        j.tap(R.string.my_account_vehicles_title)
        j.view("AB123CD")
        j.click(j.top<EditVehicleListFragment>(), R.id.fabVehicleAction)
        val add = j.top<AddVehicleFragment>()
        val save = add.requireView().findViewById<View>(R.id.floating_bottom_button)
        // Save stays disabled while the plate is empty.
        assertFalse(save.isEnabled)
        // The plate of the seed vehicle already on the account.
        j.type(add, R.id.plateInputField, "AB123CD")
        j.click(add, R.id.floating_bottom_button)
        assertEquals(j.main.getTranslatedString(R.string.my_account_vehicles_edit_duplicate_warning_message_text), j.dialog())
        // After the warning nothing is saved, so the account still has its two vehicles.
        assertEquals(2, j.vehicles().size)
    }

    @Test
    fun bookmarksAreRenamedAndDeleted(): Unit = AccountJourney().use { j ->
        j.tab(R.id.account)
        j.tap(R.string.bookmarks_screen_title)
        j.top<BookmarkListFragment>()
        // Opens the row's more icon and picks Edit from its popup menu.
        j.menu("Office", R.id.menuEdit)
        val edit = j.top<BookmarkEditFragment>()
        j.type(edit, R.id.bookmarkEdit, "Home")
        j.click(edit, R.id.floating_bottom_button)
        j.top<BookmarkListFragment>()
        j.menu("Market", R.id.menuDelete)
        j.confirm()
        // Polls the server until one bookmark is left after the delete.
        j.await { j.fetch { Rest.getBookmarks("ann@example.com") }!!.size == 1 }
        j.restart()
        j.tab(R.id.account)
        j.tap(R.string.bookmarks_screen_title)
        // The renamed bookmark still shows after the new start.
        j.view("Home - Rivoli (Paris)")
        assertEquals(listOf("Home"), j.fetch { Rest.getBookmarks("ann@example.com") }!!.map { it.label })
    }

    @Test
    fun pushReminderChoiceIsKept(): Unit = AccountJourney().use { j ->
        j.tab(R.id.account)
        j.tap(R.string.my_account_preferences_title_text)
        j.tap(R.string.my_account_notifications_title)
        val tabs = j.top<ParkingSessionRemindersFragment>()
        // The reminder page is a child of the tabs fragment; the wait ends once that child has a
        // view.
        j.await { tabs.childFragmentManager.fragments.any { it is PushReminderFragment && it.view != null } }
        val push = tabs.childFragmentManager.fragments.first { it is PushReminderFragment }
        // The seed customer starts with push reminders on, so the click below turns them off.
        j.await { j.customer()!!.isReminderPush }
        // The click goes to the InfoCheckBox's inner checkBox, which holds the listener.
        push.requireView().findViewById<InfoCheckBox>(R.id.cbReminderBeforeExpiry).checkBox.performClick()
        j.await { !j.customer()!!.isReminderPush }
        j.restart()
        // Read straight after the restart's sign-in, so the value comes from the server, not from
        // memory.
        assertFalse(j.customer()!!.isReminderPush)
    }

    @Test
    fun marketingAndParkingPreferencesAreKept(): Unit = AccountJourney().use { j ->
        j.tab(R.id.account)
        j.tap(R.string.my_account_preferences_title_text)
        j.tap(R.string.my_account_preferences_marketing_communication_item_text)
        val marketing = j.top<MarketingCommunicationFragment>()
        j.click(marketing, R.id.checkBoxLatestPromo)
        j.click(marketing, R.id.button)
        j.await { j.customer()!!.isAcceptOffersPush }
        j.tap(R.string.account_parking_preferences_label)
        val switch = j.top<ParkingPreferencesFragment>().requireView().findViewById<CompoundButton>(R.id.userPreferencesSwitch)
        // The switch is marked pressed before the click, as a user's touch would leave it.
        switch.isPressed = true
        switch.performClick()
        // Switching on the preference sets the customer's default user type category to
        // "resident".
        j.await { j.customer()!!.defaultUserTypeCategory == "resident" }
        j.restart()
        assertEquals(true, j.customer()!!.isAcceptOffersPush)
        assertEquals("resident", j.customer()!!.defaultUserTypeCategory)
    }
}
