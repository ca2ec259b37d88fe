package group.flowbird.transit.model

import lordeno.response.model.LayoutType
import java.io.Serializable

/**
 * A product of the expired history, handed between screens as a serializable argument; the layout
 * tells how its row and details are drawn.
 */
abstract class ExpiredHistoryProduct(historyLayoutType: LayoutType?) : Serializable
