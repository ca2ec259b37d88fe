/*
 * A host implements these so the account screen can open each sub-screen.
 */
package group.flowbird.mpp.activities

/**
 * Destinations offered from the account information screen.
 */
interface AccountInformationsNavigation {
    fun goToChangePassword()
    fun goToPersonalData()
    fun goToLanguageSelection()
}
