/*
 * Keeps one Trademark per process, held in memory and stored as Gson JSON in private
 * SharedPreferences. initializePreferences must run before anything is stored; until then saves
 * are skipped and reads find nothing. initTrademark writes the value to disk and to the cache.
 * getTrademark serves the cache and, when it is empty, loads from disk and caches the result.
 * getDeploymentCountry goes through getTrademark, so it benefits from the same cache-then-disk
 * lookup.
 */
package group.flowbird.mpp.model

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.model.pojo.trademark.DeploymentCountry
import group.flowbird.mpp.model.pojo.trademark.Trademark

object TrademarkSingleton {
    private val TAG = TrademarkSingleton::class.java.canonicalName
    private val gson: Gson by lazy { Gson() }
    private const val TRADEMARK_PREFERENCE_NAME: String = "trademark preferences"
    private const val TRADEMARK_PREFERENCE_KEY = "trademark"

    private lateinit var tradeMarkPreferences: SharedPreferences

    /**
     * Null means not loaded yet, so getTrademark retries the disk read on every call while this
     * stays null.
     */
    private var cachedTrademark: Trademark? = null

    @JvmStatic
    fun getDeploymentCountry(favouriteCountryCode : String?): DeploymentCountry? {
        return getTrademark()?.let {
            it.getDeploymentCountry(favouriteCountryCode)
        }
    }

    private fun getTrademarkFromSharedPreferences() : Trademark? {
        var trademark :Trademark? = null
        // The isInitialized check avoids an UninitializedPropertyAccessException when
        // initializePreferences has not run. A missing key, a null string or a JSON parse failure
        // all yield null.
        if(this::tradeMarkPreferences.isInitialized && tradeMarkPreferences.contains(TRADEMARK_PREFERENCE_KEY)) {
            tradeMarkPreferences.getString(TRADEMARK_PREFERENCE_KEY, null)?.let {
                try {
                    trademark = gson.fromJson(it, Trademark::class.java)
                } catch (ignored: Exception) {
                }
            }
        }
        return trademark
    }

    private fun saveTrademarkToSharedPreferences(trademark: Trademark?) {
        // Serialization happens before the initialization check, so a null trademark is written as
        // the JSON text null.
        val trademarkAsJson = gson.toJson(trademark)
        if (this::tradeMarkPreferences.isInitialized) {
            with(tradeMarkPreferences.edit()) {
                putString(TRADEMARK_PREFERENCE_KEY, trademarkAsJson)
                // apply writes asynchronously, but the cache is set right after by initTrademark,
                // so later reads in this process do not depend on the disk write finishing.
                apply()
                Log.d(TAG, "trademark saved to SharedPreferences")
            }
        }
    }

    private fun setTrademark(value: Trademark?) {
        cachedTrademark = value
        Log.d(TAG, "set trademark as $value")
    }

    fun getTrademark(): Trademark? {
        val trademark: Trademark?

        if (cachedTrademark != null){
            trademark = cachedTrademark
            Log.d(TAG, "trademark restored from property $trademark")
        }
        else{
            trademark = getTrademarkFromSharedPreferences()

            Log.d(TAG, "trademark restored from SharedPreferences $trademark")

            setTrademark(trademark)
        }
        return trademark
    }

    fun initTrademark(trademark: Trademark) {
        saveTrademarkToSharedPreferences(trademark)
        setTrademark(trademark)
    }

    fun initializePreferences(applicationContext: ApplicationParkeon) {
        tradeMarkPreferences = applicationContext.getSharedPreferences(TRADEMARK_PREFERENCE_NAME, Context.MODE_PRIVATE)
        Log.d(TAG, "Initialized Preferences")
    }
}
