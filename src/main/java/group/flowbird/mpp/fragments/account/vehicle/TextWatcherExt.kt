/*
 * Auto-selects a vehicle category from the plate typed into this EditText: an attached watcher
 * matches each non-blank text change against the given categories and sets the picker.
 */
package group.flowbird.mpp.fragments.account.vehicle

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.views.viewFields.VehicleCategoryPickInputEditText

fun EditText.setUSMatcherTextWatcher(categoryPicker: VehicleCategoryPickInputEditText, categories: List<VehicleCategory>) : TextWatcher {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.isNotNullOrBlank())
                // The match is mapped to the picker's own entry with the same identifier; a null
                // list or no such entry sets selectedValue to null, while blank text leaves it
                // unchanged.
                categoryPicker.selectedValue = VehicleCategory.getUSMatchedCategoryByPlate(context, s.toString(), categories)
                    .let { matched -> categoryPicker.listOfSelection?.firstOrNull { it.identifier == matched.identifier } }
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    this.addTextChangedListener(textWatcher)
    return textWatcher
}
