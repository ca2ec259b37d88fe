package group.flowbird.mpp.di

import dagger.Module
import group.flowbird.mpp.di.transit.TransitAccessibilityComponent
import group.flowbird.mpp.di.transit.TransitLoginComponent
import group.flowbird.mpp.di.transit.TransitPosProviderComponent

/**
 * Listing the subcomponents here lets any component that installs this module create them as
 * children sharing its bindings.
 */
@Module(
    subcomponents = [
        TransitLoginComponent::class,
        TransitPosProviderComponent::class,
        TransitAccessibilityComponent::class
    ]
)
class AppSubComponents
