/*
 * Builds a plain-text block about the customer and the device. toString writes a localized title,
 * then one "label: value" line each for login, phone, app version and device. It adds the last
 * park facility from the app's shared preferences when one is stored, then a problem-description
 * title. Every line goes through appendLine, which puts a newline before each value and skips null
 * or empty ones, so missing data leaves no empty rows. The text is rebuilt on each call, so it
 * always reflects the current customer fields and preferences.
 */
package group.flowbird.mpp.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build

import androidx.annotation.StringRes

import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.version.AppVersionProvider

class CallCenterUserInformation(val context: Context,
                                val customer: CustomerModel) {

    /**
     * If the label resource cannot be found, the value is still written on its own line without a
     * label, so a missing string never drops the data.
     */
    private fun appendLabeledField(target: StringBuilder, @StringRes nameOfFieldResId: Int, additional: String?) {
        if (additional != null && additional.isNotEmpty()) {
            try {
                val nameOfField = context.getString(nameOfFieldResId)
                appendLine(target, "$nameOfField: $additional")
            } catch (ex: Resources.NotFoundException) {
                appendLine(target, additional)
            }
        }
    }

    private fun appendLine(target: StringBuilder, additional: String?) {
        if (additional != null && additional.isNotEmpty()) {
            target.append("\n").append(additional)
        }
    }

    /**
     * A failed package lookup yields "", which appendLabeledField then skips, so the version line
     * is left out.
     */
    private fun getAppVersion(): String {
        return try {
            AppVersionProvider().getActualVersion(context)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * For example, model "Acme X1" and release "14" give "Acme X1 14"; the space is added only
     * when a model came first.
     */
    private fun getDeviceInfo(): String {
        val result = StringBuilder()
        val androidVersion = Build.VERSION.RELEASE
        val deviceModel = getDeviceModel()

        if (deviceModel != null) {
            result.append(deviceModel)
        }

        if (androidVersion != null) {
            if (result.isNotEmpty()) {
                result.append(" ")
            }
            result.append(androidVersion)
        }

        return result.toString()
    }

    /**
     * This avoids repeating the brand, since the check is case-sensitive. Manufacturer "Acme" with
     * model "Acme X1" gives "Acme X1", and model "X1" gives "Acme X1".
     */
    private fun getDeviceModel(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return when {
            model == null || manufacturer == null -> null
            model.startsWith(manufacturer) -> model
            else -> "$manufacturer $model"
        }
    }

    private fun getLastParkFacilityName(): String? {
        // The "" default means an absent key leads to the isNotEmpty check in toString, so no park
        // line is written.
        return context.getParkeonSharedPreference().getString("last_park_facility_name", "")
    }

    override fun toString(): String {
        val result = StringBuilder()
        result.append(context.getString(R.string.more_email_information_about_user_title))

        appendLabeledField(result, R.string.authent_authent_login_button_label, customer.login)
        appendLabeledField(result, R.string.account_phone_number_label, customer.phone)
        appendLabeledField(result, R.string.more_email_app_version_field_title, getAppVersion())
        appendLabeledField(result, R.string.more_email_smartphone_model_field_title, getDeviceInfo())

        getLastParkFacilityName()?.let { lastParkUsed ->
            if (lastParkUsed.isNotEmpty()) {
                appendLabeledField(result, R.string.more_email_park_used, lastParkUsed)
            }
        }

        // The leading "\n" inside the text plus the one added by appendLine leave a blank line
        // before the title. The trailing "\n" leaves the cursor on a fresh line.
        appendLine(result, "\n${context.getString(R.string.more_email_problem_description_title)} \n")
        return result.toString()
    }
}
