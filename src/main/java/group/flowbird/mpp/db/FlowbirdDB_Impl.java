/*
 * Implements the app's Room database: it creates, checks and drops eight SQLite tables, watches
 * them for changes, and hands out one lazily built DAO per DAO type. createOpenHelper wraps a
 * RoomOpenHelper whose delegate runs createAllTables on a new file, onValidateSchema when an
 * existing file is opened, and dropAllTables when a destructive migration is chosen. onOpen stores
 * the connection in the inherited mDatabase and starts the invalidation tracker, and the DAOs
 * built by the accessors are all handed this same database instance. The table list in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables
 * must stay in step, or validation, change tracking or clearing will miss a table.
 */
package group.flowbird.mpp.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import group.flowbird.mpp.db.country.dao.CountryDao;
import group.flowbird.mpp.db.country.dao.CountryDao_Impl;
import group.flowbird.mpp.db.dao.BookmarkDao;
import group.flowbird.mpp.db.dao.BookmarkDao_Impl;
import group.flowbird.mpp.db.dao.EventDao;
import group.flowbird.mpp.db.dao.EventDao_Impl;
import group.flowbird.mpp.db.dao.PaymentMethodsDao;
import group.flowbird.mpp.db.dao.PaymentMethodsDao_Impl;
import group.flowbird.mpp.db.dao.VehicleDao;
import group.flowbird.mpp.db.dao.VehicleDao_Impl;
import group.flowbird.mpp.db.parkFacility.dao.ParkFacilityDao;
import group.flowbird.mpp.db.parkFacility.dao.ParkFacilityDao_Impl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete FlowbirdDB whose open, validation, clearing and DAO lookup follow Room's RoomDatabase
 * contract; the superclass calls createOpenHelper and createInvalidationTracker during
 * initialization, before any DAO accessor is used.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlowbirdDB_Impl extends FlowbirdDB {
  // Each DAO field starts null and is filled at most once by its accessor; volatile makes an
  // instance published under the lock visible to the unsynchronized first check in other threads.
  private volatile EventDao _eventDao;

  // Backs reservationDao() under the same once-only rule as the other DAO fields.
  private volatile ReservationDao _reservationDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile VehicleDao _vehicleDao;

  private volatile CountryDao _countryDao;

  // Backs parkFacilityDao(); like the others it is never reset after it is set.
  private volatile ParkFacilityDao _parkFacilityDao;

  private volatile PaymentMethodsDao _paymentMethodsDao;

  // Called during database initialization with the builder's configuration; the helper it returns
  // opens the file lazily, so none of the delegate methods below run until a readable or writable
  // database is first requested.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version; when an existing file reports another
    // version, RoomOpenHelper looks for migrations in config and, if it finds none and destructive
    // fallback is allowed, calls dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // time_stamp is the key, so two searches can't be stored with the same timestamp value;
        // what happens on such a clash depends on the conflict strategy of the inserting DAO.
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_searches` (`time_stamp` INTEGER NOT NULL, `query_search` TEXT NOT NULL, PRIMARY KEY(`time_stamp`))");
        // Keyed by time_stamp, which carries no NOT NULL clause, unlike id and venue_id; the event
        // check in onValidateSchema expects exactly this nullability, so a change here needs the
        // same change there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`time_stamp` INTEGER, `id` INTEGER NOT NULL, `name` TEXT, `type` TEXT, `start_time` TEXT, `end_time` TEXT, `timezone` TEXT, `venue_id` INTEGER NOT NULL, `venue_name` TEXT, `venue_address` TEXT, `venue_city` TEXT, `venue_state` TEXT, `venue_postalCode` TEXT, `venue_latitude` REAL, `venue_longitude` REAL, PRIMARY KEY(`time_stamp`))");
        // The DEFAULT 0 on time_stamp is part of the schema comparison, so it must match the "0"
        // default given for that column in the bookmark check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL, `time_stamp` INTEGER DEFAULT 0, `login` TEXT NOT NULL, `type` TEXT NOT NULL, `userType` TEXT NOT NULL, `userTypeLabel` TEXT NOT NULL, `parkCode` TEXT NOT NULL, `posNumber` TEXT NOT NULL, `posLabel` TEXT NOT NULL, `city` TEXT NOT NULL, `paymentAccountUid` TEXT NOT NULL, `duration` TEXT, `reminderDelay` TEXT NOT NULL, `label` TEXT, `vehicleplate` TEXT NOT NULL, `vehiclelabel` TEXT, `vehiclecountry` TEXT NOT NULL, `vehicleid` INTEGER NOT NULL, `vehiclecategory` TEXT, PRIMARY KEY(`id`))");
        // order is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it increasing values
        // when an insert leaves it null; the backticks are required because order is an SQL
        // keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle` (`order` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER NOT NULL, `label` TEXT, `plate` TEXT NOT NULL, `countryPlate` TEXT NOT NULL, `regionPlate` TEXT, `category` TEXT, `isDefault` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isExternalTicketNotification` INTEGER NOT NULL)");
        // Keyed by the iso text; only iso and name are NOT NULL, every other column may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`iso` TEXT NOT NULL, `name` TEXT NOT NULL, `personal_data_policy` TEXT, `terms_and_conditions` TEXT, `impressum` TEXT, `legal_referencies` TEXT, `commercial` TEXT, `cookies_policy` TEXT, `email` TEXT, `phone` TEXT, `facebook` TEXT, `faq` TEXT, `how_it_works` TEXT, `twitter` TEXT, `whatsapp` TEXT, `instagram` TEXT, `linkedin` TEXT, `youtube` TEXT, `faq_on_street_parking_trafikkontor` TEXT, `faq_off_street_parking_parkering` TEXT, `copyright` TEXT, `disclaimer` TEXT, `news` TEXT, `ecat_bus_service` TEXT, `bay_cruises_ferry` TEXT, `bird_scooter` TEXT, PRIMARY KEY(`iso`))");
        // Keyed by customer_id rather than id, so the table holds at most one row per customer_id
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `park_facility` (`customer_id` TEXT NOT NULL, `id` TEXT NOT NULL, `theme` TEXT, `country` TEXT NOT NULL, `timezone` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `is_reservation_active` INTEGER, `is_event_reservation_active` INTEGER, PRIMARY KEY(`customer_id`))");
        // Keyed by uid; only uid, privateClass, isDefault, customerId, isAutoRechargeable and
        // isDeletable are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `paymentMethods` (`uid` TEXT NOT NULL, `privateClass` TEXT NOT NULL, `label` TEXT, `isDefault` INTEGER NOT NULL, `suggestTokenization` INTEGER, `customerId` TEXT NOT NULL, `created` TEXT, `updated` TEXT, `isValid` INTEGER, `status` TEXT, `validationStatus` TEXT, `token` TEXT, `expiryDate` TEXT, `recipient` TEXT, `recipientName` TEXT, `minThreshold` INTEGER, `cls` TEXT, `psp` TEXT, `pspId` TEXT, `maskedPANNumber` TEXT, `cardType` TEXT, `type` TEXT, `isAutoRechargeable` INTEGER NOT NULL, `isDeletable` INTEGER NOT NULL, `dddSecureTransaction` TEXT, `balance` REAL, `currency` TEXT, `bic` TEXT, `maskedIBANNumber` TEXT, `holder` TEXT, `deliveryMethod` TEXT, `notUsed` INTEGER, `freeInvoiceMessage` INTEGER, `ssn` TEXT, `bankName` TEXT, `amount` INTEGER, `isActive` INTEGER, `paymentMethod` TEXT, PRIMARY KEY(`uid`))");
        // onValidateSchema expects a unique index with exactly this name on uid, so removing or
        // renaming it here would fail the check on the next open.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_paymentMethods_uid` ON `paymentMethods` (`uid`)");
        // Keyed by method, not uid, so a second row with the same method value clashes with the
        // first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `deliveryMethods` (`uid` TEXT NOT NULL, `method` TEXT NOT NULL, `fee` INTEGER NOT NULL, `text` TEXT NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`method`))");
        // A non-unique index by this name on method is expected by the deliveryMethods check.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_deliveryMethods_method` ON `deliveryMethods` (`method`)");
        // room_master_table is where RoomOpenHelper reads the stored identity hash on open to
        // confirm the file was built from this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row with this fixed id even when createAllTables runs again
        // after a destructive drop; the stored hash has to equal the first hash passed to
        // RoomOpenHelper below, or opening fails the identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1f4fcd768be916e55a3a4a9ca1e8f5ba')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `history_searches`");
        db.execSQL("DROP TABLE IF EXISTS `event`");
        db.execSQL("DROP TABLE IF EXISTS `bookmark`");
        db.execSQL("DROP TABLE IF EXISTS `vehicle`");
        db.execSQL("DROP TABLE IF EXISTS `country`");
        db.execSQL("DROP TABLE IF EXISTS `park_facility`");
        db.execSQL("DROP TABLE IF EXISTS `paymentMethods`");
        db.execSQL("DROP TABLE IF EXISTS `deliveryMethods`");
        // mCallbacks holds the builder's callbacks and is null when none were added; they are told
        // of the destructive migration only after every table is gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored before anything else so the tracker setup and the user onOpen
        // callbacks work through a RoomDatabase that is already bound to it.
        mDatabase = db;
        // Installs the invalidation tracker's state on this connection; change notifications to
        // observers registered with the tracker depend on this step.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Map capacities match the column counts: 2 here, 15 for event, 19 for bookmark, up to 38
        // for paymentMethods.
        final HashMap<String, TableInfo.Column> _columnsHistorySearches = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, type affinity, not-null, primary-key position and default;
        // time_stamp here is NOT NULL with position 1, the first and only key column, while
        // position 0 means outside the key.
        _columnsHistorySearches.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySearches.put("query_search", new TableInfo.Column("query_search", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This table declares no foreign keys and no indices, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistorySearches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistorySearches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistorySearches = new TableInfo("history_searches", _columnsHistorySearches, _foreignKeysHistorySearches, _indicesHistorySearches);
        // TableInfo.read describes the table as it exists in the file, so a missing table or one
        // altered outside this class gives a description that compares unequal.
        final TableInfo _existingHistorySearches = TableInfo.read(db, "history_searches");
        if (!_infoHistorySearches.equals(_existingHistorySearches)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions so a mismatch can be traced column by column.
          return new RoomOpenHelper.ValidationResult(false, "history_searches(group.flowbird.mpp.db.entities.HistorySearches).\n"
                  + " Expected:\n" + _infoHistorySearches + "\n"
                  + " Found:\n" + _existingHistorySearches);
        }
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(15);
        // time_stamp is the key (position 1) yet not-null is false, matching the CREATE statement
        // that omits NOT NULL for this column.
        _columnsEvent.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // venue_id is expected NOT NULL with no default, unlike the other venue columns.
        _columnsEvent.put("venue_id", new TableInfo.Column("venue_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("venue_name", new TableInfo.Column("venue_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("venue_address", new TableInfo.Column("venue_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("venue_city", new TableInfo.Column("venue_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("venue_state", new TableInfo.Column("venue_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("venue_postalCode", new TableInfo.Column("venue_postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("venue_latitude", new TableInfo.Column("venue_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("venue_longitude", new TableInfo.Column("venue_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(db, "event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "event(group.flowbird.mpp.model.pojo.events.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(19);
        _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The only column in the schema with a default; the value is compared as the string "0",
        // the same text written after DEFAULT in createAllTables.
        _columnsBookmark.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("login", new TableInfo.Column("login", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("userType", new TableInfo.Column("userType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("userTypeLabel", new TableInfo.Column("userTypeLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("parkCode", new TableInfo.Column("parkCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("posNumber", new TableInfo.Column("posNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("posLabel", new TableInfo.Column("posLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("paymentAccountUid", new TableInfo.Column("paymentAccountUid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("reminderDelay", new TableInfo.Column("reminderDelay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("vehicleplate", new TableInfo.Column("vehicleplate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("vehiclelabel", new TableInfo.Column("vehiclelabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("vehiclecountry", new TableInfo.Column("vehiclecountry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // vehicleid is INTEGER NOT NULL while the other vehicle-prefixed columns beside
        // vehicleplate and vehiclecountry may be null.
        _columnsBookmark.put("vehicleid", new TableInfo.Column("vehicleid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("vehiclecategory", new TableInfo.Column("vehiclecategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(db, "bookmark");
        if (!_infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark(group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsVehicle = new HashMap<String, TableInfo.Column>(10);
        // order is expected nullable with key position 1, because the INTEGER PRIMARY KEY
        // AUTOINCREMENT declaration carries no NOT NULL clause.
        _columnsVehicle.put("order", new TableInfo.Column("order", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("plate", new TableInfo.Column("plate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("countryPlate", new TableInfo.Column("countryPlate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("regionPlate", new TableInfo.Column("regionPlate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three flag columns isDefault, isFavorite and isExternalTicketNotification are
        // INTEGER NOT NULL.
        _columnsVehicle.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicle.put("isExternalTicketNotification", new TableInfo.Column("isExternalTicketNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicle = new TableInfo("vehicle", _columnsVehicle, _foreignKeysVehicle, _indicesVehicle);
        final TableInfo _existingVehicle = TableInfo.read(db, "vehicle");
        if (!_infoVehicle.equals(_existingVehicle)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicle(group.flowbird.mpp.model.pojo.vehicle.LocalVehicle).\n"
                  + " Expected:\n" + _infoVehicle + "\n"
                  + " Found:\n" + _existingVehicle);
        }
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(26);
        // iso is the single key column, position 1, and must be non-null.
        _columnsCountry.put("iso", new TableInfo.Column("iso", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("personal_data_policy", new TableInfo.Column("personal_data_policy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("terms_and_conditions", new TableInfo.Column("terms_and_conditions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("impressum", new TableInfo.Column("impressum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("legal_referencies", new TableInfo.Column("legal_referencies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("commercial", new TableInfo.Column("commercial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("cookies_policy", new TableInfo.Column("cookies_policy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("facebook", new TableInfo.Column("facebook", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("faq", new TableInfo.Column("faq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("how_it_works", new TableInfo.Column("how_it_works", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("twitter", new TableInfo.Column("twitter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("whatsapp", new TableInfo.Column("whatsapp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("instagram", new TableInfo.Column("instagram", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("linkedin", new TableInfo.Column("linkedin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("youtube", new TableInfo.Column("youtube", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("faq_on_street_parking_trafikkontor", new TableInfo.Column("faq_on_street_parking_trafikkontor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("faq_off_street_parking_parkering", new TableInfo.Column("faq_off_street_parking_parkering", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("copyright", new TableInfo.Column("copyright", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("disclaimer", new TableInfo.Column("disclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("news", new TableInfo.Column("news", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("ecat_bus_service", new TableInfo.Column("ecat_bus_service", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("bay_cruises_ferry", new TableInfo.Column("bay_cruises_ferry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("bird_scooter", new TableInfo.Column("bird_scooter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(db, "country");
        if (!_infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "country(group.flowbird.mpp.db.country.entity.CountryLocal).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        final HashMap<String, TableInfo.Column> _columnsParkFacility = new HashMap<String, TableInfo.Column>(11);
        // customer_id, not id, carries key position 1, matching PRIMARY KEY(`customer_id`).
        _columnsParkFacility.put("customer_id", new TableInfo.Column("customer_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkFacility.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkFacility.put("theme", new TableInfo.Column("theme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkFacility.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkFacility.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkFacility.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // latitude, longitude and radius are REAL NOT NULL here, whereas the event venue
        // coordinates allow NULL.
        _columnsParkFacility.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkFacility.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkFacility.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkFacility.put("is_reservation_active", new TableInfo.Column("is_reservation_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParkFacility.put("is_event_reservation_active", new TableInfo.Column("is_event_reservation_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParkFacility = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParkFacility = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParkFacility = new TableInfo("park_facility", _columnsParkFacility, _foreignKeysParkFacility, _indicesParkFacility);
        final TableInfo _existingParkFacility = TableInfo.read(db, "park_facility");
        if (!_infoParkFacility.equals(_existingParkFacility)) {
          return new RoomOpenHelper.ValidationResult(false, "park_facility(group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal).\n"
                  + " Expected:\n" + _infoParkFacility + "\n"
                  + " Found:\n" + _existingParkFacility);
        }
        // 38 columns are expected; adding a field to the entity without adding it here and in
        // createAllTables fails this check.
        final HashMap<String, TableInfo.Column> _columnsPaymentMethods = new HashMap<String, TableInfo.Column>(38);
        // uid is the key, position 1, and also the column of the unique index checked below.
        _columnsPaymentMethods.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("privateClass", new TableInfo.Column("privateClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("suggestTokenization", new TableInfo.Column("suggestTokenization", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("updated", new TableInfo.Column("updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("isValid", new TableInfo.Column("isValid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("validationStatus", new TableInfo.Column("validationStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("recipient", new TableInfo.Column("recipient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("recipientName", new TableInfo.Column("recipientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("minThreshold", new TableInfo.Column("minThreshold", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("cls", new TableInfo.Column("cls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("psp", new TableInfo.Column("psp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("pspId", new TableInfo.Column("pspId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("maskedPANNumber", new TableInfo.Column("maskedPANNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("cardType", new TableInfo.Column("cardType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("isAutoRechargeable", new TableInfo.Column("isAutoRechargeable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("isDeletable", new TableInfo.Column("isDeletable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("dddSecureTransaction", new TableInfo.Column("dddSecureTransaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("balance", new TableInfo.Column("balance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("bic", new TableInfo.Column("bic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("maskedIBANNumber", new TableInfo.Column("maskedIBANNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("holder", new TableInfo.Column("holder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("deliveryMethod", new TableInfo.Column("deliveryMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("notUsed", new TableInfo.Column("notUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("freeInvoiceMessage", new TableInfo.Column("freeInvoiceMessage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("ssn", new TableInfo.Column("ssn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("bankName", new TableInfo.Column("bankName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("amount", new TableInfo.Column("amount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethods.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethods = new HashSet<TableInfo.ForeignKey>(0);
        // Unlike the earlier tables, this one expects one index.
        final HashSet<TableInfo.Index> _indicesPaymentMethods = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and their sort orders; the file must hold
        // a unique ascending index named index_paymentMethods_uid on uid alone.
        _indicesPaymentMethods.add(new TableInfo.Index("index_paymentMethods_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoPaymentMethods = new TableInfo("paymentMethods", _columnsPaymentMethods, _foreignKeysPaymentMethods, _indicesPaymentMethods);
        final TableInfo _existingPaymentMethods = TableInfo.read(db, "paymentMethods");
        if (!_infoPaymentMethods.equals(_existingPaymentMethods)) {
          return new RoomOpenHelper.ValidationResult(false, "paymentMethods(group.flowbird.mpp.db.entities.PaymentMethodEntity).\n"
                  + " Expected:\n" + _infoPaymentMethods + "\n"
                  + " Found:\n" + _existingPaymentMethods);
        }
        final HashMap<String, TableInfo.Column> _columnsDeliveryMethods = new HashMap<String, TableInfo.Column>(5);
        // uid is NOT NULL but outside the key, position 0, in this table.
        _columnsDeliveryMethods.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // method is the key, position 1, matching PRIMARY KEY(`method`).
        _columnsDeliveryMethods.put("method", new TableInfo.Column("method", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryMethods.put("fee", new TableInfo.Column("fee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryMethods.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryMethods.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeliveryMethods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeliveryMethods = new HashSet<TableInfo.Index>(1);
        // The false flag expects a non-unique index on method, as created by CREATE INDEX without
        // UNIQUE.
        _indicesDeliveryMethods.add(new TableInfo.Index("index_deliveryMethods_method", false, Arrays.asList("method"), Arrays.asList("ASC")));
        final TableInfo _infoDeliveryMethods = new TableInfo("deliveryMethods", _columnsDeliveryMethods, _foreignKeysDeliveryMethods, _indicesDeliveryMethods);
        final TableInfo _existingDeliveryMethods = TableInfo.read(db, "deliveryMethods");
        if (!_infoDeliveryMethods.equals(_existingDeliveryMethods)) {
          return new RoomOpenHelper.ValidationResult(false, "deliveryMethods(group.flowbird.mpp.db.entities.DeliveryMethodEntity).\n"
                  + " Expected:\n" + _infoDeliveryMethods + "\n"
                  + " Found:\n" + _existingDeliveryMethods);
        }
        // Reached only when all eight tables matched, so a valid result covers the whole schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1f4fcd768be916e55a3a4a9ca1e8f5ba", "0f935dbaf952fba8aaa78a3fe482c565");
    // The file name comes from the builder's configuration; with the standard helper a null name
    // gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied through the builder decides which SQLite implementation backs the
    // helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_searches","event","bookmark","vehicle","country","park_facility","paymentMethods","deliveryMethods");
  }

  @Override
  public void clearAllTables() {
    // Clearing may block on disk work, so it is rejected on the main thread unless the builder
    // allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers all eight deletes, so either every table ends up empty or none is
      // changed.
      super.beginTransaction();
      // No foreign keys link these tables, so the order of the deletes doesn't matter.
      _db.execSQL("DELETE FROM `history_searches`");
      _db.execSQL("DELETE FROM `event`");
      _db.execSQL("DELETE FROM `bookmark`");
      _db.execSQL("DELETE FROM `vehicle`");
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `park_facility`");
      _db.execSQL("DELETE FROM `paymentMethods`");
      _db.execSQL("DELETE FROM `deliveryMethods`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits if setTransactionSuccessful was reached and rolls back otherwise,
      // for example when a DELETE throws; it runs in finally so the transaction never stays open.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file so the following VACUUM
      // can reclaim the space the deletes freed; only its side effect matters, so the cursor is
      // closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM can't run inside a transaction, so it is skipped when the caller held an outer
      // transaction and this call ended only a nested level.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReservationDao.class, ReservationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VehicleDao.class, VehicleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountryDao.class, CountryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParkFacilityDao.class, ParkFacilityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentMethodsDao.class, PaymentMethodsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration needs a spec, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so moving between versions relies on migrations added on the
    // builder or on destructive fallback.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      // All accessors lock on this database object, so first-time construction of different DAOs
      // is serialized too.
      synchronized(this) {
        if(_eventDao == null) {
          // Built with this database instance, the same one whose open connection and tracker
          // onOpen set up.
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public ReservationDao reservationDao() {
    if (_reservationDao != null) {
      return _reservationDao;
    } else {
      synchronized(this) {
        if(_reservationDao == null) {
          _reservationDao = new ReservationDao_Impl(this);
        }
        return _reservationDao;
      }
    }
  }

  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public VehicleDao vehicleDao() {
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new VehicleDao_Impl(this);
        }
        return _vehicleDao;
      }
    }
  }

  @Override
  public CountryDao countryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }

  @Override
  public ParkFacilityDao parkFacilityDao() {
    if (_parkFacilityDao != null) {
      return _parkFacilityDao;
    } else {
      synchronized(this) {
        if(_parkFacilityDao == null) {
          _parkFacilityDao = new ParkFacilityDao_Impl(this);
        }
        return _parkFacilityDao;
      }
    }
  }

  @Override
  public PaymentMethodsDao paymentMethodsDao() {
    if (_paymentMethodsDao != null) {
      return _paymentMethodsDao;
    } else {
      synchronized(this) {
        if(_paymentMethodsDao == null) {
          _paymentMethodsDao = new PaymentMethodsDao_Impl(this);
        }
        return _paymentMethodsDao;
      }
    }
  }
}
