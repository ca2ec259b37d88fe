/*
 * Handles the outcome of a Facebook login. On success it asks the Graph API for id, name and
 * email, then reports the access token and any email to the listener. A cancel logs the user out.
 * An error logs out only for authorization failures with a current token, then reports failure.
 * The listener is reached from the async Graph callback, not from onSuccess itself.
 */
package group.flowbird.mpp.utils

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class UserFacebookLoginCallback(private val facebookProfileListener: FacebookProfileListener) : FacebookCallback<LoginResult> {

    private fun handleProfileResponse(response: GraphResponse?, json: JSONObject?, result : LoginResult) {
        response?.apply { BkLog.v("ObtainFacebookProfile ", response.toString()) }
        // The access token string, not the profile id, is what the listener receives as uid.
        val uid = result.accessToken.token
        try {
            facebookProfileListener.onFacebookDataObtain(uid, extractEmail(json))
        } catch (e: JSONException) {
            e.printStackTrace()
            facebookProfileListener.onFacebookDataObtainFail()
        }

    }

    @Throws(JSONException::class)
    private fun extractEmail(json: JSONObject?): Map<String, String> {
        val result = HashMap<String, String>()
        if (json != null && !json.isNull(MAIL_KEY)) {
            val email = json.getString(MAIL_KEY)
            result[MAIL_KEY] = email
        }
        return result
    }

    override fun onCancel() {
        BkLog.d("onCancel", "Login Cancel")
        LoginManager.getInstance().logOut()
    }

    override fun onError(exception: FacebookException) {
        BkLog.d("onFacebookDataObtainFail", exception.message)
        if (exception is FacebookAuthorizationException) {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut()
            }
        }
        facebookProfileListener.onFacebookDataObtainFail()
    }

    override fun onSuccess(result: LoginResult) {
        BkLog.d("Success", "Login")
        val graphRequest = GraphRequest.newMeRequest(result.accessToken
            ) { json, response -> handleProfileResponse(response, json, result)  }
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email")
        graphRequest.parameters = parameters
        graphRequest.executeAsync()
    }

    companion object {
        const val MAIL_KEY = "email"
    }
}
