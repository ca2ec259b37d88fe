/*
 * Offers note categories in the list pick dialog, each labelled by the translated text of its
 * titleId. A null translation becomes an empty row and blank value text.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.translation.model.getTranslatedText

class NoteCategoryPicker @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ListPickInputField<NoteCategory>(context, attrs, defStyleAttr, defStyleRes) {

    override fun getValueText(value: NoteCategory): String? = getTranslatedText(context, value.titleId)?.toString()
}
