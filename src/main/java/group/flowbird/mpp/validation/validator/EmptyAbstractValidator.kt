/*
 * Fails a field whose text is null or empty and shows the translated message named by the
 * subclass's emptyErrorTextResId; any other text passes, and a null layout also fails, with no
 * error shown.
 */
package group.flowbird.mpp.validation.validator

import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.translation.model.DynamicViewUtils

abstract class EmptyAbstractValidator(input: TextInputLayout?) : AbstractValidator(input) {
    abstract val emptyErrorTextResId: Int

    override fun validate(): Boolean {
        super.validate()
        val text = input?.editText?.text
        return if (text == null || text.isEmpty()) {
            input?.let { it.error = DynamicViewUtils.getTranslatedText(it.context, emptyErrorTextResId) }
            false
        } else {
            true
        }
    }
}
