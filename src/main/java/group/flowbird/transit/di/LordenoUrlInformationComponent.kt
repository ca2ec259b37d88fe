/*
 * A Dagger subcomponent that hands out a LordenoUrlInformation and is built through its
 * no-argument Factory.
 */
package group.flowbird.transit.di

import dagger.Subcomponent
import group.flowbird.transit.component.LordenoUrlInformation

@Subcomponent
interface LordenoUrlInformationComponent {
    fun urlInformation(): LordenoUrlInformation

    @Subcomponent.Factory
    interface Factory {
        fun create(): LordenoUrlInformationComponent
    }
}
