/*
 * Caches payment methods in Room, splitting each PaymentMethodModel into one paymentMethods row
 * plus one deliveryMethods row per delivery option. On read, it rebuilds the models through
 * PaymentMethodConverters. The model-level add, addAll and read methods are @Transaction wrappers
 * over the abstract inserts and queries, so each method's rows are written or read together. The
 * two deletes return Completables, and each clears only its own table.
 */
package group.flowbird.mpp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import group.flowbird.mpp.db.converters.PaymentMethodConverters
import group.flowbird.mpp.db.entities.DeliveryMethodEntity
import group.flowbird.mpp.db.entities.PaymentMethodEntity
import group.flowbird.mpp.db.entities.PaymentMethodRaw
import group.flowbird.mpp.model.models.PaymentMethodModel
import io.reactivex.Completable

/**
 * Local cache of the customer's payment methods: one row per method in "paymentMethods" and its
 * delivery methods in "deliveryMethods", joined on the method's uid.
 */
@Dao
abstract class PaymentMethodsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun add(pm: PaymentMethodEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertAllAccounts(accounts: List<PaymentMethodEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun add(deliveryMethods: List<DeliveryMethodEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertAllDeliveries(deliveries: List<DeliveryMethodEntity>)

    @Query("DELETE FROM paymentMethods")
    abstract fun deletePaymentMethods(): Completable

    @Query("DELETE FROM deliveryMethods")
    abstract fun deleteDeliveryMethods(): Completable

    /**
     * The whole read runs in one transaction, so every row it loads into PaymentMethodRaw comes
     * from the same database state.
     */
    @Transaction
    @Query("SELECT * FROM paymentMethods")
    abstract suspend fun getAll(): List<PaymentMethodRaw>

    @Transaction
    @Query("SELECT * FROM paymentMethods WHERE uid = :uid")
    abstract suspend fun getByUid(uid: String): PaymentMethodRaw?

    @Query("SELECT COUNT(*) FROM paymentMethods")
    abstract suspend fun getCount(): Int

    /**
     * Stores the method and its delivery methods together.
     */
    @Transaction
    open suspend fun add(pm: PaymentMethodModel) {
        add(PaymentMethodConverters.paymentMethodToEntity(pm))
        add(pm.deliveryEntities())
    }

    @Transaction
    open suspend fun addAll(pmList: List<PaymentMethodModel>) {
        // All method rows are written before any delivery rows. Two methods with three and zero
        // deliveries give two paymentMethods rows and three deliveryMethods rows, and a failure in
        // either insert rolls back both.
        insertAllAccounts(pmList.map(PaymentMethodConverters::paymentMethodToEntity))
        insertAllDeliveries(pmList.flatMap { it.deliveryEntities() })
    }

    /**
     * Returns null when no row has this uid.
     */
    @Transaction
    open suspend fun getPaymentMethod(uid: String): PaymentMethodModel? =
        getByUid(uid)?.let(PaymentMethodConverters::entityToPaymentMethod)

    @Transaction
    open suspend fun getPaymentMethods(): List<PaymentMethodModel> =
        getAll().map(PaymentMethodConverters::entityToPaymentMethod)

    /**
     * A null deliveryList counts as empty. uid is forced with !!, so a model with a null uid
     * throws NullPointerException only when it has at least one delivery; with none, this returns
     * an empty list.
     */
    private fun PaymentMethodModel.deliveryEntities(): List<DeliveryMethodEntity> =
        data.deliveryList.orEmpty().map {
            DeliveryMethodEntity(uid!!, it.method, it.fee, it.text, it.currency)
        }
}
