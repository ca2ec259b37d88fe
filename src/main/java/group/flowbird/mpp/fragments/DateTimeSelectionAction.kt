/*
 * Records a picked index, refreshes the end-time initializer with the current date, then opens the
 * picker dialog.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.viewInitializers.OptionalEndTimeViewInitializer
import java.util.Date

internal class DateTimeSelectionAction(
    // Stores the chosen index in the caller's state
    private val selectIndex: (Int) -> Unit,
    private val initializer: OptionalEndTimeViewInitializer,
    private val selectedDate: () -> Date
) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        onIndexSelected(p1)
    }

    private fun onIndexSelected(pos: Int) {
        selectIndex(pos)
        // selectedDate is evaluated only after selectIndex runs, so any state it reads already
        // holds the new index.
        initializer.updateData(selectedDate.invoke())
        initializer.displayDateTimePickerDialog()
    }
}
