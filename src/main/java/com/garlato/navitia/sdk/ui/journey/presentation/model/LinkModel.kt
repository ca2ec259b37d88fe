package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable

import com.garlato.navitia.sdk.ui.journey.core.util.LinkType

import kotlinx.parcelize.Parcelize

/**
 * Model of a link.
 */
@Parcelize
data class LinkModel(val href: String, val type: LinkType) : Parcelable
