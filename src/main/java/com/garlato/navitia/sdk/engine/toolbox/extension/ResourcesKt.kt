/*
 * Checks whether the first configured locale exactly equals one of three French locales, so fr-BE
 * counts as not French.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

fun Resources.isFrench() = ConfigurationCompat.getLocales(configuration).get(0).let {
    it == Locale.CANADA_FRENCH
            || it == Locale.FRANCE
            || it == Locale.FRENCH
}
