/*
 * Holds a ticket's id, price text and product id; Parcelize generates its Parcelable code.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketModel(
    val id: String,
    val price: String,
    val productId: String
) : Parcelable
