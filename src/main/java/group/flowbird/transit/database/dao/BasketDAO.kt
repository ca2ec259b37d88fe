/*
 * Reads, clears and writes basket_model rows through queries that Room generates.
 */
package group.flowbird.transit.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import group.flowbird.transit.database.entity.BasketModel

@Dao
interface BasketDAO {

    @Query("SELECT * FROM basket_model")
    fun getBasket(): BasketModel?

    @Query("DELETE FROM basket_model")
    fun deleteBasket()

    /**
     * REPLACE overwrites a row with the same id, so saves using the default id keep one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveBasket(basket: BasketModel)
}
