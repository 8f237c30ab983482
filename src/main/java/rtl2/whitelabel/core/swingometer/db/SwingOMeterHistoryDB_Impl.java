/*
 * Sets up the Room database that stores one SwingOMeterHistory row per swing-o-meter: a non-null
 * integer id as the primary key and a non-null REAL value. createOpenHelper gives Room a delegate
 * that creates, drops and validates that table at schema version 2, then builds the SQLite open
 * helper from the supplied configuration. createInvalidationTracker watches the same table so that
 * observers learn of writes. The DAO is created lazily once and shared, and clearAllTables empties
 * the table and then compacts the file.
 */
package rtl2.whitelabel.core.swingometer.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

public final class SwingOMeterHistoryDB_Impl extends SwingOMeterHistoryDB {
  private volatile SwingOMeterHistoryDao dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The first string after the delegate must match the value that createAllTables writes into
    // room_master_table; RoomOpenHelper compares it with the stored value on open to decide
    // whether the file's schema matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // The primary key on swing_o_meter_id allows one row per meter, which the DAO's INSERT OR
        // REPLACE relies on to overwrite a previous value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SwingOMeterHistory` (`swing_o_meter_id` INTEGER NOT NULL, `value` REAL NOT NULL, PRIMARY KEY(`swing_o_meter_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a45fb1eab955c80c14e451f72fdc38b')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SwingOMeterHistory`");
        // Registered callbacks are told only after the table is gone, and only when a callback
        // list was supplied.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialised and before the callbacks run, so
        // both work against the database that was just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Builds the expected table: swing_o_meter_id at primary-key position 1, and value at 0,
        // meaning it is not part of the key, with no foreign keys or indices. This is compared
        // with what TableInfo.read finds in the file, and any difference yields a failed result
        // listing both.
        final HashMap<String, TableInfo.Column> _columnsSwingOMeterHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsSwingOMeterHistory.put("swing_o_meter_id", new TableInfo.Column("swing_o_meter_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSwingOMeterHistory.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSwingOMeterHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSwingOMeterHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSwingOMeterHistory = new TableInfo("SwingOMeterHistory", _columnsSwingOMeterHistory, _foreignKeysSwingOMeterHistory, _indicesSwingOMeterHistory);
        final TableInfo _existingSwingOMeterHistory = TableInfo.read(_db, "SwingOMeterHistory");
        if (! _infoSwingOMeterHistory.equals(_existingSwingOMeterHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "SwingOMeterHistory(rtl2.whitelabel.core.swingometer.db.SwingOMeterHistoryModel).\n"
                  + " Expected:\n" + _infoSwingOMeterHistory + "\n"
                  + " Found:\n" + _existingSwingOMeterHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9a45fb1eab955c80c14e451f72fdc38b", "5176390d8fa7e30d29ad71ff0199d5d3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only SwingOMeterHistory is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SwingOMeterHistory");
  }

  @Override
  public void clearAllTables() {
    // Runs blocking on the caller's thread, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SwingOMeterHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs after the transaction ends so that the deletions reach the main
      // file; VACUUM is skipped while an outer transaction is still open, because SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both this set and the list below are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SwingOMeterHistoryDao.class, SwingOMeterHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SwingOMeterHistoryDao swingOMeterHistoryDao() {
    // Double-checked locking: the volatile field lets the fast path skip the lock once the DAO is
    // set, and the second check inside the lock keeps two threads from each creating one.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new SwingOMeterHistoryDao_Impl(this);
        }
        return dao;
      }
    }
  }
}
