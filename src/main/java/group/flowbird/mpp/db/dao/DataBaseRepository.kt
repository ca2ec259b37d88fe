/*
 * Open generic wrapper that passes each write straight to the given BaseDao and returns its
 * Completable unchanged, so subclasses can override single operations.
 */
package group.flowbird.mpp.db.dao

import io.reactivex.Completable

open class DataBaseRepository<T>(private val baseDao: BaseDao<T>) {

  open fun insert(obj: T): Completable {
    return baseDao.insert(obj)
  }

  open fun insertAll(vararg obj:T): Completable {
    return baseDao.insertAll(*obj)
  }

  open fun update(obj: T): Completable {
    return baseDao.update(obj)
  }

  open fun delete(obj: T): Completable {
    return baseDao.delete(obj)
  }

}
