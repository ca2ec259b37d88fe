/*
 * Takes a login and asks the server for a password reset. The button trims the typed login and, if
 * it is non-empty, requestReset shows the progress dialog and enqueues Rest.resetPassword. On a
 * successful response, uiParams decides the next step: either the form is hidden and the
 * verification-code fragment opens in this activity, or MessageSentActivity opens with the reset
 * message and this activity finishes. An HTTP error goes to onUnSuccessResponse, and a network
 * failure goes to the base class's onFailure.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import group.flowbird.mpp.databinding.ForgotPasswordBinding
import group.flowbird.mpp.fragments.MessageSentFragment
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.model.models.ResetPasswordRespModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.ForgotPasswordActivitySetter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks for the login whose password is forgotten and requests a reset: a code to enter here when
 * the reset goes by phone, otherwise an email with a link.
 */
class ForgotPasswordActivity : ResultActivity() {

    private lateinit var binding: ForgotPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDefaultToolbar(binding.toolbar.root, true)
        // A blank or whitespace-only login sends no request and gives no feedback.
        binding.floatingBottomButton.root.setOnClickListener {
            binding.loginEditTextParent.editText?.text?.toString()?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?.let { requestReset(it) }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate, when the layout set there exists, so the branded ui parameters can
        // be applied to its views.
        ForgotPasswordActivitySetter().setParams(this, uiParams)
    }

    private fun requestReset(identifier: String) {
        hideSoftKeyboard()
        displayProgressDialog()
        Rest.resetPassword(identifier).enqueue(object : Callback<ResetPasswordRespModel> {
            override fun onResponse(call: Call<ResetPasswordRespModel>, response: Response<ResetPasswordRespModel>) {
                hideProgressDialog()
                if (response.isSuccessful) {
                    onResetRequested(identifier, response.body())
                } else {
                    onUnSuccessResponse(ParkeonApiError(response))
                }
            }

            override fun onFailure(call: Call<ResetPasswordRespModel>, t: Throwable) {
                // The call is cast to Call<Any> to match the shared onFailure of the enclosing
                // activity.
                this@ForgotPasswordActivity.onFailure(call as Call<Any>, t)
            }
        })
    }

    /**
     * The branch comes from uiParams, not from the response. The response only adds the platform
     * passed to the code screen and the email shown in the message.
     */
    private fun onResetRequested(identifier: String, resetPassword: ResetPasswordRespModel?) {
        if (uiParams.isResetPasswordViaPhone) {
            // The form views are hidden so that only the verification-code fragment shows in this
            // activity.
            binding.loginEditTextParent.visibility = View.GONE
            binding.floatingBottomButton.root.visibility = View.GONE
            binding.titleTextView.visibility = View.GONE
            goToFragment(
                VerificationCodeFragment::class.java.canonicalName,
                bundleOf("identifier" to identifier, "SET_LINK_PLATFORM" to resetPassword?.platform),
                true,
            )
        } else {
            // A null body or a missing email falls back to the typed login as the address shown in
            // the message.
            startActivity(
                Intent(this, MessageSentActivity::class.java)
                    .putExtra("fragment_registration_id_bundle", MessageSentFragment.KEY_RESET_PASSWORD)
                    .putExtra("fragment_reset_password_email", resetPassword?.email ?: identifier),
            )
            // Finished so that Back from the message does not return to the form.
            finish()
        }
    }
}
