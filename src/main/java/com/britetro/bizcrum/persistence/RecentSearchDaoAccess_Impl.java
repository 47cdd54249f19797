/*
 * Stores and reads recent searches as rows of the RecentSearchV2 table, mapping each
 * RecentSearchV2 object to nine columns and back. Single-row insert, update and delete go through
 * adapters built once in the constructor; the bulk deletes use shared prepared statements that
 * each call acquires, binds, runs and releases. Every write runs in its own transaction on the
 * shared database, and every method first checks that it is not called inside a suspending
 * transaction. The targetRequest JSON value is stored as text through JsonElementConverter, so the
 * write binders and both read loops must agree on column order and conversion.
 */
package com.britetro.bizcrum.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.britetro.bizcrum.util.JsonElementConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchDaoAccess_Impl implements RecentSearchDaoAccess {
  // Database shared by all adapters and prepared statements below; every transaction in this class
  // is begun and ended on it.
  private final RoomDatabase __db;

  // Insert adapter. It uses INSERT OR REPLACE, and the query column has a unique index, so
  // inserting a search whose text already exists deletes the old row and writes the new one
  // instead of failing.
  private final EntityInsertionAdapter<RecentSearchV2> __insertionAdapterOfRecentSearchV2;

  private final EntityDeletionOrUpdateAdapter<RecentSearchV2> __deletionAdapterOfRecentSearchV2;

  private final EntityDeletionOrUpdateAdapter<RecentSearchV2> __updateAdapterOfRecentSearchV2;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldSearchQuery;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchQuery;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldFilteredSearchQuery;

  public RecentSearchDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearchV2 = new EntityInsertionAdapter<RecentSearchV2>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id.
        // For example, inserting id 0 with query "shoes" while row 7 holds "shoes" removes row 7
        // and stores the search under a new, higher id, which is what lets the trimming deletes
        // treat higher ids as newer.
        return "INSERT OR REPLACE INTO `RecentSearchV2` (`id`,`query`,`correctedTextOperator`,`target`,`targetRequest`,`foundIn`,`time`,`superCategory`,`brandType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearchV2 value) {
        // Bind positions 1 to 9 follow the column list in createQuery; reordering either one
        // without the other would write values into the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuery());
        }
        if (value.getCorrectedTextOperator() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCorrectedTextOperator());
        }
        if (value.getTarget() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTarget());
        }
        final String _tmp;
        // The JSON value is converted to text before binding; if the converter returns null, the
        // column is stored as NULL.
        _tmp = JsonElementConverter.INSTANCE.fromJsonToString(value.getTargetRequest());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getFoundIn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFoundIn());
        }
        if (value.getTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTime());
        }
        if (value.getSuperCategory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSuperCategory());
        }
        if (value.getBrandType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBrandType());
        }
      }
    };
    // Delete adapter: it matches on id alone, so the other fields of the passed object are
    // ignored. If no row has that id, nothing is deleted and no error is raised.
    this.__deletionAdapterOfRecentSearchV2 = new EntityDeletionOrUpdateAdapter<RecentSearchV2>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RecentSearchV2` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearchV2 value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecentSearchV2 = new EntityDeletionOrUpdateAdapter<RecentSearchV2>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint conflict, such as changing query to text another row
        // already holds, aborts the statement and throws. Because the exception skips
        // setTransactionSuccessful, the surrounding transaction is rolled back.
        return "UPDATE OR ABORT `RecentSearchV2` SET `id` = ?,`query` = ?,`correctedTextOperator` = ?,`target` = ?,`targetRequest` = ?,`foundIn` = ?,`time` = ?,`superCategory` = ?,`brandType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearchV2 value) {
        // Parameters 1 to 9 set the new values, including id itself, in the same order as the
        // insert binder.
        stmt.bindLong(1, value.getId());
        if (value.getQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuery());
        }
        if (value.getCorrectedTextOperator() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCorrectedTextOperator());
        }
        if (value.getTarget() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTarget());
        }
        final String _tmp;
        _tmp = JsonElementConverter.INSTANCE.fromJsonToString(value.getTargetRequest());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getFoundIn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFoundIn());
        }
        if (value.getTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTime());
        }
        if (value.getSuperCategory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSuperCategory());
        }
        if (value.getBrandType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBrandType());
        }
        // Parameter 10 is the WHERE id; the same id is bound as at parameter 1, so the row is
        // located and keeps its id.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteOldSearchQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only the 10 rows with the highest ids across all categories. For example, with ids
        // 1 to 15 the subquery keeps 6 to 15 and rows 1 to 5 are deleted; with 10 or fewer rows
        // nothing is removed.
        final String _query = "DELETE FROM recentsearchv2 WHERE id NOT IN (SELECT id FROM recentsearchv2 ORDER BY id DESC LIMIT 10)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSearchQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows by exact search text. The unique index means at most one row matches. A
        // NULL argument matches nothing, because `query` = NULL is never true in SQL.
        final String _query = "DELETE FROM RecentSearchV2 WHERE `query` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldFilteredSearchQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Trims one (superCategory, brandType) group to its 5 highest ids and leaves other groups
        // untouched. IS is used instead of = so a NULL brandType matches rows whose brandType is
        // NULL. Example: category 3, brand "x", ids 2, 4, 6, 8, 10, 12 leaves 4 to 12 and deletes
        // 2.
        final String _query = "DELETE FROM recentsearchv2 WHERE superCategory IS (?) AND brandType IS (?) AND id NOT IN (SELECT id FROM recentsearchv2  WHERE superCategory IS (?) AND brandType IS (?) ORDER BY id DESC LIMIT 5)";
        return _query;
      }
    };
  }

  // Empty because JsonElementConverter is called directly in the binders and read loops, not
  // registered as a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertSearchedItem(final RecentSearchV2 recentSearchV2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses its compiled statement. If it throws, endTransaction in finally rolls
      // back because the transaction was never marked successful.
      __insertionAdapterOfRecentSearchV2.insert(recentSearchV2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSearchedItem(final RecentSearchV2 recentSearchV2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecentSearchV2.handle(recentSearchV2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSearchedItem(final RecentSearchV2 recentSearchV2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecentSearchV2.handle(recentSearchV2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldSearchQuery() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after it ends, so
    // the next caller can reuse it; a release skipped on error would force a fresh statement to be
    // compiled.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldSearchQuery.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldSearchQuery.release(_stmt);
    }
  }

  @Override
  public void deleteSearchQuery(final String searchText) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchQuery.acquire();
    // Same null handling as the insert binder, so a null searchText runs the delete with NULL and
    // removes nothing.
    if (searchText == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, searchText);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSearchQuery.release(_stmt);
    }
  }

  @Override
  public void deleteOldFilteredSearchQuery(final long superCategory, final String brandType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldFilteredSearchQuery.acquire();
    // Four parameters: 1 and 2 filter the outer DELETE, and 3 and 4 filter the subquery that picks
    // the 5 rows to keep. Both pairs must get the same values, or rows of one group would be
    // trimmed against another group's newest ids.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, superCategory);
    _argIndex = 2;
    if (brandType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, brandType);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, superCategory);
    _argIndex = 4;
    if (brandType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, brandType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldFilteredSearchQuery.release(_stmt);
    }
  }

  @Override
  public List<RecentSearchV2> getAllRecentSearch(final long superCategory, final String brandType) {
    // Returns every row of one group, in no defined order because there is no ORDER BY.
    // superCategory is a primitive long, so rows with a NULL superCategory are never returned
    // here; a null brandType matches rows with a NULL brandType through IS.
    final String _sql = "SELECT * FROM recentsearchv2 WHERE superCategory IS (?) AND brandType IS (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, superCategory);
    _argIndex = 2;
    if (brandType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brandType);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened outside any transaction; the guard just above applies the same check as
    // in the write methods.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws right
      // away instead of giving wrong values for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfCorrectedTextOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "correctedTextOperator");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfTargetRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "targetRequest");
      final int _cursorIndexOfFoundIn = CursorUtil.getColumnIndexOrThrow(_cursor, "foundIn");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSuperCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "superCategory");
      final int _cursorIndexOfBrandType = CursorUtil.getColumnIndexOrThrow(_cursor, "brandType");
      // The list is sized from the row count; an empty result returns an empty list, never null.
      final List<RecentSearchV2> _result = new ArrayList<RecentSearchV2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecentSearchV2 _item;
        _item = new RecentSearchV2();
        final int _tmpId;
        // id is read with getInt and never checked for NULL, since the column is declared NOT
        // NULL.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpQuery;
        if (_cursor.isNull(_cursorIndexOfQuery)) {
          _tmpQuery = null;
        } else {
          _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        }
        _item.setQuery(_tmpQuery);
        final String _tmpCorrectedTextOperator;
        if (_cursor.isNull(_cursorIndexOfCorrectedTextOperator)) {
          _tmpCorrectedTextOperator = null;
        } else {
          _tmpCorrectedTextOperator = _cursor.getString(_cursorIndexOfCorrectedTextOperator);
        }
        _item.setCorrectedTextOperator(_tmpCorrectedTextOperator);
        final String _tmpTarget;
        if (_cursor.isNull(_cursorIndexOfTarget)) {
          _tmpTarget = null;
        } else {
          _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
        }
        _item.setTarget(_tmpTarget);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTargetRequest)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTargetRequest);
        }
        // The stored text, or null, goes back through the converter to rebuild the JSON value.
        _item.setTargetRequest(JsonElementConverter.INSTANCE.fromStringToJson(_tmp));
        final String _tmpFoundIn;
        if (_cursor.isNull(_cursorIndexOfFoundIn)) {
          _tmpFoundIn = null;
        } else {
          _tmpFoundIn = _cursor.getString(_cursorIndexOfFoundIn);
        }
        _item.setFoundIn(_tmpFoundIn);
        // time and superCategory are read into boxed Long so a NULL column stays null instead of
        // becoming 0.
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpSuperCategory;
        if (_cursor.isNull(_cursorIndexOfSuperCategory)) {
          _tmpSuperCategory = null;
        } else {
          _tmpSuperCategory = _cursor.getLong(_cursorIndexOfSuperCategory);
        }
        _item.setSuperCategory(_tmpSuperCategory);
        final String _tmpBrandType;
        if (_cursor.isNull(_cursorIndexOfBrandType)) {
          _tmpBrandType = null;
        } else {
          _tmpBrandType = _cursor.getString(_cursorIndexOfBrandType);
        }
        _item.setBrandType(_tmpBrandType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecentSearchV2> getAllRecentSearch() {
    // Unfiltered read of every row in every group, with no ORDER BY, using the same row mapping as
    // the filtered read.
    final String _sql = "SELECT * FROM recentsearchv2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfCorrectedTextOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "correctedTextOperator");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfTargetRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "targetRequest");
      final int _cursorIndexOfFoundIn = CursorUtil.getColumnIndexOrThrow(_cursor, "foundIn");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSuperCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "superCategory");
      final int _cursorIndexOfBrandType = CursorUtil.getColumnIndexOrThrow(_cursor, "brandType");
      final List<RecentSearchV2> _result = new ArrayList<RecentSearchV2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecentSearchV2 _item;
        _item = new RecentSearchV2();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpQuery;
        if (_cursor.isNull(_cursorIndexOfQuery)) {
          _tmpQuery = null;
        } else {
          _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        }
        _item.setQuery(_tmpQuery);
        final String _tmpCorrectedTextOperator;
        if (_cursor.isNull(_cursorIndexOfCorrectedTextOperator)) {
          _tmpCorrectedTextOperator = null;
        } else {
          _tmpCorrectedTextOperator = _cursor.getString(_cursorIndexOfCorrectedTextOperator);
        }
        _item.setCorrectedTextOperator(_tmpCorrectedTextOperator);
        final String _tmpTarget;
        if (_cursor.isNull(_cursorIndexOfTarget)) {
          _tmpTarget = null;
        } else {
          _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
        }
        _item.setTarget(_tmpTarget);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTargetRequest)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTargetRequest);
        }
        _item.setTargetRequest(JsonElementConverter.INSTANCE.fromStringToJson(_tmp));
        final String _tmpFoundIn;
        if (_cursor.isNull(_cursorIndexOfFoundIn)) {
          _tmpFoundIn = null;
        } else {
          _tmpFoundIn = _cursor.getString(_cursorIndexOfFoundIn);
        }
        _item.setFoundIn(_tmpFoundIn);
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Long _tmpSuperCategory;
        if (_cursor.isNull(_cursorIndexOfSuperCategory)) {
          _tmpSuperCategory = null;
        } else {
          _tmpSuperCategory = _cursor.getLong(_cursorIndexOfSuperCategory);
        }
        _item.setSuperCategory(_tmpSuperCategory);
        final String _tmpBrandType;
        if (_cursor.isNull(_cursorIndexOfBrandType)) {
          _tmpBrandType = null;
        } else {
          _tmpBrandType = _cursor.getString(_cursorIndexOfBrandType);
        }
        _item.setBrandType(_tmpBrandType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
