package group.flowbird.transit.database.interfaces

/**
 * All db calls for basket is interfaced and impl through [group.flowbird.transit.database.impl.LocalDataBasket]
 */
interface ILocalDataBasket {
    fun deleteBasket()
    /**
     * Null means nothing is stored, which differs from a saved empty string.
     */
    fun getBasket(): String?
    fun saveBasket(basket: String)
}
