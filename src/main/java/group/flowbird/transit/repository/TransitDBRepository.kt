/*
 * Wraps the database's basket DAO in a LocalDataBasket, exposed as basketRepo.
 */
package group.flowbird.transit.repository

import group.flowbird.transit.database.TransitDB
import group.flowbird.transit.database.impl.LocalDataBasket

class TransitDBRepository(transitDB: TransitDB) {
    val basketRepo = LocalDataBasket(transitDB.basketDao())
}
