/*
 * onCreate always builds the layout first and then calls onAuthSuccess or onAuthFailed(true),
 * depending on whether the repository holds a current customer, so subclasses can rely on their
 * views in both hooks. logOut clears the stored session, resets the in-memory account and restarts
 * at login with the task cleared. updateBookmarkDB runs on the activity's lifecycle scope, so its
 * work is cancelled when the activity is destroyed.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.Constants
import group.flowbird.mpp.databinding.ActivityContentFrameBinding
import group.flowbird.mpp.model.pojo.bookmarks.toLocalBookmark
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.AuthenticatedActivitySetter

import kotlinx.coroutines.launch

/**
 * Activity for a logged-in customer: its content is built in onAuthSuccess once a customer is
 * known; without one the login screen is opened instead.
 */
abstract class AuthenticatedActivity : ResultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent()
        if (repository.accountRepository.currentCustomer != null) {
            onAuthSuccess()
        } else {
            // The true flag tells overriders the failure is a missing customer; the base handling
            // ignores it.
            onAuthFailed(true)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        AuthenticatedActivitySetter().setParams(this, uiParams)
    }

    /**
     * Sets the layout that holds the content frame.
     */
    protected open fun setContent() {
        setContentView(ActivityContentFrameBinding.inflate(layoutInflater).root)
    }

    /**
     * Called once a customer is logged in; subclasses show their content here.
     */
    open fun onAuthSuccess() {
    }

    /**
     * Without a usable session the customer is sent back to the login screen.
     */
    open fun onAuthFailed(isNoCustomer: Boolean) {
        hideProgressDialog()
        goToLogin()
    }

    /**
     * Forgets the stored session (password, tokens, keep-me-logged-in) and opens the login screen
     * on a new task.
     */
    fun logOut() {
        getParkeonSharedPreference().edit().putBoolean(Constants.PreferencesKey.KEEP_ME_LOGGED_IN, false).apply()
        credentialsKeeper.removeUserData()
        credentialsKeeper.removeYBUserToken()
        credentialsKeeper.saveJwtAccessToken(null)
        credentialsKeeper.saveJwtRefreshToken(null)
        // Dropping the in-memory customer too means any later onCreate of an AuthenticatedActivity
        // finds none and goes to login.
        repository.accountRepository.reset()
        startActivity(
            Intent(this, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK),
        )
        finish()
    }

    /**
     * Reloads the customer's bookmarks from the server into the local database.
     */
    fun updateBookmarkDB() {
        // With no logged-in customer there is no login to fetch for, so nothing is launched.
        val login = repository.accountRepository.currentCustomer?.login ?: return
        lifecycleScope.launch {
            // A thrown request error or a null result ends the coroutine and leaves the local
            // bookmarks as they were.
            val bookmarks = runCatching { Rest.getBookmarks(login) }.getOrNull() ?: return@launch
            // Every bookmark is tagged with the login before refreshBookmarks stores the list.
            flowbirdDBRepository.bookmarksRepo.refreshBookmarks(bookmarks.map { it.toLocalBookmark(login) })
        }
    }
}
