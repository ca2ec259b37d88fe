package com.garlato.navitia.sdk.ui.journey.core

/**
 * The empty string, as the default of the configuration's text fields.
 */
internal val String.Companion.Empty: String get() = ""
