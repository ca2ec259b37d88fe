package group.flowbird.transit.database.impl

import androidx.annotation.WorkerThread
import group.flowbird.transit.database.dao.BasketDAO
import group.flowbird.transit.database.entity.BasketModel
import group.flowbird.transit.database.interfaces.ILocalDataBasket

/**
 * All data local data is impl within this class
 */
class LocalDataBasket(private val basketDAO: BasketDAO) :
    ILocalDataBasket {

    /**
     * it is better that every database call is run on worker thread
     */
    @WorkerThread
    override fun deleteBasket() {
        // Clears the whole table, not one basket.
        basketDAO.deleteBasket()
    }

    /**
     * it is better that every database call is run on worker thread
     */
    @WorkerThread
    override fun getBasket(): String? = basketDAO.getBasket()?.basket

    /**
     * it is better that every database call is run on worker thread
     */
    @WorkerThread
    override fun saveBasket(basket: String) = basketDAO.saveBasket(BasketModel(basket = basket))
}
