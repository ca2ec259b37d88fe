package group.flowbird.mpp.db.country.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.country.entity.CountryLocal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suppresses unchecked and deprecation warnings for the whole class, so any such warnings that
 * edits add here will be hidden as well.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl implements CountryDao {
  // Database that every adapter, shared statement and query in this class runs against; the write
  // methods open and close their transactions on it directly.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE. Under SQLite's REPLACE conflict rule, a row that
  // would break a uniqueness constraint removes the old row instead of failing, so re-inserting an
  // existing country overwrites it.
  private final EntityInsertionAdapter<CountryLocal> __insertionAdapterOfCountryLocal;

  // Deletes a row chosen only by the entity's iso value; the entity's other fields are ignored.
  private final EntityDeletionOrUpdateAdapter<CountryLocal> __deletionAdapterOfCountryLocal;

  // Rewrites every column of the row whose iso matches the entity's iso.
  private final EntityDeletionOrUpdateAdapter<CountryLocal> __updateAdapterOfCountryLocal;

  // Parameterless statement that clears the table; Room's SharedSQLiteStatement lets repeated
  // deleteAll calls reuse one compiled statement through acquire/release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores the database and builds the adapters; no SQL runs here. Each adapter compiles its
  // statement text on first use.
  public CountryDao_Impl(@NonNull final RoomDatabase database) {
    this.__db = database;
    // Insertion adapter shared by insert, insertAll and add; its bind method is called once for
    // each entity written.
    this.__insertionAdapterOfCountryLocal = new EntityInsertionAdapter<CountryLocal>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // 26 column names and 26 placeholders; placeholder N receives the value bound at index N
        // below, so adding a column means changing this list and the bind method together, in the
        // same position.
        return "INSERT OR REPLACE INTO `country` (`iso`,`name`,`personal_data_policy`,`terms_and_conditions`,`impressum`,`legal_referencies`,`commercial`,`cookies_policy`,`email`,`phone`,`facebook`,`faq`,`how_it_works`,`twitter`,`whatsapp`,`instagram`,`linkedin`,`youtube`,`faq_on_street_parking_trafikkontor`,`faq_off_street_parking_parkering`,`copyright`,`disclaimer`,`news`,`ecat_bus_service`,`bay_cruises_ferry`,`bird_scooter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 26 placeholders in column order. Each getter result is checked first: a null is
      // written as SQL NULL with bindNull, and only non-null strings reach bindString.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CountryLocal entity) {
        // Index 1 is the iso column, the same value the delete and update adapters use as their
        // key.
        if (entity.getIso() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIso());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getPersonalDataPolicy() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPersonalDataPolicy());
        }
        // The getter name differs from the column it fills: slot 4 is `terms_and_conditions`.
        if (entity.getTermAndConditions() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTermAndConditions());
        }
        if (entity.getImpressum() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getImpressum());
        }
        if (entity.getLegalReferencies() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLegalReferencies());
        }
        if (entity.getCommercial() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCommercial());
        }
        if (entity.getCookiesPolicy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCookiesPolicy());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEmail());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPhone());
        }
        if (entity.getFacebook() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFacebook());
        }
        if (entity.getFaq() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFaq());
        }
        if (entity.getHowItWorks() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getHowItWorks());
        }
        if (entity.getTwitter() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTwitter());
        }
        if (entity.getWhatsApp() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getWhatsApp());
        }
        if (entity.getInstagram() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getInstagram());
        }
        if (entity.getLinkedIn() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getLinkedIn());
        }
        if (entity.getYoutube() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getYoutube());
        }
        // Slots 19 and 20 fill the two long faq_* column names from the getFaqOnStreet and
        // getFaqOffStreet getters.
        if (entity.getFaqOnStreet() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getFaqOnStreet());
        }
        if (entity.getFaqOffStreet() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFaqOffStreet());
        }
        if (entity.getCopyright() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCopyright());
        }
        if (entity.getDisclaimer() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getDisclaimer());
        }
        if (entity.getNews() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getNews());
        }
        if (entity.getEcatBusService() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getEcatBusService());
        }
        if (entity.getBayCruisesFerry() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getBayCruisesFerry());
        }
        // Slot 26 is the last placeholder; a value bound past 26 would not fit the 26-placeholder
        // statement.
        if (entity.getBirdScooter() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getBirdScooter());
        }
      }
    };
    // The adapter's handle call binds one entity and runs this DELETE; the other columns of the
    // entity play no part.
    this.__deletionAdapterOfCountryLocal = new EntityDeletionOrUpdateAdapter<CountryLocal>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on equality. If the entity's iso is null it binds NULL, and `iso = NULL` is
        // never true in SQL, so nothing is deleted.
        return "DELETE FROM `country` WHERE `iso` = ?";
      }

      // Binds only index 1, the key used in the WHERE clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CountryLocal entity) {
        if (entity.getIso() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIso());
        }
      }
    };
    // Update adapter used only by update(); it writes the entity's full set of columns over the
    // existing row.
    this.__updateAdapterOfCountryLocal = new EntityDeletionOrUpdateAdapter<CountryLocal>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // 27 placeholders: indices 1–26 are the new column values in the same order as the insert,
        // and index 27 is the WHERE key. OR REPLACE means that if the new values collide with
        // another row under a uniqueness constraint, SQLite removes that other row instead of
        // failing the update.
        return "UPDATE OR REPLACE `country` SET `iso` = ?,`name` = ?,`personal_data_policy` = ?,`terms_and_conditions` = ?,`impressum` = ?,`legal_referencies` = ?,`commercial` = ?,`cookies_policy` = ?,`email` = ?,`phone` = ?,`facebook` = ?,`faq` = ?,`how_it_works` = ?,`twitter` = ?,`whatsapp` = ?,`instagram` = ?,`linkedin` = ?,`youtube` = ?,`faq_on_street_parking_trafikkontor` = ?,`faq_off_street_parking_parkering` = ?,`copyright` = ?,`disclaimer` = ?,`news` = ?,`ecat_bus_service` = ?,`bay_cruises_ferry` = ?,`bird_scooter` = ? WHERE `iso` = ?";
      }

      // Binds the same 26 values as the insertion adapter, then binds the key once more for the
      // WHERE clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CountryLocal entity) {
        if (entity.getIso() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getIso());
        }
        // From here to slot 26, the null handling and order match the insertion adapter exactly,
        // so a column change has to be mirrored in both binds.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getPersonalDataPolicy() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPersonalDataPolicy());
        }
        if (entity.getTermAndConditions() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTermAndConditions());
        }
        if (entity.getImpressum() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getImpressum());
        }
        if (entity.getLegalReferencies() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLegalReferencies());
        }
        if (entity.getCommercial() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCommercial());
        }
        if (entity.getCookiesPolicy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCookiesPolicy());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEmail());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPhone());
        }
        if (entity.getFacebook() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFacebook());
        }
        if (entity.getFaq() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFaq());
        }
        if (entity.getHowItWorks() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getHowItWorks());
        }
        if (entity.getTwitter() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTwitter());
        }
        if (entity.getWhatsApp() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getWhatsApp());
        }
        if (entity.getInstagram() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getInstagram());
        }
        if (entity.getLinkedIn() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getLinkedIn());
        }
        if (entity.getYoutube() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getYoutube());
        }
        if (entity.getFaqOnStreet() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getFaqOnStreet());
        }
        if (entity.getFaqOffStreet() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFaqOffStreet());
        }
        if (entity.getCopyright() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCopyright());
        }
        if (entity.getDisclaimer() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getDisclaimer());
        }
        if (entity.getNews() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getNews());
        }
        if (entity.getEcatBusService() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getEcatBusService());
        }
        if (entity.getBayCruisesFerry() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getBayCruisesFerry());
        }
        if (entity.getBirdScooter() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getBirdScooter());
        }
        // Slot 27 repeats the iso from slot 1. Because the SET and WHERE use the same value, an
        // update never changes a row's key. A null iso matches no row.
        if (entity.getIso() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getIso());
        }
      }
    };
    // Built once per instance; deleteAll acquires it, runs it, and releases it so later calls can
    // reuse the same compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM country";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any row's insert throws, the transaction ends
  // without being marked successful and none of the list is kept. An empty list opens and commits
  // a transaction that writes nothing.
  @Override
  public Object add(final List<CountryLocal> countries,
      final Continuation<? super Unit> $completion) {
    // The second argument marks the callable as a transaction, so Room runs it on its transaction
    // executor rather than the query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Begins before the insert and ends in finally, so the transaction is closed on both
        // success and exception.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCountryLocal.insert(countries);
          // Has to come after the insert and before endTransaction. Without it, endTransaction
          // rolls back every row just inserted.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every row. The method completes with Unit, and the number of deleted rows is not
  // reported to the caller.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired outside the transaction and released in the outer finally, so the shared
        // statement goes back to its holder even when begin, execute or end throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows affected; that count is dropped here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the number of rows in the table as an Integer; the declared type allows null, but the
  // branches below show when that can happen.
  @Override
  public Object getCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM country";
    // The second argument is the number of bind arguments, zero here; the query object comes from
    // Room's shared pool and is released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute along with the callable, tying the read to
    // the calling coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The in-transaction flag is false: the read runs on its own without the begin/end wrapper the
    // write methods use.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // The cursor is opened inside the callable, so it exists only on the thread that runs the
        // query and is closed in the finally before the result is returned.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one row, holding 0 for an empty table, so in practice
          // an empty table gives 0. The null results are reached only if no row or a NULL value
          // comes back.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor before releasing the query; after release the pooled query may be
          // handed to another caller, so it must not be touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads every row into a new list. The SQL has no ORDER BY, so the list's order is whatever
  // SQLite returns and callers should not depend on it.
  @Override
  public Object getCountries(final Continuation<? super List<CountryLocal>> $completion) {
    final String _sql = "SELECT * FROM country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CountryLocal>>() {
      @Override
      @NonNull
      public List<CountryLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row loop.
          // getColumnIndexOrThrow throws if a named column is absent from the result, which turns
          // a table without one of these columns into an immediate exception.
          final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPersonalDataPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_data_policy");
          final int _cursorIndexOfTermAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_and_conditions");
          final int _cursorIndexOfImpressum = CursorUtil.getColumnIndexOrThrow(_cursor, "impressum");
          final int _cursorIndexOfLegalReferencies = CursorUtil.getColumnIndexOrThrow(_cursor, "legal_referencies");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial");
          final int _cursorIndexOfCookiesPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "cookies_policy");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
          final int _cursorIndexOfFaq = CursorUtil.getColumnIndexOrThrow(_cursor, "faq");
          final int _cursorIndexOfHowItWorks = CursorUtil.getColumnIndexOrThrow(_cursor, "how_it_works");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
          final int _cursorIndexOfWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsapp");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
          final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube");
          final int _cursorIndexOfFaqOnStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_on_street_parking_trafikkontor");
          final int _cursorIndexOfFaqOffStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_off_street_parking_parkering");
          final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
          final int _cursorIndexOfDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimer");
          final int _cursorIndexOfNews = CursorUtil.getColumnIndexOrThrow(_cursor, "news");
          final int _cursorIndexOfEcatBusService = CursorUtil.getColumnIndexOrThrow(_cursor, "ecat_bus_service");
          final int _cursorIndexOfBayCruisesFerry = CursorUtil.getColumnIndexOrThrow(_cursor, "bay_cruises_ferry");
          final int _cursorIndexOfBirdScooter = CursorUtil.getColumnIndexOrThrow(_cursor, "bird_scooter");
          // Sized from the cursor's row count so the list does not grow while rows are added.
          final List<CountryLocal> _result = new ArrayList<CountryLocal>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one. An
          // empty table skips the loop and returns an empty list, never null.
          while (_cursor.moveToNext()) {
            final CountryLocal _item;
            final String _tmpIso;
            // Each column is checked with isNull before getString, so a SQL NULL becomes a Java
            // null in the entity.
            if (_cursor.isNull(_cursorIndexOfIso)) {
              _tmpIso = null;
            } else {
              _tmpIso = _cursor.getString(_cursorIndexOfIso);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPersonalDataPolicy;
            if (_cursor.isNull(_cursorIndexOfPersonalDataPolicy)) {
              _tmpPersonalDataPolicy = null;
            } else {
              _tmpPersonalDataPolicy = _cursor.getString(_cursorIndexOfPersonalDataPolicy);
            }
            final String _tmpTermAndConditions;
            if (_cursor.isNull(_cursorIndexOfTermAndConditions)) {
              _tmpTermAndConditions = null;
            } else {
              _tmpTermAndConditions = _cursor.getString(_cursorIndexOfTermAndConditions);
            }
            final String _tmpImpressum;
            if (_cursor.isNull(_cursorIndexOfImpressum)) {
              _tmpImpressum = null;
            } else {
              _tmpImpressum = _cursor.getString(_cursorIndexOfImpressum);
            }
            final String _tmpLegalReferencies;
            if (_cursor.isNull(_cursorIndexOfLegalReferencies)) {
              _tmpLegalReferencies = null;
            } else {
              _tmpLegalReferencies = _cursor.getString(_cursorIndexOfLegalReferencies);
            }
            final String _tmpCommercial;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _cursor.getString(_cursorIndexOfCommercial);
            }
            final String _tmpCookiesPolicy;
            if (_cursor.isNull(_cursorIndexOfCookiesPolicy)) {
              _tmpCookiesPolicy = null;
            } else {
              _tmpCookiesPolicy = _cursor.getString(_cursorIndexOfCookiesPolicy);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpFacebook;
            if (_cursor.isNull(_cursorIndexOfFacebook)) {
              _tmpFacebook = null;
            } else {
              _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            }
            final String _tmpFaq;
            if (_cursor.isNull(_cursorIndexOfFaq)) {
              _tmpFaq = null;
            } else {
              _tmpFaq = _cursor.getString(_cursorIndexOfFaq);
            }
            final String _tmpHowItWorks;
            if (_cursor.isNull(_cursorIndexOfHowItWorks)) {
              _tmpHowItWorks = null;
            } else {
              _tmpHowItWorks = _cursor.getString(_cursorIndexOfHowItWorks);
            }
            final String _tmpTwitter;
            if (_cursor.isNull(_cursorIndexOfTwitter)) {
              _tmpTwitter = null;
            } else {
              _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
            }
            final String _tmpWhatsApp;
            if (_cursor.isNull(_cursorIndexOfWhatsApp)) {
              _tmpWhatsApp = null;
            } else {
              _tmpWhatsApp = _cursor.getString(_cursorIndexOfWhatsApp);
            }
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            final String _tmpLinkedIn;
            if (_cursor.isNull(_cursorIndexOfLinkedIn)) {
              _tmpLinkedIn = null;
            } else {
              _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            }
            final String _tmpYoutube;
            if (_cursor.isNull(_cursorIndexOfYoutube)) {
              _tmpYoutube = null;
            } else {
              _tmpYoutube = _cursor.getString(_cursorIndexOfYoutube);
            }
            final String _tmpFaqOnStreet;
            if (_cursor.isNull(_cursorIndexOfFaqOnStreet)) {
              _tmpFaqOnStreet = null;
            } else {
              _tmpFaqOnStreet = _cursor.getString(_cursorIndexOfFaqOnStreet);
            }
            final String _tmpFaqOffStreet;
            if (_cursor.isNull(_cursorIndexOfFaqOffStreet)) {
              _tmpFaqOffStreet = null;
            } else {
              _tmpFaqOffStreet = _cursor.getString(_cursorIndexOfFaqOffStreet);
            }
            final String _tmpCopyright;
            if (_cursor.isNull(_cursorIndexOfCopyright)) {
              _tmpCopyright = null;
            } else {
              _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
            }
            final String _tmpDisclaimer;
            if (_cursor.isNull(_cursorIndexOfDisclaimer)) {
              _tmpDisclaimer = null;
            } else {
              _tmpDisclaimer = _cursor.getString(_cursorIndexOfDisclaimer);
            }
            final String _tmpNews;
            if (_cursor.isNull(_cursorIndexOfNews)) {
              _tmpNews = null;
            } else {
              _tmpNews = _cursor.getString(_cursorIndexOfNews);
            }
            final String _tmpEcatBusService;
            if (_cursor.isNull(_cursorIndexOfEcatBusService)) {
              _tmpEcatBusService = null;
            } else {
              _tmpEcatBusService = _cursor.getString(_cursorIndexOfEcatBusService);
            }
            final String _tmpBayCruisesFerry;
            if (_cursor.isNull(_cursorIndexOfBayCruisesFerry)) {
              _tmpBayCruisesFerry = null;
            } else {
              _tmpBayCruisesFerry = _cursor.getString(_cursorIndexOfBayCruisesFerry);
            }
            final String _tmpBirdScooter;
            if (_cursor.isNull(_cursorIndexOfBirdScooter)) {
              _tmpBirdScooter = null;
            } else {
              _tmpBirdScooter = _cursor.getString(_cursorIndexOfBirdScooter);
            }
            // Arguments are passed by position, so this order has to match CountryLocal's
            // constructor parameters; swapping two strings would compile and silently mix fields.
            _item = new CountryLocal(_tmpIso,_tmpName,_tmpPersonalDataPolicy,_tmpTermAndConditions,_tmpImpressum,_tmpLegalReferencies,_tmpCommercial,_tmpCookiesPolicy,_tmpEmail,_tmpPhone,_tmpFacebook,_tmpFaq,_tmpHowItWorks,_tmpTwitter,_tmpWhatsApp,_tmpInstagram,_tmpLinkedIn,_tmpYoutube,_tmpFaqOnStreet,_tmpFaqOffStreet,_tmpCopyright,_tmpDisclaimer,_tmpNews,_tmpEcatBusService,_tmpBayCruisesFerry,_tmpBirdScooter);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Finds a country with `iso LIKE key`, not `=`. LIKE treats % and _ in the key as wildcards, and
  // SQLite's LIKE ignores ASCII case, so "de" also matches a stored "DE" and "d%" matches any iso
  // starting with d. If several rows match, only the first one the cursor returns is mapped.
  @Override
  public Object getCountry(final String key,
      final Continuation<? super CountryLocal> $completion) {
    final String _sql = "SELECT * FROM country WHERE iso LIKE ?";
    // One bind argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens here, before execute suspends. A null key binds NULL, `iso LIKE NULL`
    // matches nothing, and the method resolves to null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CountryLocal>() {
      @Override
      @Nullable
      public CountryLocal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same by-name column lookup as getCountries; any change to column names has to be made
          // in all three row-reading methods.
          final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPersonalDataPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_data_policy");
          final int _cursorIndexOfTermAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_and_conditions");
          final int _cursorIndexOfImpressum = CursorUtil.getColumnIndexOrThrow(_cursor, "impressum");
          final int _cursorIndexOfLegalReferencies = CursorUtil.getColumnIndexOrThrow(_cursor, "legal_referencies");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial");
          final int _cursorIndexOfCookiesPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "cookies_policy");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
          final int _cursorIndexOfFaq = CursorUtil.getColumnIndexOrThrow(_cursor, "faq");
          final int _cursorIndexOfHowItWorks = CursorUtil.getColumnIndexOrThrow(_cursor, "how_it_works");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
          final int _cursorIndexOfWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsapp");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
          final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube");
          final int _cursorIndexOfFaqOnStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_on_street_parking_trafikkontor");
          final int _cursorIndexOfFaqOffStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_off_street_parking_parkering");
          final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
          final int _cursorIndexOfDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimer");
          final int _cursorIndexOfNews = CursorUtil.getColumnIndexOrThrow(_cursor, "news");
          final int _cursorIndexOfEcatBusService = CursorUtil.getColumnIndexOrThrow(_cursor, "ecat_bus_service");
          final int _cursorIndexOfBayCruisesFerry = CursorUtil.getColumnIndexOrThrow(_cursor, "bay_cruises_ferry");
          final int _cursorIndexOfBirdScooter = CursorUtil.getColumnIndexOrThrow(_cursor, "bird_scooter");
          final CountryLocal _result;
          // Only the first row is read, so further matches are ignored. With no matching row,
          // moveToFirst returns false and the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpIso;
            if (_cursor.isNull(_cursorIndexOfIso)) {
              _tmpIso = null;
            } else {
              _tmpIso = _cursor.getString(_cursorIndexOfIso);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPersonalDataPolicy;
            if (_cursor.isNull(_cursorIndexOfPersonalDataPolicy)) {
              _tmpPersonalDataPolicy = null;
            } else {
              _tmpPersonalDataPolicy = _cursor.getString(_cursorIndexOfPersonalDataPolicy);
            }
            final String _tmpTermAndConditions;
            if (_cursor.isNull(_cursorIndexOfTermAndConditions)) {
              _tmpTermAndConditions = null;
            } else {
              _tmpTermAndConditions = _cursor.getString(_cursorIndexOfTermAndConditions);
            }
            final String _tmpImpressum;
            if (_cursor.isNull(_cursorIndexOfImpressum)) {
              _tmpImpressum = null;
            } else {
              _tmpImpressum = _cursor.getString(_cursorIndexOfImpressum);
            }
            final String _tmpLegalReferencies;
            if (_cursor.isNull(_cursorIndexOfLegalReferencies)) {
              _tmpLegalReferencies = null;
            } else {
              _tmpLegalReferencies = _cursor.getString(_cursorIndexOfLegalReferencies);
            }
            final String _tmpCommercial;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _cursor.getString(_cursorIndexOfCommercial);
            }
            final String _tmpCookiesPolicy;
            if (_cursor.isNull(_cursorIndexOfCookiesPolicy)) {
              _tmpCookiesPolicy = null;
            } else {
              _tmpCookiesPolicy = _cursor.getString(_cursorIndexOfCookiesPolicy);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpFacebook;
            if (_cursor.isNull(_cursorIndexOfFacebook)) {
              _tmpFacebook = null;
            } else {
              _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            }
            final String _tmpFaq;
            if (_cursor.isNull(_cursorIndexOfFaq)) {
              _tmpFaq = null;
            } else {
              _tmpFaq = _cursor.getString(_cursorIndexOfFaq);
            }
            final String _tmpHowItWorks;
            if (_cursor.isNull(_cursorIndexOfHowItWorks)) {
              _tmpHowItWorks = null;
            } else {
              _tmpHowItWorks = _cursor.getString(_cursorIndexOfHowItWorks);
            }
            final String _tmpTwitter;
            if (_cursor.isNull(_cursorIndexOfTwitter)) {
              _tmpTwitter = null;
            } else {
              _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
            }
            final String _tmpWhatsApp;
            if (_cursor.isNull(_cursorIndexOfWhatsApp)) {
              _tmpWhatsApp = null;
            } else {
              _tmpWhatsApp = _cursor.getString(_cursorIndexOfWhatsApp);
            }
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            final String _tmpLinkedIn;
            if (_cursor.isNull(_cursorIndexOfLinkedIn)) {
              _tmpLinkedIn = null;
            } else {
              _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            }
            final String _tmpYoutube;
            if (_cursor.isNull(_cursorIndexOfYoutube)) {
              _tmpYoutube = null;
            } else {
              _tmpYoutube = _cursor.getString(_cursorIndexOfYoutube);
            }
            final String _tmpFaqOnStreet;
            if (_cursor.isNull(_cursorIndexOfFaqOnStreet)) {
              _tmpFaqOnStreet = null;
            } else {
              _tmpFaqOnStreet = _cursor.getString(_cursorIndexOfFaqOnStreet);
            }
            final String _tmpFaqOffStreet;
            if (_cursor.isNull(_cursorIndexOfFaqOffStreet)) {
              _tmpFaqOffStreet = null;
            } else {
              _tmpFaqOffStreet = _cursor.getString(_cursorIndexOfFaqOffStreet);
            }
            final String _tmpCopyright;
            if (_cursor.isNull(_cursorIndexOfCopyright)) {
              _tmpCopyright = null;
            } else {
              _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
            }
            final String _tmpDisclaimer;
            if (_cursor.isNull(_cursorIndexOfDisclaimer)) {
              _tmpDisclaimer = null;
            } else {
              _tmpDisclaimer = _cursor.getString(_cursorIndexOfDisclaimer);
            }
            final String _tmpNews;
            if (_cursor.isNull(_cursorIndexOfNews)) {
              _tmpNews = null;
            } else {
              _tmpNews = _cursor.getString(_cursorIndexOfNews);
            }
            final String _tmpEcatBusService;
            if (_cursor.isNull(_cursorIndexOfEcatBusService)) {
              _tmpEcatBusService = null;
            } else {
              _tmpEcatBusService = _cursor.getString(_cursorIndexOfEcatBusService);
            }
            final String _tmpBayCruisesFerry;
            if (_cursor.isNull(_cursorIndexOfBayCruisesFerry)) {
              _tmpBayCruisesFerry = null;
            } else {
              _tmpBayCruisesFerry = _cursor.getString(_cursorIndexOfBayCruisesFerry);
            }
            final String _tmpBirdScooter;
            if (_cursor.isNull(_cursorIndexOfBirdScooter)) {
              _tmpBirdScooter = null;
            } else {
              _tmpBirdScooter = _cursor.getString(_cursorIndexOfBirdScooter);
            }
            // Same constructor argument order as the list mapping in getCountries.
            _result = new CountryLocal(_tmpIso,_tmpName,_tmpPersonalDataPolicy,_tmpTermAndConditions,_tmpImpressum,_tmpLegalReferencies,_tmpCommercial,_tmpCookiesPolicy,_tmpEmail,_tmpPhone,_tmpFacebook,_tmpFaq,_tmpHowItWorks,_tmpTwitter,_tmpWhatsApp,_tmpInstagram,_tmpLinkedIn,_tmpYoutube,_tmpFaqOnStreet,_tmpFaqOffStreet,_tmpCopyright,_tmpDisclaimer,_tmpNews,_tmpEcatBusService,_tmpBayCruisesFerry,_tmpBirdScooter);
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

  // Returns one row or null. LIMIT 1 without ORDER BY leaves it to SQLite which row comes back, so
  // with several stored countries the choice is not defined by this code.
  @Override
  public Object getFirstCountry(final Continuation<? super CountryLocal> $completion) {
    final String _sql = "SELECT * FROM country LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CountryLocal>() {
      @Override
      @Nullable
      public CountryLocal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups and null handling repeat those of getCountry; only the SQL differs.
          final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPersonalDataPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_data_policy");
          final int _cursorIndexOfTermAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_and_conditions");
          final int _cursorIndexOfImpressum = CursorUtil.getColumnIndexOrThrow(_cursor, "impressum");
          final int _cursorIndexOfLegalReferencies = CursorUtil.getColumnIndexOrThrow(_cursor, "legal_referencies");
          final int _cursorIndexOfCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial");
          final int _cursorIndexOfCookiesPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "cookies_policy");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
          final int _cursorIndexOfFaq = CursorUtil.getColumnIndexOrThrow(_cursor, "faq");
          final int _cursorIndexOfHowItWorks = CursorUtil.getColumnIndexOrThrow(_cursor, "how_it_works");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter");
          final int _cursorIndexOfWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsapp");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedin");
          final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube");
          final int _cursorIndexOfFaqOnStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_on_street_parking_trafikkontor");
          final int _cursorIndexOfFaqOffStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_off_street_parking_parkering");
          final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
          final int _cursorIndexOfDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimer");
          final int _cursorIndexOfNews = CursorUtil.getColumnIndexOrThrow(_cursor, "news");
          final int _cursorIndexOfEcatBusService = CursorUtil.getColumnIndexOrThrow(_cursor, "ecat_bus_service");
          final int _cursorIndexOfBayCruisesFerry = CursorUtil.getColumnIndexOrThrow(_cursor, "bay_cruises_ferry");
          final int _cursorIndexOfBirdScooter = CursorUtil.getColumnIndexOrThrow(_cursor, "bird_scooter");
          final CountryLocal _result;
          // An empty table leaves moveToFirst false, so the method resolves to null rather than
          // throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpIso;
            if (_cursor.isNull(_cursorIndexOfIso)) {
              _tmpIso = null;
            } else {
              _tmpIso = _cursor.getString(_cursorIndexOfIso);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPersonalDataPolicy;
            if (_cursor.isNull(_cursorIndexOfPersonalDataPolicy)) {
              _tmpPersonalDataPolicy = null;
            } else {
              _tmpPersonalDataPolicy = _cursor.getString(_cursorIndexOfPersonalDataPolicy);
            }
            final String _tmpTermAndConditions;
            if (_cursor.isNull(_cursorIndexOfTermAndConditions)) {
              _tmpTermAndConditions = null;
            } else {
              _tmpTermAndConditions = _cursor.getString(_cursorIndexOfTermAndConditions);
            }
            final String _tmpImpressum;
            if (_cursor.isNull(_cursorIndexOfImpressum)) {
              _tmpImpressum = null;
            } else {
              _tmpImpressum = _cursor.getString(_cursorIndexOfImpressum);
            }
            final String _tmpLegalReferencies;
            if (_cursor.isNull(_cursorIndexOfLegalReferencies)) {
              _tmpLegalReferencies = null;
            } else {
              _tmpLegalReferencies = _cursor.getString(_cursorIndexOfLegalReferencies);
            }
            final String _tmpCommercial;
            if (_cursor.isNull(_cursorIndexOfCommercial)) {
              _tmpCommercial = null;
            } else {
              _tmpCommercial = _cursor.getString(_cursorIndexOfCommercial);
            }
            final String _tmpCookiesPolicy;
            if (_cursor.isNull(_cursorIndexOfCookiesPolicy)) {
              _tmpCookiesPolicy = null;
            } else {
              _tmpCookiesPolicy = _cursor.getString(_cursorIndexOfCookiesPolicy);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpFacebook;
            if (_cursor.isNull(_cursorIndexOfFacebook)) {
              _tmpFacebook = null;
            } else {
              _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            }
            final String _tmpFaq;
            if (_cursor.isNull(_cursorIndexOfFaq)) {
              _tmpFaq = null;
            } else {
              _tmpFaq = _cursor.getString(_cursorIndexOfFaq);
            }
            final String _tmpHowItWorks;
            if (_cursor.isNull(_cursorIndexOfHowItWorks)) {
              _tmpHowItWorks = null;
            } else {
              _tmpHowItWorks = _cursor.getString(_cursorIndexOfHowItWorks);
            }
            final String _tmpTwitter;
            if (_cursor.isNull(_cursorIndexOfTwitter)) {
              _tmpTwitter = null;
            } else {
              _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
            }
            final String _tmpWhatsApp;
            if (_cursor.isNull(_cursorIndexOfWhatsApp)) {
              _tmpWhatsApp = null;
            } else {
              _tmpWhatsApp = _cursor.getString(_cursorIndexOfWhatsApp);
            }
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            final String _tmpLinkedIn;
            if (_cursor.isNull(_cursorIndexOfLinkedIn)) {
              _tmpLinkedIn = null;
            } else {
              _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            }
            final String _tmpYoutube;
            if (_cursor.isNull(_cursorIndexOfYoutube)) {
              _tmpYoutube = null;
            } else {
              _tmpYoutube = _cursor.getString(_cursorIndexOfYoutube);
            }
            final String _tmpFaqOnStreet;
            if (_cursor.isNull(_cursorIndexOfFaqOnStreet)) {
              _tmpFaqOnStreet = null;
            } else {
              _tmpFaqOnStreet = _cursor.getString(_cursorIndexOfFaqOnStreet);
            }
            final String _tmpFaqOffStreet;
            if (_cursor.isNull(_cursorIndexOfFaqOffStreet)) {
              _tmpFaqOffStreet = null;
            } else {
              _tmpFaqOffStreet = _cursor.getString(_cursorIndexOfFaqOffStreet);
            }
            final String _tmpCopyright;
            if (_cursor.isNull(_cursorIndexOfCopyright)) {
              _tmpCopyright = null;
            } else {
              _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
            }
            final String _tmpDisclaimer;
            if (_cursor.isNull(_cursorIndexOfDisclaimer)) {
              _tmpDisclaimer = null;
            } else {
              _tmpDisclaimer = _cursor.getString(_cursorIndexOfDisclaimer);
            }
            final String _tmpNews;
            if (_cursor.isNull(_cursorIndexOfNews)) {
              _tmpNews = null;
            } else {
              _tmpNews = _cursor.getString(_cursorIndexOfNews);
            }
            final String _tmpEcatBusService;
            if (_cursor.isNull(_cursorIndexOfEcatBusService)) {
              _tmpEcatBusService = null;
            } else {
              _tmpEcatBusService = _cursor.getString(_cursorIndexOfEcatBusService);
            }
            final String _tmpBayCruisesFerry;
            if (_cursor.isNull(_cursorIndexOfBayCruisesFerry)) {
              _tmpBayCruisesFerry = null;
            } else {
              _tmpBayCruisesFerry = _cursor.getString(_cursorIndexOfBayCruisesFerry);
            }
            final String _tmpBirdScooter;
            if (_cursor.isNull(_cursorIndexOfBirdScooter)) {
              _tmpBirdScooter = null;
            } else {
              _tmpBirdScooter = _cursor.getString(_cursorIndexOfBirdScooter);
            }
            // Builds the single result with the same positional arguments as the other two
            // readers.
            _result = new CountryLocal(_tmpIso,_tmpName,_tmpPersonalDataPolicy,_tmpTermAndConditions,_tmpImpressum,_tmpLegalReferencies,_tmpCommercial,_tmpCookiesPolicy,_tmpEmail,_tmpPhone,_tmpFacebook,_tmpFaq,_tmpHowItWorks,_tmpTwitter,_tmpWhatsApp,_tmpInstagram,_tmpLinkedIn,_tmpYoutube,_tmpFaqOnStreet,_tmpFaqOffStreet,_tmpCopyright,_tmpDisclaimer,_tmpNews,_tmpEcatBusService,_tmpBayCruisesFerry,_tmpBirdScooter);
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

  // Deletes the row whose iso equals the given entity's iso inside a transaction. If no row has
  // that iso, nothing is deleted and no error is raised; handle's affected-row count is not
  // returned.
  @Override
  public Object delete(final CountryLocal country, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity through the deletion adapter's bind and runs its DELETE.
          __deletionAdapterOfCountryLocal.handle(country);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes one entity with INSERT OR REPLACE inside a transaction, so an existing conflicting row
  // is replaced rather than causing a failure.
  @Override
  public Object insert(final CountryLocal country, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the same shared insertion adapter as insertAll and add, but with the
          // single-entity overload.
          __insertionAdapterOfCountryLocal.insert(country);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same behaviour as add, but takes an array. All elements are inserted in one transaction, and
  // one failure rolls back the whole array.
  @Override
  public Object insertAll(final CountryLocal[] countries,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The array overload of insert binds and runs the statement once per element in order,
          // so a later duplicate iso replaces an earlier one from the same array.
          __insertionAdapterOfCountryLocal.insert(countries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites all columns of the row whose iso equals the entity's iso. It never inserts: if no
  // row has that iso, the UPDATE changes nothing and completes normally.
  @Override
  public Object update(final CountryLocal country, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all 27 placeholders through the update adapter and runs the UPDATE once.
          __updateAdapterOfCountryLocal.handle(country);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Room calls this to learn which type converter classes the DAO needs. The list is empty because
  // every column is bound with bindString and read with getString, so no conversion is involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
