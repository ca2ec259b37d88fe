package group.flowbird.transit.fragment.viewpager

import lordeno.response.model.datablock.BoughtProduct

/**
 * A row of the inactive ticket list: a bought product not activated yet, drawn with its layout.
 */
abstract class InactiveBoughtProduct(val boughtProduct: BoughtProduct, val layoutId: Int)
