/*
 * Maps operator name strings to constants that each supply an optional icon and logo drawable for
 * a given context. Every constant overrides both abstract lookups, and several return null for one
 * or both, so callers must handle a missing drawable. The shared getDrawable helper also returns
 * null when no context is passed. getByName turns a stored name into a constant, and toString
 * returns that name, so each constant's name leads back to the same constant.
 */
package group.flowbird.mpp.enumeration

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.R

enum class InterParkingOperator constructor(val operatorName: String) {
    /**
     * Returned by getByName for null or unmatched names; it has neither icon nor logo.
     */
    DEFAULT("") {
        override fun getIcon(context: Context?): Drawable? {
            return null
        }

        override fun getLogo(context: Context?): Drawable? {
            return null
        }
    },
    SIS("sis") {
        override fun getIcon(context: Context?): Drawable? {
            return getDrawable(context, R.drawable.sis_logo_right_padding)
        }

        override fun getLogo(context: Context?): Drawable? {
            return getDrawable(context, R.drawable.ic_sis_logo)
        }
    },
    CITYPARK("citycarpark") {
        override fun getIcon(context: Context?): Drawable? {
            return getDrawable(context, R.drawable.ic_citypark_logo)
        }

        override fun getLogo(context: Context?): Drawable? {
            return getDrawable(context, R.drawable.ic_citypark_logo_orig)
        }
    },
    THINPARK("thinkpink") {
        override fun getLogo(context: Context?): Drawable? {
            return getDrawable(context, R.drawable.ic_thinpark_logo)
        }

        override fun getIcon(context: Context?): Drawable? {
            return null
        }
    },
    /**
     * This constant uses the same drawable for both icon and logo.
     */
    WAYTOPARK("WayToPark") {
        override fun getIcon(context: Context?): Drawable? {
            return getDrawable(context, R.drawable.ico_actionbar)
        }

        override fun getLogo(context: Context?): Drawable? {
            return getDrawable(context, R.drawable.ico_actionbar)
        }
    },
    CONTIPARK("contipark") {
        override fun getIcon(context: Context?): Drawable? {
            return null
        }

        override fun getLogo(context: Context?): Drawable? {
            return null
        }
    },
    YELLOWBRICK("yellowbrick") {
        override fun getIcon(context: Context?): Drawable? {
            return null
        }

        override fun getLogo(context: Context?): Drawable? {
            return null
        }
    };

    /**
     * Used by the constants' overrides; a null context short-circuits to null, otherwise
     * AppCompatResources loads the resource, including vector drawables.
     */
    protected fun getDrawable(context: Context?, resId: Int): Drawable? {
        if (context == null) return null

        return AppCompatResources.getDrawable(context, resId)
    }

    abstract fun getIcon(context: Context?): Drawable?
    abstract fun getLogo(context: Context?): Drawable?

    override fun toString(): String {
        // Gives the operator name rather than the constant name, e.g. CITYPARK prints as
        // citycarpark.
        return operatorName
    }

    companion object {
        /**
         * Scans the constants in declaration order and returns the first whose name matches
         * ignoring case, so SIS, Sis and sis all give SIS; a null name matches nothing and falls
         * through to DEFAULT.
         */
        fun getByName(operatorName: String?): InterParkingOperator {
            enumValues<InterParkingOperator>().forEach { operator ->
                if (operator.operatorName.equals(operatorName, ignoreCase = true)) {
                    return operator
                }
            }
            return DEFAULT
        }
    }
}
