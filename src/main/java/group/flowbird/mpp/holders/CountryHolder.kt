/*
 * Describes one country or language entry for selection lists, built from a Locale, a custom name
 * or a plain default name. The resolved name is used for display text, equality, hashing and
 * sorting, so two entries with the same resolved name count as the same.
 */
package group.flowbird.mpp.holders

import androidx.annotation.DrawableRes
import group.flowbird.mpp.model.viewModels.AbstractViewModel
import java.io.Serializable
import java.text.Collator
import java.util.Locale

class CountryHolder : AbstractViewModel(), Comparable<CountryHolder>, Serializable {

    var locale: Locale? = null

    var customName: String? = null

    var isLanguage = false

    /**
     * @return @DrawableRes drawable
     */
    @get:DrawableRes
    var flagId = 0

    /**
     * Returns the Locale's country code whenever a locale is set; the stored value is used only
     * while locale is null.
     */
    var isoLocale: String
        get() = locale?.country ?: _isoLocale
        set(isoLocale) {
            _isoLocale = isoLocale
        }

    var isSection = false

    var isFavourite = false

    private var _defaultName = ""
    private var _isoLocale = ""

    /**
     * Uses customName first, then the locale's language name shown in that same language or its
     * country name, then the last assigned value. Assigning does not override customName or a
     * locale.
     */
    var name: String
        get() = customName ?: if (locale != null) {
            if (isLanguage) {
                locale?.getDisplayLanguage(locale) ?: _defaultName
            } else {
                locale!!.displayCountry ?: _defaultName
            }
        } else _defaultName
        set(name) {
            _defaultName = name
        }

    override fun hashCode(): Int {
        // Hashes by name, matching equals.
        return name.hashCode()
    }

    override fun compareTo(other: CountryHolder): Int {
        // PRIMARY strength makes names that differ only in case, such as "france" and "France",
        // compare as 0.
        collator.strength = Collator.PRIMARY
        return collator.compare(this.name, other.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as CountryHolder
        return this.name == that.name
    }

    companion object {
        /**
         * Used for ordering items for sorting and comparison
         */
        private val collator = Collator.getInstance()

        private const val serialVersionUID = -8708875681632289233L
    }
}
