/*
 * Resolves the colors of the three disruption levels. The public constructors fill either the
 * resource ids, with empty hex strings, or the hex strings, with -1 ids. init then hands both to
 * generateUIColor for each level.
 */
package com.garlato.navitia.sdk.ui.journey.core

import android.content.Context
import androidx.annotation.ColorRes
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.generateUIColor

/**
 * The colors of the three disruption levels, given either as color resources or as hex strings;
 * init resolves them.
 */
class JourneyDisruptionColors private constructor(
    private val blockingRes: Int,
    private val informationRes: Int,
    private val nonBlockingRes: Int,
    private val blockingHex: String,
    private val informationHex: String,
    private val nonBlockingHex: String
) {
    constructor(@ColorRes blocking: Int, @ColorRes information: Int, @ColorRes nonBlocking: Int) :
        this(blocking, information, nonBlocking, "", "", "")

    constructor(blocking: String, information: String, nonBlocking: String) :
        this(-1, -1, -1, blocking, information, nonBlocking)

    /**
     * Until init runs, these are built from the hex fields alone, so colors given as resources
     * appear only after init.
     */
    var blocking: UIColor = UIColor.from(blockingHex)
        private set
    var information: UIColor = UIColor.from(informationHex)
        private set
    var nonBlocking: UIColor = UIColor.from(nonBlockingHex)
        private set

    /**
     * Running init again recomputes the same values from the stored fields.
     */
    fun init(context: Context) {
        blocking = context.generateUIColor(blockingRes, blockingHex, "blocking", "JourneyDisruptionColors")
        information = context.generateUIColor(informationRes, informationHex, "information", "JourneyDisruptionColors")
        nonBlocking = context.generateUIColor(nonBlockingRes, nonBlockingHex, "non blocking", "JourneyDisruptionColors")
    }
}
