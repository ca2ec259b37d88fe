/*
 * Holds the journey screens' colors. The constructor and the chainable setters only store hex
 * strings, and init turns them into UIColor values, each blank string falling back to another
 * resolved color. Until init runs, the properties hold colors built from the constructor strings
 * alone, so overrides set through the setters have no effect before it.
 */
package com.garlato.navitia.sdk.ui.journey.core

import android.content.Context
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.generateUIColor

/**
 * The colors of the journey screens, given as hex strings ("#RRGGBB"). The optional overrides
 * (origin and destination icons, destination, bike and entrance/exit colors) are set through their
 * functions before init; an override left unset falls back to primary or secondary.
 */
class JourneyColors(
    primary: String,
    secondary: String = primary,
    tertiary: String = secondary
) {
    private val primaryHex = primary
    private val secondaryHex = secondary
    private val tertiaryHex = tertiary
    private var originIconHex = ""
    private var destinationPrimaryHex = ""
    private var destinationIconHex = ""
    private var bikePrimaryHex = ""
    private var bikeNonCyclableHex = ""
    private var entranceExitHex = ""

    /**
     * Declaration order matters: the defaults below read primary and secondary, which must already
     * be set.
     */
    var primary: UIColor = UIColor.from(primaryHex)
        private set
    var secondary: UIColor = UIColor.from(secondaryHex)
        private set
    var tertiary: UIColor = UIColor.from(tertiaryHex)
        private set
    var originIcon: UIColor = this.primary
        private set
    var destinationPrimary: UIColor = this.secondary
        private set
    var destinationIcon: UIColor = this.secondary
        private set
    var bikePrimary: UIColor = this.primary
        private set
    var bikeNonCyclable: UIColor = UIColor.gray()
        private set
    var entranceExit: UIColor = this.secondary
        private set

    /**
     * Each setter returns this, so calls chain, e.g.
     * JourneyColors("#0000FF").bikePrimary("#00FF00").
     */
    fun originIcon(color: String) = apply { originIconHex = color }

    fun destinationPrimary(color: String) = apply { destinationPrimaryHex = color }

    fun destinationIcon(color: String) = apply { destinationIconHex = color }

    fun bikePrimary(color: String) = apply { bikePrimaryHex = color }

    fun bikeNonCyclable(color: String) = apply { bikeNonCyclableHex = color }

    fun entranceExit(color: String) = apply { entranceExitHex = color }

    /**
     * Resolves every color from the strings set so far; running it again after a change applies
     * that change.
     */
    fun init(context: Context) {
        // Blank or whitespace-only strings take the fallback instead of reaching generateUIColor;
        // the label and class name identify the color to it.
        fun color(hex: String, label: String, fallback: UIColor) =
            if (hex.isBlank()) fallback else context.generateUIColor(-1, hex, label, "JourneyColors")

        // Colors are resolved in dependency order: secondary falls back to primary, tertiary to
        // secondary, and destinationIcon to destinationPrimary. For example, setting only
        // destinationPrimary("#FF0000") turns both destination colors red. A blank primary gives
        // black.
        primary = color(primaryHex, "primary", UIColor.black())
        secondary = color(secondaryHex, "secondary", primary)
        tertiary = color(tertiaryHex, "tertiary", secondary)
        originIcon = color(originIconHex, "origin icon", primary)
        destinationPrimary = color(destinationPrimaryHex, "destination primary", secondary)
        destinationIcon = color(destinationIconHex, "destination icon", destinationPrimary)
        bikePrimary = color(bikePrimaryHex, "bike primary", primary)
        bikeNonCyclable = color(bikeNonCyclableHex, "bike non cyclable", UIColor.gray())
        entranceExit = color(entranceExitHex, "entrance exit", secondary)
    }
}
