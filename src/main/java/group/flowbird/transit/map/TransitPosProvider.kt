package group.flowbird.transit.map

import javax.inject.Inject

/**
 * Provider of the transit points of sale for the map, handed out by TransitPosProviderComponent.
 * No screen asks it for points yet, so it holds none.
 */
class TransitPosProvider @Inject constructor()
