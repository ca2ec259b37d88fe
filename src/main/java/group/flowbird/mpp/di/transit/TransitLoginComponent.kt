package group.flowbird.mpp.di.transit

import androidx.lifecycle.LifecycleOwner
import dagger.BindsInstance
import dagger.Subcomponent
import group.flowbird.transit.auth.TransitLoginManager

/**
 * Generates a [TransitLoginManager].
 */
@Subcomponent
interface TransitLoginComponent {

    /**
     * Responsible for providing an instance of [TransitLoginManager].
     */
    @Subcomponent.Factory
    interface Factory {

        /**
         * Creates a new [TransitLoginComponent], which will be used to provide
         * a [group.flowbird.transit.auth.TransitLoginManager].
         */
        fun create(
            @BindsInstance lifecycle: LifecycleOwner,
            @BindsInstance @OperatorId operatorId: String,
        ): TransitLoginComponent
    }

    /**
     * Notifies the dagger graph that the consumer of this component wants an instance of [TransitLoginManager].
     */
    fun transitLoginManager(): TransitLoginManager
}
