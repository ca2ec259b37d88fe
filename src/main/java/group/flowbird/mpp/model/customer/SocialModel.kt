/*
 * Combines the result of a Facebook sign-in or a Google sign-in into one parcelable object whose
 * getters give email, id, names and token without the caller checking the provider. Each getter
 * uses the Google account whenever it is non-null and otherwise falls back to Facebook data, so
 * with neither set every getter returns null.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.facebook.Profile
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.parcelize.Parcelize

@Parcelize
class SocialModel(
    private val fbProfile: FBProfile? = null,
    private val googleSignInAccount: GoogleSignInAccount?,
    private val googleToken: String?
) : Parcelable {
    /**
     * Facebook-only construction: the Google fields stay null, so every getter takes its Facebook
     * branch.
     */
    constructor(
        fbProfile: FBProfile?,
    ) : this(
        fbProfile,
        null,
        null
    )

    /**
     * Google-only construction: with a non-null account the getters read from it, and token
     * returns googleToken.
     */
    constructor(
        googleSignInAccount: GoogleSignInAccount?,
        googleToken: String?
    ) : this(
        null,
        googleSignInAccount,
        googleToken
    )

    val email: String?
        get() {
            return if (googleSignInAccount != null) {
                googleSignInAccount.email
            } else {
                fbProfile?.email
            }
        }

    val id: String?
        get() {
            return if (googleSignInAccount != null) {
                googleSignInAccount.id
            } else {
                fbProfile?.profile?.id
            }
        }

    val firstName: String?
        get() {
            return if (googleSignInAccount != null) {
                googleSignInAccount.givenName
            } else {
                // Reads the Facebook SDK's global current profile rather than fbProfile, so the
                // result depends on the profile the SDK currently holds.
                Profile.getCurrentProfile()?.firstName
            }
        }

    val lastName: String?
        get() {
            return if (googleSignInAccount != null) {
                googleSignInAccount.familyName
            } else {
                Profile.getCurrentProfile()?.lastName
            }
        }

    val token: String?
        get() {
            // The Google branch returns the separately supplied googleToken, not a value taken
            // from the account.
            return if (googleSignInAccount != null) {
                googleToken
            } else {
                fbProfile?.accessProfile
            }
        }

    val isFaceBookRegistration: Boolean
        get() {
            // Depends only on fbProfile, whether or not a Google account is also set.
            return fbProfile != null
        }
}
