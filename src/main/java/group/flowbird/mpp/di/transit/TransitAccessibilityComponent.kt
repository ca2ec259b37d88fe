package group.flowbird.mpp.di.transit

import dagger.Subcomponent
import group.flowbird.transit.auth.TransitAccessibilityManager

/**
 * Generates a [TransitAccessibilityManager].
 */
@Subcomponent
interface TransitAccessibilityComponent {

    /**
     * Responsible for providing an instance of [TransitAccessibilityManager].
     */
    @Subcomponent.Factory
    interface Factory {
        /**
         * Creates a new [TransitAccessibilityComponent], which will be used to provide
         * a [TransitAccessibilityManager].
         */
        fun create(
        ): TransitAccessibilityComponent
    }

    /**
     * Notifies the dagger graph that the consumer of this component wants an instance of [TransitAccessibilityManager].
     */
    fun transitAccessibilityManager(): TransitAccessibilityManager
}
