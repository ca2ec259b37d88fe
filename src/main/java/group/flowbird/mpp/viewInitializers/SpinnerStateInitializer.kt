/*
 * Fills a spinner with every USState value and preselects the customer's state of residence.
 */
package group.flowbird.mpp.viewInitializers

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Spinner
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.USState
import group.flowbird.mpp.model.customer.CustomerModel
import java.util.LinkedList

class SpinnerStateInitializer {

    constructor(context: Context, customer: CustomerModel, spinner: Spinner) {

        // Lists the states in their declaration order, which becomes the spinner order.
        val states = LinkedList(listOf<USState>(*USState.values())).toTypedArray()

        val stateAdapter = ArrayAdapter(
            context,
            R.layout.spinner_custom_item,
            states
        )
        // The same item layout serves both the closed spinner and its drop-down rows.
        stateAdapter.setDropDownViewResource(R.layout.spinner_custom_item)
        spinner.adapter = stateAdapter

        // A customer with no state of residence gets the first entry selected.
        spinner.setSelection(customer.stateOfResidence?.let {
            stateAdapter.getPosition(
                it
            )
        } ?: 0)
    }
}
