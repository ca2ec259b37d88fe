/*
 * Stores payment methods and their delivery methods in two SQLite tables through Room, and reads
 * them back as PaymentMethodRaw objects that pair each payment method with its delivery list.
 * Writes go through two insert adapters that use INSERT OR REPLACE; the nested data and
 * auto-recharge objects are flattened into columns of the paymentMethods row. Reads first collect
 * the uids from the main query, then load matching deliveryMethods rows in one IN query, then
 * build each result from its row. The model-level methods run the inherited implementation inside
 * one Room transaction. The two table-wide deletes are RxJava Completables that only run when
 * subscribed.
 */
package group.flowbird.mpp.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.entities.AutoRechargeEntity;
import group.flowbird.mpp.db.entities.DeliveryMethodEntity;
import group.flowbird.mpp.db.entities.PaymentMethodDataEntity;
import group.flowbird.mpp.db.entities.PaymentMethodEntity;
import group.flowbird.mpp.db.entities.PaymentMethodRaw;
import group.flowbird.mpp.model.models.PaymentMethodModel;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete DAO for the abstract PaymentMethodsDao; every database call here goes through the
 * single RoomDatabase passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodsDao_Impl extends PaymentMethodsDao {
  // The database that every query, insert and transaction in this class uses; the adapters and
  // shared statements are bound to it too.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement for paymentMethods; the add and
  // insertAllAccounts methods call it for one entity or a whole list.
  private final EntityInsertionAdapter<PaymentMethodEntity> __insertionAdapterOfPaymentMethodEntity;

  // Insert adapter for deliveryMethods rows, used by both delivery insert methods.
  private final EntityInsertionAdapter<DeliveryMethodEntity> __insertionAdapterOfDeliveryMethodEntity;

  // Reusable "delete all payment methods" statement; each use must acquire it and later release it
  // so it can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Reusable "delete all delivery methods" statement, with the same acquire and release rule as
  // the one above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeliveryMethods;

  // Builds the insert adapters and the shared delete statements once. They are reused by every call
  // on this DAO instance.
  public PaymentMethodsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL and the per-field binding; the base adapter prepares
    // the statement and calls bind once for each entity inserted.
    this.__insertionAdapterOfPaymentMethodEntity = new EntityInsertionAdapter<PaymentMethodEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The order of this column list sets the bind index of every value below: uid is 1, token
        // is 12, amount is 36, paymentMethod is 38. A column added here must get a matching index
        // in bind, or values shift into the wrong columns.
        return "INSERT OR REPLACE INTO `paymentMethods` (`uid`,`privateClass`,`label`,`isDefault`,`suggestTokenization`,`customerId`,`created`,`updated`,`isValid`,`status`,`validationStatus`,`token`,`expiryDate`,`recipient`,`recipientName`,`minThreshold`,`cls`,`psp`,`pspId`,`maskedPANNumber`,`cardType`,`type`,`isAutoRechargeable`,`isDeletable`,`dddSecureTransaction`,`balance`,`currency`,`bic`,`maskedIBANNumber`,`holder`,`deliveryMethod`,`notUsed`,`freeInvoiceMessage`,`ssn`,`bankName`,`amount`,`isActive`,`paymentMethod`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final PaymentMethodEntity entity) {
        // Each nullable String is bound as SQL NULL when absent rather than skipped. A skipped
        // index would keep whatever value the reused statement held from the previous entity.
        if (entity.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getUid());
        }
        if (entity.getPrivateClass() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getPrivateClass());
        }
        if (entity.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getLabel());
        }
        final int _tmp;
        // SQLite has no boolean type, so a primitive flag is stored as an integer: true binds 1
        // and false binds 0.
        _tmp = entity.isDefault() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // A nullable Boolean has three states: null binds NULL, TRUE binds 1, FALSE binds 0. The
        // reads map NULL back to null, so "unknown" keeps its own meaning.
        if (entity.getSuggestTokenization() == null) {
          stmt.bindNull(5);
        } else {
          final int _tmp_1;
          _tmp_1 = entity.getSuggestTokenization() ? 1 : 0;
          stmt.bindLong(5, _tmp_1);
        }
        if (entity.getCustomerId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getCustomerId());
        }
        if (entity.getCreated() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getCreated());
        }
        if (entity.getUpdated() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUpdated());
        }
        if (entity.isValid() == null) {
          stmt.bindNull(9);
        } else {
          final int _tmp_2;
          _tmp_2 = entity.isValid() ? 1 : 0;
          stmt.bindLong(9, _tmp_2);
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getStatus());
        }
        if (entity.getValidationStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getValidationStatus());
        }
        // The data object is stored in the same row rather than in its own table. Its fields take
        // indexes 12 to 38, and its nested auto-recharge object takes the last three of those.
        final PaymentMethodDataEntity _tmpData = entity.getData();
        if (_tmpData == null) {
          // With no data object, all 27 embedded columns (12 through 38) are set to NULL. A row
          // read back then has a data object whose fields are null, while the primitive flags read
          // as false.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        } else {
          if (_tmpData.getToken() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpData.getToken());
          }
          if (_tmpData.getExpiryDate() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpData.getExpiryDate());
          }
          if (_tmpData.getRecipient() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpData.getRecipient());
          }
          if (_tmpData.getRecipientName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpData.getRecipientName());
          }
          // minThreshold is a Long and is bound as an integer. A null threshold is stored as NULL,
          // not 0, so the read can tell the two apart.
          if (_tmpData.getMinThreshold() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpData.getMinThreshold());
          }
          if (_tmpData.getCls() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpData.getCls());
          }
          if (_tmpData.getPsp() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpData.getPsp());
          }
          if (_tmpData.getPspId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpData.getPspId());
          }
          if (_tmpData.getMaskedPANNumber() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpData.getMaskedPANNumber());
          }
          if (_tmpData.getCardType() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpData.getCardType());
          }
          if (_tmpData.getType() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpData.getType());
          }
          // isAutoRechargeable and isDeletable are primitive booleans, so they are always bound as
          // 1 or 0 and never as NULL while the data object exists.
          final int _tmp_3;
          _tmp_3 = _tmpData.isAutoRechargeable() ? 1 : 0;
          stmt.bindLong(23, _tmp_3);
          final int _tmp_4;
          _tmp_4 = _tmpData.isDeletable() ? 1 : 0;
          stmt.bindLong(24, _tmp_4);
          if (_tmpData.getDddSecureTransaction() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpData.getDddSecureTransaction());
          }
          // balance is bound as a double. The reads fetch it with getFloat, so it comes back as a
          // Float of the same column value.
          if (_tmpData.getBalance() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindDouble(26, _tmpData.getBalance());
          }
          if (_tmpData.getCurrency() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpData.getCurrency());
          }
          if (_tmpData.getBic() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpData.getBic());
          }
          if (_tmpData.getMaskedIBANNumber() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpData.getMaskedIBANNumber());
          }
          if (_tmpData.getHolder() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpData.getHolder());
          }
          if (_tmpData.getDeliveryMethod() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpData.getDeliveryMethod());
          }
          // notUsed goes through an Integer first, so null stays null instead of becoming 0. For
          // example TRUE becomes 1 and binds 1, and null binds NULL.
          final Integer _tmp_5;
          if (_tmpData.getNotUsed() == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _tmpData.getNotUsed() ? 1 : 0;
          }
          if (_tmp_5 == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmp_5);
          }
          final Integer _tmp_6;
          if (_tmpData.getFreeInvoiceMessage() == null) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _tmpData.getFreeInvoiceMessage() ? 1 : 0;
          }
          if (_tmp_6 == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindLong(33, _tmp_6);
          }
          if (_tmpData.getSsn() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpData.getSsn());
          }
          if (_tmpData.getBankName() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpData.getBankName());
          }
          // Auto-recharge settings live in columns 36 to 38 of the same row. A missing object
          // writes NULL to all three, which is exactly the case the reads treat as "no auto
          // recharge".
          final AutoRechargeEntity _tmpAutoRecharge = _tmpData.getAutoRecharge();
          if (_tmpAutoRecharge == null) {
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
          } else {
            // amount is a primitive long and isActive a primitive boolean, so once the object
            // exists both columns always hold values. For example amount 500 and active true bind
            // 500 and 1.
            stmt.bindLong(36, _tmpAutoRecharge.getAmount());
            final int _tmp_7;
            _tmp_7 = _tmpAutoRecharge.isActive() ? 1 : 0;
            stmt.bindLong(37, _tmp_7);
            if (_tmpAutoRecharge.getPaymentMethod() == null) {
              stmt.bindNull(38);
            } else {
              stmt.bindString(38, _tmpAutoRecharge.getPaymentMethod());
            }
          }
        }
      }
    };
    this.__insertionAdapterOfDeliveryMethodEntity = new EntityInsertionAdapter<DeliveryMethodEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Delivery rows are keyed by uid. The relation query below loads them with the payment
        // method's uid, so a delivery row belongs to the payment method whose uid equals its own.
        return "INSERT OR REPLACE INTO `deliveryMethods` (`uid`,`method`,`fee`,`text`,`currency`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DeliveryMethodEntity entity) {
        if (entity.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getUid());
        }
        if (entity.getMethod() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getMethod());
        }
        // fee is a primitive long and is always bound; it is never NULL.
        stmt.bindLong(3, entity.getFee());
        if (entity.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getText());
        }
        if (entity.getCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getCurrency());
        }
      }
    };
    // A DELETE with no WHERE clause: running it empties paymentMethods but leaves deliveryMethods
    // untouched.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM paymentMethods";
        return _query;
      }
    };
    // Empties deliveryMethods as a whole; payment method rows stay.
    this.__preparedStmtOfDeleteDeliveryMethods = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM deliveryMethods";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object add(final PaymentMethodEntity pm, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaymentMethodEntity.insert(pm);
          // Marking success before endTransaction is what commits. If insert throws, this line is
          // skipped and endTransaction in the finally block rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Completable deletePaymentMethods() {
    return Completable.fromCallable(new Callable<Unit>() {
      @Override
      @Nullable
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The statement is released in an outer finally so it returns to the shared pool even if
          // beginning or ending the transaction throws.
          __preparedStmtOfClear.release(_stmt);
        }
      }
    });
  }

  @Override
  protected Object insertAllAccounts(final List<PaymentMethodEntity> accounts,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaymentMethodEntity.insert(accounts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<PaymentMethodRaw>> $completion) {
    final String _sql = "SELECT * FROM paymentMethods";
    // The query object is taken from Room's pool before the coroutine starts and released in the
    // finally block below once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<PaymentMethodRaw>>() {
      @Override
      @NonNull
      public List<PaymentMethodRaw> call() throws Exception {
        // Room opens this read transaction so the relation query sees the same state as the main
        // query; no other write can interleave between the two.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are looked up by name, so the constructor argument order below does not need
            // to match the table. A missing column throws before any row is read.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfPrivateClass = CursorUtil.getColumnIndexOrThrow(_cursor, "privateClass");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
            final int _cursorIndexOfSuggestTokenization = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestTokenization");
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validationStatus");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
            final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
            final int _cursorIndexOfMinThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "minThreshold");
            final int _cursorIndexOfCls = CursorUtil.getColumnIndexOrThrow(_cursor, "cls");
            final int _cursorIndexOfPsp = CursorUtil.getColumnIndexOrThrow(_cursor, "psp");
            final int _cursorIndexOfPspId = CursorUtil.getColumnIndexOrThrow(_cursor, "pspId");
            final int _cursorIndexOfMaskedPANNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "maskedPANNumber");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsAutoRechargeable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRechargeable");
            final int _cursorIndexOfIsDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletable");
            final int _cursorIndexOfDddSecureTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "dddSecureTransaction");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
            final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
            final int _cursorIndexOfMaskedIBANNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "maskedIBANNumber");
            final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
            final int _cursorIndexOfDeliveryMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMethod");
            final int _cursorIndexOfNotUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "notUsed");
            final int _cursorIndexOfFreeInvoiceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "freeInvoiceMessage");
            final int _cursorIndexOfSsn = CursorUtil.getColumnIndexOrThrow(_cursor, "ssn");
            final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
            // Maps each distinct uid to the list its delivery methods will be added to. The
            // relation query fills these lists in place, so later lookups find them already
            // populated.
            final ArrayMap<String, ArrayList<DeliveryMethodEntity>> _collectionDeliveries = new ArrayMap<String, ArrayList<DeliveryMethodEntity>>();
            // First pass over the rows: it only collects the non-null uids. A uid that appears
            // twice still gets one list, so both rows end up sharing the same list object.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfUid);
              }
              if (_tmpKey != null) {
                if (!_collectionDeliveries.containsKey(_tmpKey)) {
                  _collectionDeliveries.put(_tmpKey, new ArrayList<DeliveryMethodEntity>());
                }
              }
            }
            // Moves the cursor back before the first row so the second pass starting at moveToNext
            // begins at row 0 again. Without this reset the build loop would see no rows.
            _cursor.moveToPosition(-1);
            // Runs the delivery query now, after all keys are known, so one IN query covers every
            // payment method instead of one query per row.
            __fetchRelationshipdeliveryMethodsAsDeliveryMethodEntity(_collectionDeliveries);
            // The list is sized to the row count up front; an empty table gives an empty list,
            // never null.
            final List<PaymentMethodRaw> _result = new ArrayList<PaymentMethodRaw>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PaymentMethodEntity _tmpEntity;
              final String _tmpUid;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
              }
              final String _tmpPrivateClass;
              if (_cursor.isNull(_cursorIndexOfPrivateClass)) {
                _tmpPrivateClass = null;
              } else {
                _tmpPrivateClass = _cursor.getString(_cursorIndexOfPrivateClass);
              }
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              // isDefault is read as a primitive: any non-zero integer is true and 0 is false, so
              // the stored 1 or 0 round-trips.
              final boolean _tmpIsDefault;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
              _tmpIsDefault = _tmp != 0;
              final Boolean _tmpSuggestTokenization;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSuggestTokenization)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfSuggestTokenization);
              }
              if (_tmp_1 == null) {
                _tmpSuggestTokenization = null;
              } else {
                _tmpSuggestTokenization = _tmp_1 != 0;
              }
              final String _tmpCustomerId;
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpCustomerId = null;
              } else {
                _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
              }
              final String _tmpCreated;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmpCreated = null;
              } else {
                _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
              }
              final String _tmpUpdated;
              if (_cursor.isNull(_cursorIndexOfUpdated)) {
                _tmpUpdated = null;
              } else {
                _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
              }
              final Boolean _tmpIsValid;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsValid)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
              }
              if (_tmp_2 == null) {
                _tmpIsValid = null;
              } else {
                _tmpIsValid = _tmp_2 != 0;
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpValidationStatus;
              if (_cursor.isNull(_cursorIndexOfValidationStatus)) {
                _tmpValidationStatus = null;
              } else {
                _tmpValidationStatus = _cursor.getString(_cursorIndexOfValidationStatus);
              }
              // balance is read with getFloat into a Float; a NULL column gives null.
              final Float _tmpBalance;
              if (_cursor.isNull(_cursorIndexOfBalance)) {
                _tmpBalance = null;
              } else {
                _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
              }
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              }
              final String _tmpRecipient;
              if (_cursor.isNull(_cursorIndexOfRecipient)) {
                _tmpRecipient = null;
              } else {
                _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
              }
              final String _tmpRecipientName;
              if (_cursor.isNull(_cursorIndexOfRecipientName)) {
                _tmpRecipientName = null;
              } else {
                _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
              }
              final Long _tmpMinThreshold;
              if (_cursor.isNull(_cursorIndexOfMinThreshold)) {
                _tmpMinThreshold = null;
              } else {
                _tmpMinThreshold = _cursor.getLong(_cursorIndexOfMinThreshold);
              }
              final String _tmpCls;
              if (_cursor.isNull(_cursorIndexOfCls)) {
                _tmpCls = null;
              } else {
                _tmpCls = _cursor.getString(_cursorIndexOfCls);
              }
              final String _tmpPsp;
              if (_cursor.isNull(_cursorIndexOfPsp)) {
                _tmpPsp = null;
              } else {
                _tmpPsp = _cursor.getString(_cursorIndexOfPsp);
              }
              final String _tmpPspId;
              if (_cursor.isNull(_cursorIndexOfPspId)) {
                _tmpPspId = null;
              } else {
                _tmpPspId = _cursor.getString(_cursorIndexOfPspId);
              }
              final String _tmpMaskedPANNumber;
              if (_cursor.isNull(_cursorIndexOfMaskedPANNumber)) {
                _tmpMaskedPANNumber = null;
              } else {
                _tmpMaskedPANNumber = _cursor.getString(_cursorIndexOfMaskedPANNumber);
              }
              final String _tmpCardType;
              if (_cursor.isNull(_cursorIndexOfCardType)) {
                _tmpCardType = null;
              } else {
                _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final boolean _tmpIsAutoRechargeable;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsAutoRechargeable);
              _tmpIsAutoRechargeable = _tmp_3 != 0;
              final boolean _tmpIsDeletable;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeletable);
              _tmpIsDeletable = _tmp_4 != 0;
              final String _tmpDddSecureTransaction;
              if (_cursor.isNull(_cursorIndexOfDddSecureTransaction)) {
                _tmpDddSecureTransaction = null;
              } else {
                _tmpDddSecureTransaction = _cursor.getString(_cursorIndexOfDddSecureTransaction);
              }
              final String _tmpToken;
              if (_cursor.isNull(_cursorIndexOfToken)) {
                _tmpToken = null;
              } else {
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
              }
              final String _tmpExpiryDate;
              if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                _tmpExpiryDate = null;
              } else {
                _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
              }
              final String _tmpBic;
              if (_cursor.isNull(_cursorIndexOfBic)) {
                _tmpBic = null;
              } else {
                _tmpBic = _cursor.getString(_cursorIndexOfBic);
              }
              final String _tmpMaskedIBANNumber;
              if (_cursor.isNull(_cursorIndexOfMaskedIBANNumber)) {
                _tmpMaskedIBANNumber = null;
              } else {
                _tmpMaskedIBANNumber = _cursor.getString(_cursorIndexOfMaskedIBANNumber);
              }
              final String _tmpHolder;
              if (_cursor.isNull(_cursorIndexOfHolder)) {
                _tmpHolder = null;
              } else {
                _tmpHolder = _cursor.getString(_cursorIndexOfHolder);
              }
              final String _tmpDeliveryMethod;
              if (_cursor.isNull(_cursorIndexOfDeliveryMethod)) {
                _tmpDeliveryMethod = null;
              } else {
                _tmpDeliveryMethod = _cursor.getString(_cursorIndexOfDeliveryMethod);
              }
              final Boolean _tmpNotUsed;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfNotUsed)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfNotUsed);
              }
              if (_tmp_5 == null) {
                _tmpNotUsed = null;
              } else {
                _tmpNotUsed = _tmp_5 != 0;
              }
              final Boolean _tmpFreeInvoiceMessage;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfFreeInvoiceMessage)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfFreeInvoiceMessage);
              }
              if (_tmp_6 == null) {
                _tmpFreeInvoiceMessage = null;
              } else {
                _tmpFreeInvoiceMessage = _tmp_6 != 0;
              }
              final String _tmpSsn;
              if (_cursor.isNull(_cursorIndexOfSsn)) {
                _tmpSsn = null;
              } else {
                _tmpSsn = _cursor.getString(_cursorIndexOfSsn);
              }
              final String _tmpBankName;
              if (_cursor.isNull(_cursorIndexOfBankName)) {
                _tmpBankName = null;
              } else {
                _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
              }
              // No auto-recharge object is built only when all three of its columns are NULL. If
              // any one holds a value, for example amount 500 with the other two NULL, an object
              // is built with the remaining fields taken from their columns.
              final AutoRechargeEntity _tmpAutoRecharge;
              if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfPaymentMethod)) {
                _tmpAutoRecharge = null;
              } else {
                final long _tmpAmount;
                // amount and isActive are read as primitives, so a NULL in one of them while
                // another column is set is read with getLong or getInt rather than as null.
                _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                final boolean _tmpIsActive;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_7 != 0;
                final String _tmpPaymentMethod;
                if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
                  _tmpPaymentMethod = null;
                } else {
                  _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
                }
                _tmpAutoRecharge = new AutoRechargeEntity(_tmpAmount,_tmpIsActive,_tmpPaymentMethod);
              }
              final PaymentMethodDataEntity _tmpData = new PaymentMethodDataEntity(_tmpBalance,_tmpCurrency,_tmpRecipient,_tmpRecipientName,_tmpMinThreshold,_tmpCls,_tmpPsp,_tmpPspId,_tmpMaskedPANNumber,_tmpCardType,_tmpType,_tmpIsAutoRechargeable,_tmpIsDeletable,_tmpDddSecureTransaction,_tmpToken,_tmpExpiryDate,_tmpBic,_tmpMaskedIBANNumber,_tmpHolder,_tmpDeliveryMethod,_tmpNotUsed,_tmpFreeInvoiceMessage,_tmpSsn,_tmpBankName,_tmpAutoRecharge);
              _tmpEntity = new PaymentMethodEntity(_tmpUid,_tmpPrivateClass,_tmpLabel,_tmpIsDefault,_tmpSuggestTokenization,_tmpCustomerId,_tmpCreated,_tmpUpdated,_tmpIsValid,_tmpStatus,_tmpValidationStatus,_tmpData);
              final ArrayList<DeliveryMethodEntity> _tmpDeliveriesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfUid);
              }
              // Picks up the list that the relation query filled for this uid. A row with a NULL
              // uid was never a key, so it gets a new empty list instead.
              if (_tmpKey_1 != null) {
                _tmpDeliveriesCollection = _collectionDeliveries.get(_tmpKey_1);
              } else {
                _tmpDeliveriesCollection = new ArrayList<DeliveryMethodEntity>();
              }
              _result.add(new PaymentMethodRaw(_tmpEntity,_tmpDeliveriesCollection));
            }
            // Nothing was written; marking success only lets the read transaction end normally
            // rather than as a rollback.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closing the cursor and returning the query to the pool happen even if building a row
            // throws, and before the transaction is ended in the outer finally.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByUid(final String uid,
      final Continuation<? super PaymentMethodRaw> $completion) {
    final String _sql = "SELECT * FROM paymentMethods WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid is bound as NULL, and in SQL "uid = NULL" matches no row, so a null argument
    // always gives a null result.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<PaymentMethodRaw>() {
      @Override
      @Nullable
      public PaymentMethodRaw call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfPrivateClass = CursorUtil.getColumnIndexOrThrow(_cursor, "privateClass");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
            final int _cursorIndexOfSuggestTokenization = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestTokenization");
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validationStatus");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
            final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
            final int _cursorIndexOfMinThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "minThreshold");
            final int _cursorIndexOfCls = CursorUtil.getColumnIndexOrThrow(_cursor, "cls");
            final int _cursorIndexOfPsp = CursorUtil.getColumnIndexOrThrow(_cursor, "psp");
            final int _cursorIndexOfPspId = CursorUtil.getColumnIndexOrThrow(_cursor, "pspId");
            final int _cursorIndexOfMaskedPANNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "maskedPANNumber");
            final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsAutoRechargeable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRechargeable");
            final int _cursorIndexOfIsDeletable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeletable");
            final int _cursorIndexOfDddSecureTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "dddSecureTransaction");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
            final int _cursorIndexOfBic = CursorUtil.getColumnIndexOrThrow(_cursor, "bic");
            final int _cursorIndexOfMaskedIBANNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "maskedIBANNumber");
            final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
            final int _cursorIndexOfDeliveryMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMethod");
            final int _cursorIndexOfNotUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "notUsed");
            final int _cursorIndexOfFreeInvoiceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "freeInvoiceMessage");
            final int _cursorIndexOfSsn = CursorUtil.getColumnIndexOrThrow(_cursor, "ssn");
            final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
            final ArrayMap<String, ArrayList<DeliveryMethodEntity>> _collectionDeliveries = new ArrayMap<String, ArrayList<DeliveryMethodEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfUid);
              }
              if (_tmpKey != null) {
                if (!_collectionDeliveries.containsKey(_tmpKey)) {
                  _collectionDeliveries.put(_tmpKey, new ArrayList<DeliveryMethodEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipdeliveryMethodsAsDeliveryMethodEntity(_collectionDeliveries);
            final PaymentMethodRaw _result;
            // Only the first matching row is turned into a result; any further rows with the same
            // uid are ignored, although their keys already went into the relation query.
            if (_cursor.moveToFirst()) {
              final PaymentMethodEntity _tmpEntity;
              final String _tmpUid;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
              }
              final String _tmpPrivateClass;
              if (_cursor.isNull(_cursorIndexOfPrivateClass)) {
                _tmpPrivateClass = null;
              } else {
                _tmpPrivateClass = _cursor.getString(_cursorIndexOfPrivateClass);
              }
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final boolean _tmpIsDefault;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
              _tmpIsDefault = _tmp != 0;
              final Boolean _tmpSuggestTokenization;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSuggestTokenization)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfSuggestTokenization);
              }
              if (_tmp_1 == null) {
                _tmpSuggestTokenization = null;
              } else {
                _tmpSuggestTokenization = _tmp_1 != 0;
              }
              final String _tmpCustomerId;
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpCustomerId = null;
              } else {
                _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
              }
              final String _tmpCreated;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmpCreated = null;
              } else {
                _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
              }
              final String _tmpUpdated;
              if (_cursor.isNull(_cursorIndexOfUpdated)) {
                _tmpUpdated = null;
              } else {
                _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
              }
              final Boolean _tmpIsValid;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsValid)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
              }
              if (_tmp_2 == null) {
                _tmpIsValid = null;
              } else {
                _tmpIsValid = _tmp_2 != 0;
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpValidationStatus;
              if (_cursor.isNull(_cursorIndexOfValidationStatus)) {
                _tmpValidationStatus = null;
              } else {
                _tmpValidationStatus = _cursor.getString(_cursorIndexOfValidationStatus);
              }
              final Float _tmpBalance;
              if (_cursor.isNull(_cursorIndexOfBalance)) {
                _tmpBalance = null;
              } else {
                _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
              }
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              }
              final String _tmpRecipient;
              if (_cursor.isNull(_cursorIndexOfRecipient)) {
                _tmpRecipient = null;
              } else {
                _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
              }
              final String _tmpRecipientName;
              if (_cursor.isNull(_cursorIndexOfRecipientName)) {
                _tmpRecipientName = null;
              } else {
                _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
              }
              final Long _tmpMinThreshold;
              if (_cursor.isNull(_cursorIndexOfMinThreshold)) {
                _tmpMinThreshold = null;
              } else {
                _tmpMinThreshold = _cursor.getLong(_cursorIndexOfMinThreshold);
              }
              final String _tmpCls;
              if (_cursor.isNull(_cursorIndexOfCls)) {
                _tmpCls = null;
              } else {
                _tmpCls = _cursor.getString(_cursorIndexOfCls);
              }
              final String _tmpPsp;
              if (_cursor.isNull(_cursorIndexOfPsp)) {
                _tmpPsp = null;
              } else {
                _tmpPsp = _cursor.getString(_cursorIndexOfPsp);
              }
              final String _tmpPspId;
              if (_cursor.isNull(_cursorIndexOfPspId)) {
                _tmpPspId = null;
              } else {
                _tmpPspId = _cursor.getString(_cursorIndexOfPspId);
              }
              final String _tmpMaskedPANNumber;
              if (_cursor.isNull(_cursorIndexOfMaskedPANNumber)) {
                _tmpMaskedPANNumber = null;
              } else {
                _tmpMaskedPANNumber = _cursor.getString(_cursorIndexOfMaskedPANNumber);
              }
              final String _tmpCardType;
              if (_cursor.isNull(_cursorIndexOfCardType)) {
                _tmpCardType = null;
              } else {
                _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final boolean _tmpIsAutoRechargeable;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsAutoRechargeable);
              _tmpIsAutoRechargeable = _tmp_3 != 0;
              final boolean _tmpIsDeletable;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeletable);
              _tmpIsDeletable = _tmp_4 != 0;
              final String _tmpDddSecureTransaction;
              if (_cursor.isNull(_cursorIndexOfDddSecureTransaction)) {
                _tmpDddSecureTransaction = null;
              } else {
                _tmpDddSecureTransaction = _cursor.getString(_cursorIndexOfDddSecureTransaction);
              }
              final String _tmpToken;
              if (_cursor.isNull(_cursorIndexOfToken)) {
                _tmpToken = null;
              } else {
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
              }
              final String _tmpExpiryDate;
              if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                _tmpExpiryDate = null;
              } else {
                _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
              }
              final String _tmpBic;
              if (_cursor.isNull(_cursorIndexOfBic)) {
                _tmpBic = null;
              } else {
                _tmpBic = _cursor.getString(_cursorIndexOfBic);
              }
              final String _tmpMaskedIBANNumber;
              if (_cursor.isNull(_cursorIndexOfMaskedIBANNumber)) {
                _tmpMaskedIBANNumber = null;
              } else {
                _tmpMaskedIBANNumber = _cursor.getString(_cursorIndexOfMaskedIBANNumber);
              }
              final String _tmpHolder;
              if (_cursor.isNull(_cursorIndexOfHolder)) {
                _tmpHolder = null;
              } else {
                _tmpHolder = _cursor.getString(_cursorIndexOfHolder);
              }
              final String _tmpDeliveryMethod;
              if (_cursor.isNull(_cursorIndexOfDeliveryMethod)) {
                _tmpDeliveryMethod = null;
              } else {
                _tmpDeliveryMethod = _cursor.getString(_cursorIndexOfDeliveryMethod);
              }
              final Boolean _tmpNotUsed;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfNotUsed)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfNotUsed);
              }
              if (_tmp_5 == null) {
                _tmpNotUsed = null;
              } else {
                _tmpNotUsed = _tmp_5 != 0;
              }
              final Boolean _tmpFreeInvoiceMessage;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfFreeInvoiceMessage)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfFreeInvoiceMessage);
              }
              if (_tmp_6 == null) {
                _tmpFreeInvoiceMessage = null;
              } else {
                _tmpFreeInvoiceMessage = _tmp_6 != 0;
              }
              final String _tmpSsn;
              if (_cursor.isNull(_cursorIndexOfSsn)) {
                _tmpSsn = null;
              } else {
                _tmpSsn = _cursor.getString(_cursorIndexOfSsn);
              }
              final String _tmpBankName;
              if (_cursor.isNull(_cursorIndexOfBankName)) {
                _tmpBankName = null;
              } else {
                _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
              }
              final AutoRechargeEntity _tmpAutoRecharge;
              if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfPaymentMethod)) {
                _tmpAutoRecharge = null;
              } else {
                final long _tmpAmount;
                _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                final boolean _tmpIsActive;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_7 != 0;
                final String _tmpPaymentMethod;
                if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
                  _tmpPaymentMethod = null;
                } else {
                  _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
                }
                _tmpAutoRecharge = new AutoRechargeEntity(_tmpAmount,_tmpIsActive,_tmpPaymentMethod);
              }
              final PaymentMethodDataEntity _tmpData = new PaymentMethodDataEntity(_tmpBalance,_tmpCurrency,_tmpRecipient,_tmpRecipientName,_tmpMinThreshold,_tmpCls,_tmpPsp,_tmpPspId,_tmpMaskedPANNumber,_tmpCardType,_tmpType,_tmpIsAutoRechargeable,_tmpIsDeletable,_tmpDddSecureTransaction,_tmpToken,_tmpExpiryDate,_tmpBic,_tmpMaskedIBANNumber,_tmpHolder,_tmpDeliveryMethod,_tmpNotUsed,_tmpFreeInvoiceMessage,_tmpSsn,_tmpBankName,_tmpAutoRecharge);
              _tmpEntity = new PaymentMethodEntity(_tmpUid,_tmpPrivateClass,_tmpLabel,_tmpIsDefault,_tmpSuggestTokenization,_tmpCustomerId,_tmpCreated,_tmpUpdated,_tmpIsValid,_tmpStatus,_tmpValidationStatus,_tmpData);
              final ArrayList<DeliveryMethodEntity> _tmpDeliveriesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfUid);
              }
              if (_tmpKey_1 != null) {
                _tmpDeliveriesCollection = _collectionDeliveries.get(_tmpKey_1);
              } else {
                _tmpDeliveriesCollection = new ArrayList<DeliveryMethodEntity>();
              }
              _result = new PaymentMethodRaw(_tmpEntity,_tmpDeliveriesCollection);
            } else {
              // No row matched, so the result is null; the transaction still commits normally.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM paymentMethods";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // COUNT(*) always returns exactly one row, even on an empty table where it returns 0, so
        // moveToFirst succeeds and column 0 holds the count.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object add(final PaymentMethodModel pm,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return PaymentMethodsDao_Impl.super.add(pm, __cont);
    }, $completion);
  }

  @Override
  public Object addAll(final List<PaymentMethodModel> pmList,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return PaymentMethodsDao_Impl.super.addAll(pmList, __cont);
    }, $completion);
  }

  @Override
  public Object getPaymentMethod(final String uid,
      final Continuation<? super PaymentMethodModel> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return PaymentMethodsDao_Impl.super.getPaymentMethod(uid, __cont);
    }, $completion);
  }

  @Override
  public Object getPaymentMethods(
      final Continuation<? super List<PaymentMethodModel>> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return PaymentMethodsDao_Impl.super.getPaymentMethods(__cont);
    }, $completion);
  }

  @Override
  public Object add(final List<DeliveryMethodEntity> deliveryMethods,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeliveryMethodEntity.insert(deliveryMethods);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  protected Object insertAllDeliveries(final List<DeliveryMethodEntity> deliveries,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeliveryMethodEntity.insert(deliveries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Completable deleteDeliveryMethods() {
    return Completable.fromCallable(new Callable<Unit>() {
      @Override
      @Nullable
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeliveryMethods.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteDeliveryMethods.release(_stmt);
        }
      }
    });
  }

  // Fills each list in the map with the delivery rows whose uid equals the map key. It must be
  // called with the keys already present, because rows with unknown keys are dropped.
  private void __fetchRelationshipdeliveryMethodsAsDeliveryMethodEntity(
      @NonNull final ArrayMap<String, ArrayList<DeliveryMethodEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, and an empty IN list would be invalid SQL, so the
    // method returns without querying.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite's default limit on bound parameters is 999, so a larger map is split into smaller
    // maps and this method is called again on each part. Each part fills the same list objects
    // held in the original map.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipdeliveryMethodsAsDeliveryMethodEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds one placeholder per key. For example 3 keys produce "... WHERE `uid` IN (?,?,?)" and
    // an argument count of 3.
    _stringBuilder.append("SELECT `uid`,`method`,`fee`,`text`,`currency` FROM `deliveryMethods` WHERE `uid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order starting at index 1; the order does not matter because IN
    // matches by value.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The uid column is found by name to read each row's key; if it is missing the method
      // returns and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes 0 to 4 follow the order of the SELECT column list above and must change with
      // it.
      final int _cursorIndexOfUid = 0;
      final int _cursorIndexOfMethod = 1;
      final int _cursorIndexOfFee = 2;
      final int _cursorIndexOfText = 3;
      final int _cursorIndexOfCurrency = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A null list means the key is not in this map, which can happen when the method is
          // called on a split part, so that row is skipped.
          final ArrayList<DeliveryMethodEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final DeliveryMethodEntity _item_1;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpMethod;
            if (_cursor.isNull(_cursorIndexOfMethod)) {
              _tmpMethod = null;
            } else {
              _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
            }
            final long _tmpFee;
            _tmpFee = _cursor.getLong(_cursorIndexOfFee);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            _item_1 = new DeliveryMethodEntity(_tmpUid,_tmpMethod,_tmpFee,_tmpText,_tmpCurrency);
            // Several delivery rows with the same uid are all added to that key's list, in the
            // order the cursor returns them.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the cursor even if building a delivery entity throws.
      _cursor.close();
    }
  }
}
