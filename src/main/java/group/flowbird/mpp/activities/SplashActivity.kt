/*
 * Runs the start sequence in a fixed order. loadStartData fetches the version and then the
 * trademark, loadTranslations starts TranslationService and waits for its finished status, and
 * only then does onStartDataLoaded route the incoming link or open the next screen. A failed
 * version call is ignored. A failed trademark call stops the sequence unless TrademarkSingleton
 * already holds a trademark. The country prompt views stay hidden until goToNextScreen finds no
 * favourite country.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.databinding.SplashBinding
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.TranslationService
import group.flowbird.mpp.translation.TranslationsResultReceiver
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.SplashActivitySetter

import kotlinx.coroutines.launch

/**
 * Launcher: loads the version (and with it the push system), the trademark's deployment countries
 * and the translations, handles an email-verification or password-reset link, then asks for the
 * favourite country on the first start or opens the login screen.
 */
class SplashActivity : AbstractActivity() {

    private lateinit var binding: SplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // These views stay hidden while the data loads; goToNextScreen shows them again only on a
        // first start.
        binding.splashCountrySelect.visibility = View.GONE
        binding.splashButton.visibility = View.GONE
        binding.splashScreenSelectCountryText.visibility = View.GONE
        // lifecycleScope cancels the loading if the activity is destroyed before it ends.
        lifecycleScope.launch { loadStartData() }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Applies uiParams through SplashActivitySetter after onCreate has set the layout.
        SplashActivitySetter().setParams(this, uiParams)
    }

    private suspend fun loadStartData() {
        val version = BaseRepository.safeApiCall { Rest.getVersion() }
        // A failed version call is not fatal: the start goes on without calling setVersion.
        if (version is HttpResult.Success) {
            version.data?.let { (application as ApplicationParkeon).setVersion(it) }
        }
        val trademark = BaseRepository.safeApiCall { Rest.getTrademark() }
        // A freshly fetched trademark replaces any earlier one. When the fetch fails, the one
        // TrademarkSingleton already holds is reused.
        if (trademark is HttpResult.Success && trademark.data != null) {
            TrademarkSingleton.initTrademark(trademark.data)
        } else if (TrademarkSingleton.getTrademark() == null) {
            // Without any deployment country the app cannot go on; the dialog restarts it.
            showCriticalErrorDialog()
            return
        }
        loadTranslations()
    }

    /**
     * The service answers STATUS_ERROR and then STATUS_FINISHED when the download fails, so only
     * STATUS_FINISHED moves on, with the translations kept from before in that case.
     */
    private fun loadTranslations() {
        // The main-looper Handler delivers the service's result codes on the UI thread, and
        // onStartDataLoaded is launched from there.
        val receiver = TranslationsResultReceiver(Handler(Looper.getMainLooper()))
        receiver.setReceiver { resultCode, _ ->
            if (resultCode == TranslationService.STATUS_FINISHED) {
                lifecycleScope.launch { onStartDataLoaded() }
            }
        }
        startService(Intent(this, TranslationService::class.java).putExtra("receiver", receiver))
    }

    private suspend fun onStartDataLoaded() {
        val link = intent?.data
        // The password link is tested first, so a path holding both parts opens the new-password
        // screen. A link without a token goes to the next screen as usual.
        when {
            link != null && isLink(link, "password") -> openNewPassword(link)
            link != null && isLink(link, "verif") -> verifyEmail(link)
            else -> goToNextScreen()
        }
    }

    /**
     * Example: a path ending in reset-password with the query token=abc matches the part
     * "password", since case is ignored. The same path without a token parameter does not match.
     */
    private fun isLink(link: Uri, pathPart: String) =
        link.path?.contains(pathPart, ignoreCase = true) == true && link.getQueryParameter("token") != null

    /**
     * Passes the token and the platform to NewPasswordActivity; the platform is null when the link
     * has none. The splash finishes so that back does not return to it.
     */
    private fun openNewPassword(link: Uri) {
        startActivity(
            Intent(this, NewPasswordActivity::class.java)
                .putExtra("SET_DEEP_LINK_TOKEN", link.getQueryParameter("token"))
                .putExtra("SET_LINK_PLATFORM", link.getQueryParameter("platform")),
        )
        finish()
    }

    /**
     * The link's token is sent to the platform named by the link; an expired or unknown token
     * opens the login screen on the email form so a new link can be asked for.
     */
    private suspend fun verifyEmail(link: Uri) {
        // A missing or empty platform keeps the current base URL. isLink already required the
        // token, so the !! below holds.
        link.getQueryParameter("platform")?.takeIf { it.isNotEmpty() }?.let { Rest.initLocalizedBaseUrl(it) }
        val result = BaseRepository.safeApiCall { Rest.verifyEmail(link.getQueryParameter("token")!!) }
        startActivity(
            Intent(this, LoginActivity::class.java)
                .putExtra(Constants.BundleKey.KEY_EXPIRED_EMAIL_VERIFICATION, result is HttpResult.Error),
        )
        finish()
    }

    /**
     * On the first start (no favourite country yet) the country picker asks for one among the
     * trademark's countries and then opens the login screen itself.
     */
    private fun goToNextScreen() {
        val favouriteCountry = getParkeonSharedPreference().getString(Constants.PreferencesKey.FAVOURITE_COUNTRY, null)
        // An empty stored value counts as no favourite country. In that case the splash does not
        // finish and stays open behind the picker.
        if (favouriteCountry.isNullOrEmpty()) {
            binding.loader.visibility = View.GONE
            binding.splashScreenSelectCountryText.visibility = View.VISIBLE
            binding.splashButton.visibility = View.VISIBLE
            binding.splashButton.setOnClickListener { openCountrySelection() }
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    private fun openCountrySelection() {
        // With no trademark loaded, the picker gets an empty list.
        val countries = TrademarkSingleton.getTrademark()?.getDeploymentCountriesCodesList().orEmpty()
        startActivity(
            Intent(this, CountrySelectionActivity::class.java)
                .putExtra(CountrySelectionActivity.FAVOURITE_COUNTRY_SELECTION, true)
                .putStringArrayListExtra(LocalizationPickerActivity.COUNTRY_CODE_LIST_KEY, ArrayList(countries)),
        )
    }
}
