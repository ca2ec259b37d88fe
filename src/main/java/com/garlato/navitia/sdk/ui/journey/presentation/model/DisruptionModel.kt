/*
 * Carries a disruption's level, title, styled text and time span.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.text.SpannedString
import org.joda.time.DateTime

data class DisruptionModel(
    val level: Int,
    val title: String,
    val text: SpannedString,
    val begin: DateTime,
    val end: DateTime?
)
