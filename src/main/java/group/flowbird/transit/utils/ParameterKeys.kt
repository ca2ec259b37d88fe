/*
 * Holds string constants naming the phone, password and password-confirmation parameters.
 */
package group.flowbird.transit.utils

class ParameterKeys {
    companion object {
        const val PHONE_CODE = "phone"
        const val PASSWORD_CODE = "password"
        const val CONFIRM_PASSWORD_CODE = "confirmPassword"
    }
}
