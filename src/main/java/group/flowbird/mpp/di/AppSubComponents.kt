/*
 * Dagger module that only declares subcomponents, so any component that includes it can create
 * each listed subcomponent.
 */
package group.flowbird.mpp.di

import dagger.Module
import group.flowbird.mpp.di.transit.TransitAccessibilityComponent
import group.flowbird.mpp.di.transit.TransitLoginComponent
import group.flowbird.mpp.di.transit.TransitPosProviderComponent
import group.flowbird.mpp.di.transit.TransitUrlHandlerComponent
import group.flowbird.transit.di.LordenoUrlInformationComponent
import group.flowbird.transit.di.PriceInformationComponent

/**
 * Each listed subcomponent gets its builder or factory injectable from the parent graph and
 * inherits the parent's bindings.
 */
@Module(
    subcomponents = [
        TransitLoginComponent::class,
        TransitPosProviderComponent::class,
        TransitAccessibilityComponent::class,
        TransitUrlHandlerComponent::class,
        LordenoUrlInformationComponent::class,
        PriceInformationComponent::class
    ]
)
/**
 * The body stays empty because Dagger reads only the annotation.
 */
class AppSubComponents
