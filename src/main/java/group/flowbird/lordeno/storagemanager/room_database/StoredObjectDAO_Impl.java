/*
 * Maps StoredObject rows to and from SQLite for the StoredObjectDAO operations. Three statement
 * adapters built in the constructor handle insert, update and delete by id. They share __bind and
 * __bindString, so columns are always bound in the same order, and each write runs in its own
 * transaction. Every read builds a RoomSQLiteQuery, binds its arguments and passes it to __query,
 * which maps all rows to an array and releases the query. The two date columns pass through
 * Converters in both directions.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.lordeno.storagemanager.StoredObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-generated implementation of {@link StoredObjectDAO} (written in Room 2.6 generated form).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoredObjectDAO_Impl implements StoredObjectDAO {
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<StoredObject> __insertionAdapterOfStoredObject;

	private final EntityDeletionOrUpdateAdapter<StoredObject> __deletionAdapterOfStoredObject;

	private final EntityDeletionOrUpdateAdapter<StoredObject> __updateAdapterOfStoredObject;

	public StoredObjectDAO_Impl(RoomDatabase __db) {
		this.__db = __db;
		// INSERT OR ABORT makes inserting an id that already exists fail with a constraint error
		// instead of overwriting. Because setTransactionSuccessful is then skipped, the insert
		// rolls back.
		this.__insertionAdapterOfStoredObject = new EntityInsertionAdapter<StoredObject>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR ABORT INTO `StoredObject` (`id`,`dataBlockId`,`object`,`type`,`category`,`operator_id`,`creation_date`,`last_modification_date`) VALUES (?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, StoredObject value) {
				__bind(stmt, value);
			}
		};
		this.__deletionAdapterOfStoredObject = new EntityDeletionOrUpdateAdapter<StoredObject>(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM `StoredObject` WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, StoredObject value) {
				__bindString(stmt, 1, value.getId());
			}
		};
		// The update binds all eight columns, then binds the id again as the ninth argument for
		// the WHERE clause, so the row is found by the object's current id. An id with no matching
		// row updates nothing.
		this.__updateAdapterOfStoredObject = new EntityDeletionOrUpdateAdapter<StoredObject>(__db) {
			@Override
			public String createQuery() {
				return "UPDATE OR ABORT `StoredObject` SET `id` = ?,`dataBlockId` = ?,`object` = ?,`type` = ?,`category` = ?,`operator_id` = ?,`creation_date` = ?,`last_modification_date` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, StoredObject value) {
				__bind(stmt, value);
				__bindString(stmt, 9, value.getId());
			}
		};
	}

	// Binds SQL NULL for a null string and the text otherwise. Every string column and query
	// argument in this class goes through it.
	private static void __bindString(SupportSQLiteProgram stmt, int index, String value) {
		if (value == null) {
			stmt.bindNull(index);
		} else {
			stmt.bindString(index, value);
		}
	}

	// Binds positions 1 to 8 in the column order of the INSERT and UPDATE texts, so changing one
	// of those texts means changing this order too. A date for which Converters.dateToTimeStamp
	// returns null is stored as NULL.
	private static void __bind(SupportSQLiteStatement stmt, StoredObject value) {
		__bindString(stmt, 1, value.getId());
		__bindString(stmt, 2, value.getDataBlockId());
		__bindString(stmt, 3, value.getObject());
		__bindString(stmt, 4, value.getType());
		__bindString(stmt, 5, value.getCategory());
		__bindString(stmt, 6, value.getOperatorId());
		final Long _tmp = Converters.dateToTimeStamp(value.getCreationDate());
		if (_tmp == null) {
			stmt.bindNull(7);
		} else {
			stmt.bindLong(7, _tmp);
		}
		final Long _tmp_1 = Converters.dateToTimeStamp(value.getLastModificationDate());
		if (_tmp_1 == null) {
			stmt.bindNull(8);
		} else {
			stmt.bindLong(8, _tmp_1);
		}
	}

	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void insert(StoredObject item) {
		// Each write first checks that it is not inside a suspending transaction. It then wraps
		// the adapter call so that an exception leaves the transaction unmarked and rolled back.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfStoredObject.insert(item);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(StoredObject item) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__updateAdapterOfStoredObject.handle(item);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(StoredObject item) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__deletionAdapterOfStoredObject.handle(item);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public StoredObject fetch(String id) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StoredObject WHERE id = ?", 1);
		__bindString(_statement, 1, id);
		// Shares the list mapping of __query and keeps only the first element. No match gives
		// null.
		final StoredObject[] _result = __query(_statement);
		return _result.length > 0 ? _result[0] : null;
	}

	@Override
	public StoredObject[] fetchAll() {
		return __query(RoomSQLiteQuery.acquire("SELECT * FROM StoredObject;", 0));
	}

	@Override
	public StoredObject[] fetchByOperatorId(String operatorId) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StoredObject WHERE operator_id = ?", 1);
		__bindString(_statement, 1, operatorId);
		return __query(_statement);
	}

	@Override
	public StoredObject[] fetchByOperatorIdAndByType(String operatorId, String type) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StoredObject WHERE operator_id = ? AND type = ?", 2);
		__bindString(_statement, 1, operatorId);
		__bindString(_statement, 2, type);
		return __query(_statement);
	}

	@Override
	public StoredObject[] fetchByType(String[] types) {
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("SELECT * FROM StoredObject WHERE type IN (");
		final int _inputSize = types.length;
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
		int _argIndex = 1;
		for (String _item : types) {
			__bindString(_statement, _argIndex, _item);
			_argIndex ++;
		}
		return __query(_statement);
	}

	// Column positions are looked up once by name and throw if a column is missing; each row then
	// becomes a new StoredObject, with NULL columns read as null. The cursor is closed and the
	// pooled query released in finally, so a statement passed here must not be used after the
	// call.
	private StoredObject[] __query(RoomSQLiteQuery _statement) {
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfDataBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataBlockId");
			final int _cursorIndexOfObject = CursorUtil.getColumnIndexOrThrow(_cursor, "object");
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
			final int _cursorIndexOfOperatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operator_id");
			final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
			final int _cursorIndexOfLastModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modification_date");
			final List<StoredObject> _result = new ArrayList<StoredObject>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final StoredObject _item = new StoredObject();
				_item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
				_item.setDataBlockId(_cursor.isNull(_cursorIndexOfDataBlockId) ? null : _cursor.getString(_cursorIndexOfDataBlockId));
				_item.setObject(_cursor.isNull(_cursorIndexOfObject) ? null : _cursor.getString(_cursorIndexOfObject));
				_item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
				_item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
				_item.setOperatorId(_cursor.isNull(_cursorIndexOfOperatorId) ? null : _cursor.getString(_cursorIndexOfOperatorId));
				// NULL dates stay null before reaching Converters.fromTimeStamp, which receives a
				// boxed Long.
				_item.setCreationDate(Converters.fromTimeStamp(_cursor.isNull(_cursorIndexOfCreationDate) ? null : _cursor.getLong(_cursorIndexOfCreationDate)));
				_item.setLastModificationDate(Converters.fromTimeStamp(_cursor.isNull(_cursorIndexOfLastModificationDate) ? null : _cursor.getLong(_cursorIndexOfLastModificationDate)));
				_result.add(_item);
			}
			return _result.toArray(new StoredObject[0]);
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
