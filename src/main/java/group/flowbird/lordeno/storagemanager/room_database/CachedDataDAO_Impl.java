/*
 * Implements the CachedData access interface over a RoomDatabase with explicitly bound SQLite
 * statements. The writes (insert, clear and removeByKeys) each run inside their own transaction,
 * which commits only when the statement finishes without throwing. The reads run a pooled query
 * and map every cursor row into a CachedData through the package-level constructor. They release
 * the cursor and the query in finally. Date columns pass through Converters as epoch milliseconds,
 * and a NULL column becomes a null field.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CachedDataDAO_Impl implements CachedDataDAO {
	private final RoomDatabase __db;

	// Holds the INSERT OR REPLACE statement and the binding of one CachedData's four fields to it,
	// so inserting an existing url overwrites that row.
	private final EntityInsertionAdapter<CachedData> __insertionAdapterOfCachedData;

	// Reusable DELETE statement for clear. It must be acquired before each use and released after
	// it.
	private final SharedSQLiteStatement __preparedStmtOfClear;

	public CachedDataDAO_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfCachedData = new EntityInsertionAdapter<CachedData>(__db) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `CachedData` (`url`,`data`,`expired_date`,`life_date`) VALUES (?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, CachedData value) {
				// Parameters are 1-based and follow the column order of the query above. Null
				// values are bound as SQL NULL rather than skipped.
				if (value.getUrl() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getUrl());
				}
				if (value.getData() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getData());
				}
				// Dates become epoch milliseconds, so a Date at 1,000 ms binds 1000 and a null
				// date binds NULL.
				final Long _tmp;
				_tmp = Converters.dateToTimeStamp(value.getExpiredDate());
				if (_tmp == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, _tmp);
				}
				final Long _tmp_1;
				_tmp_1 = Converters.dateToTimeStamp(value.getLifeDate());
				if (_tmp_1 == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindLong(4, _tmp_1);
				}
			}
		};
		this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM CachedData";
				return _query;
			}
		};
	}

	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void insert(CachedData cachedData) {
		// Throws if called from inside a suspending transaction. setTransactionSuccessful is
		// reached only when the insert does not throw; otherwise endTransaction rolls back.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfCachedData.insert(cachedData);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void clear() {
		__db.assertNotSuspendingTransaction();
		// The shared statement is acquired before the transaction and released in finally, after
		// endTransaction. The next caller can then reuse it even if the delete failed.
		final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfClear.release(_stmt);
		}
	}

	@Override
	public CachedData fetch(String url) {
		final String _sql = "SELECT * FROM CachedData WHERE url = ?";
		// Takes a pooled query with one argument slot. It goes back to the pool in the finally
		// block below.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (url == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, url);
		}
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Each column lookup throws if the result lacks that column, before any row is read.
			final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
			final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
			final int _cursorIndexOfExpiredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_date");
			final int _cursorIndexOfLifeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "life_date");
			final CachedData _result;
			// url is the primary key, so at most one row matches. When no row matches, fetch
			// returns null.
			if (_cursor.moveToFirst()) {
				final String _tmpUrl;
				if (_cursor.isNull(_cursorIndexOfUrl)) {
					_tmpUrl = null;
				} else {
					_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
				}
				final String _tmpData;
				if (_cursor.isNull(_cursorIndexOfData)) {
					_tmpData = null;
				} else {
					_tmpData = _cursor.getString(_cursorIndexOfData);
				}
				final Date _tmpExpiredDate;
				final Long _tmp;
				if (_cursor.isNull(_cursorIndexOfExpiredDate)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getLong(_cursorIndexOfExpiredDate);
				}
				_tmpExpiredDate = Converters.fromTimeStamp(_tmp);
				final Date _tmpLifeDate;
				final Long _tmp_1;
				if (_cursor.isNull(_cursorIndexOfLifeDate)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getLong(_cursorIndexOfLifeDate);
				}
				_tmpLifeDate = Converters.fromTimeStamp(_tmp_1);
				_result = new CachedData(_tmpUrl,_tmpData,_tmpExpiredDate,_tmpLifeDate);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<CachedData> fetchAll() {
		final String _sql = "SELECT * FROM CachedData";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
			final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
			final int _cursorIndexOfExpiredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_date");
			final int _cursorIndexOfLifeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "life_date");
			// The list is sized from the row count and stays empty when the table has no rows.
			final List<CachedData> _result = new ArrayList<CachedData>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final CachedData _item;
				final String _tmpUrl;
				if (_cursor.isNull(_cursorIndexOfUrl)) {
					_tmpUrl = null;
				} else {
					_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
				}
				final String _tmpData;
				if (_cursor.isNull(_cursorIndexOfData)) {
					_tmpData = null;
				} else {
					_tmpData = _cursor.getString(_cursorIndexOfData);
				}
				final Date _tmpExpiredDate;
				final Long _tmp;
				if (_cursor.isNull(_cursorIndexOfExpiredDate)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getLong(_cursorIndexOfExpiredDate);
				}
				_tmpExpiredDate = Converters.fromTimeStamp(_tmp);
				final Date _tmpLifeDate;
				final Long _tmp_1;
				if (_cursor.isNull(_cursorIndexOfLifeDate)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getLong(_cursorIndexOfLifeDate);
				}
				_tmpLifeDate = Converters.fromTimeStamp(_tmp_1);
				_item = new CachedData(_tmpUrl,_tmpData,_tmpExpiredDate,_tmpLifeDate);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public void removeByKeys(final List<String> keyList) {
		__db.assertNotSuspendingTransaction();
		// Builds one placeholder per key, so three keys give DELETE FROM CachedData WHERE url IN
		// (?,?,?). The keys are then bound from index 1 in list order.
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("DELETE FROM CachedData WHERE url IN (");
		final int _inputSize = keyList.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
		int _argIndex = 1;
		for (String _item : keyList) {
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, _item);
			}
			_argIndex ++;
		}
		// Only the execution is wrapped in the transaction. The statement was compiled and bound
		// beforehand.
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
}
