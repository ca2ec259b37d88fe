/*
 * Contract for validating one optional Material text input layout.
 */
package group.flowbird.mpp.validation

import com.google.android.material.textfield.TextInputLayout

interface InputValidator {

    val input: TextInputLayout?

    fun validate(): Boolean
}
