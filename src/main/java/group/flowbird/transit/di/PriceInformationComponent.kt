/*
 * A Dagger subcomponent that exposes a ConfirmationPriceInformation and is created from a parent
 * component through its no-argument Factory.
 */
package group.flowbird.transit.di

import dagger.Subcomponent
import group.flowbird.transit.component.ConfirmationPriceInformation

@Subcomponent
interface PriceInformationComponent {
    fun priceInformation(): ConfirmationPriceInformation

    @Subcomponent.Factory
    interface Factory {
        fun create(): PriceInformationComponent
    }
}
