/*
 * A stop area's id and name, made Parcelable by @Parcelize.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StopAreaModel constructor(val id: String, val name: String) : Parcelable
