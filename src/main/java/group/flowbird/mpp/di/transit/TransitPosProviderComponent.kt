package group.flowbird.mpp.di.transit

import dagger.Subcomponent
import group.flowbird.transit.map.TransitPosProvider

/**
 * Generates a [TransitPosProvider].
 */
@Subcomponent
interface TransitPosProviderComponent {

    /**
     * Responsible for providing an instance of [TransitPosProvider].
     */
    @Subcomponent.Factory
    interface Factory {
        /**
         * Creates a new [TransitPosProviderComponent], which will be used to provide
         * a [TransitPosProvider].
         */
        fun create(
        ): TransitPosProviderComponent
    }

    /**
     * Notifies the dagger graph that the consumer of this component wants an instance of [TransitPosProvider].
     */
    fun transitPosProvider(): TransitPosProvider
}
