/*
 * Defines the Room database, at schema version 4, that holds the single RecentSearchV2 table, and
 * hands out its DAO. createOpenHelper gives RoomOpenHelper a delegate that creates, drops and
 * validates that table and passes lifecycle events on to registered callbacks; the open helper
 * itself comes from the configured factory. The invalidation tracker watches the same table, and
 * daoAccess builds one RecentSearchDaoAccess_Impl per database instance on first use.
 */
package com.britetro.bizcrum.persistence;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentlySearchedDB_Impl extends RecentlySearchedDB {
  // volatile so the unlocked read in daoAccess sees a fully constructed instance published by
  // another thread.
  private volatile RecentSearchDaoAccess _recentSearchDaoAccess;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version; opening a file stored at another version goes through the migration
    // path around onPreMigrate and onPostMigrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchV2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT, `correctedTextOperator` TEXT, `target` TEXT, `targetRequest` TEXT, `foundIn` TEXT, `time` INTEGER, `superCategory` INTEGER, `brandType` TEXT)");
        // The unique index on query is what makes the DAO's INSERT OR REPLACE replace an existing
        // row with the same search text. Under SQLite rules several NULL queries can still
        // coexist.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecentSearchV2_query` ON `RecentSearchV2` (`query`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema identity hash, the same string passed as the identity argument below,
        // so a later open can tell whether the stored schema matches this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e40073273ebb30dec8666d08021ecb9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table is dropped first, then every callback is told a destructive migration
        // happened.
        _db.execSQL("DROP TABLE IF EXISTS `RecentSearchV2`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and callbacks run, so both see
        // the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected schema must mirror the CREATE TABLE above exactly: id is the only NOT NULL
        // column and the sole primary key column at position 1, and the unique query index is
        // included.
        final HashMap<String, TableInfo.Column> _columnsRecentSearchV2 = new HashMap<String, TableInfo.Column>(9);
        _columnsRecentSearchV2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchV2.put("query", new TableInfo.Column("query", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchV2.put("correctedTextOperator", new TableInfo.Column("correctedTextOperator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchV2.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchV2.put("targetRequest", new TableInfo.Column("targetRequest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchV2.put("foundIn", new TableInfo.Column("foundIn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchV2.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchV2.put("superCategory", new TableInfo.Column("superCategory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearchV2.put("brandType", new TableInfo.Column("brandType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearchV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearchV2 = new HashSet<TableInfo.Index>(1);
        _indicesRecentSearchV2.add(new TableInfo.Index("index_RecentSearchV2_query", true, Arrays.asList("query"), Arrays.asList("ASC")));
        final TableInfo _infoRecentSearchV2 = new TableInfo("RecentSearchV2", _columnsRecentSearchV2, _foreignKeysRecentSearchV2, _indicesRecentSearchV2);
        final TableInfo _existingRecentSearchV2 = TableInfo.read(_db, "RecentSearchV2");
        // Any difference in columns, keys or indices fails validation; the message shows the
        // expected and found descriptions for comparison.
        if (! _infoRecentSearchV2.equals(_existingRecentSearchV2)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentSearchV2(com.britetro.bizcrum.persistence.RecentSearchV2).\n"
                  + " Expected:\n" + _infoRecentSearchV2 + "\n"
                  + " Found:\n" + _existingRecentSearchV2);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0e40073273ebb30dec8666d08021ecb9", "492c30b60dbec64d29c25d4e9d7d4a0b");
    // The helper is built from the context and name in the passed configuration, with the
    // RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views; only RecentSearchV2 is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentSearchV2");
  }

  @Override
  public void clearAllTables() {
    // Deletes all rows in a transaction, then runs a full WAL checkpoint and VACUUM to shrink the
    // file. VACUUM runs only when no outer transaction is still open, since SQLite cannot vacuum
    // inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecentSearchV2`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO type to its empty converter list.
    _typeConvertersMap.put(RecentSearchDaoAccess.class, RecentSearchDaoAccess_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are defined, so a version change depends on migrations given in the
    // configuration.
    return Arrays.asList();
  }

  @Override
  public RecentSearchDaoAccess daoAccess() {
    // Fast path without locking; the null check is repeated inside the lock so two threads racing
    // here still create only one DAO.
    if (_recentSearchDaoAccess != null) {
      return _recentSearchDaoAccess;
    } else {
      synchronized(this) {
        if(_recentSearchDaoAccess == null) {
          _recentSearchDaoAccess = new RecentSearchDaoAccess_Impl(this);
        }
        return _recentSearchDaoAccess;
      }
    }
  }
}
