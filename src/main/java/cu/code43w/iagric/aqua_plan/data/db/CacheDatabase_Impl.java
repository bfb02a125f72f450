/*
 * Backs the Room database that caches rows of the single industria table at schema version 1.
 * createOpenHelper builds the SQLite open helper, whose callback creates, drops, opens and
 * validates that table. createInvalidationTracker tells Room which table to watch, clearAllTables
 * wipes the data, and industriaDao lazily builds one DAO bound to this database. onOpen stores the
 * database and starts invalidation tracking before any user callback runs, and DAO queries and
 * observers rely on that having happened.
 */
package cu.code43w.iagric.aqua_plan.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cu.code43w.iagric.aqua_plan.repository.db.IndustriaCache;
import cu.code43w.iagric.aqua_plan.repository.db.IndustriaCacheIndustriaDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CacheDatabase_Impl extends CacheDatabase {
  /**
   * The field is volatile so the unlocked null check in industriaDao sees a fully built DAO that
   * another thread published.
   */
  private volatile IndustriaCache.IndustriaDao _industriaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The two hash strings after the delegate let Room tell
    // whether the file on disk was created from this same schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These constraints must match onValidateSchema exactly. id is the autoincrement primary
        // key, apiID, latitude and longitude may be null, and every other column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `industria` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiID` INTEGER, `reup` INTEGER NOT NULL, `nombre` TEXT NOT NULL, `municipio` TEXT NOT NULL, `activa` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `latitude` TEXT, `longitude` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to RoomOpenHelper, so a later open can
        // compare the two. INSERT OR REPLACE overwrites the row with id 42 instead of adding a
        // duplicate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b90bf958c8ceddab36eb3a0ce412ef2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration. All cached industria rows are lost here, and registered
        // callbacks are then told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `industria`");
        // mCallbacks can be null, hence the guard, which is repeated in onCreate and onOpen.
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
        // mDatabase and the invalidation tracker must be set before user callbacks run, so that
        // callbacks which query or observe tables work.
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
        // Builds the expected description of industria and compares it with what SQLite reports.
        // Each Column takes the name, type, not-null flag, primary-key position, default value and
        // origin; only id has primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsIndustriaEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsIndustriaEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndustriaEntity.put("apiID", new TableInfo.Column("apiID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndustriaEntity.put("reup", new TableInfo.Column("reup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndustriaEntity.put("nombre", new TableInfo.Column("nombre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndustriaEntity.put("municipio", new TableInfo.Column("municipio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndustriaEntity.put("activa", new TableInfo.Column("activa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndustriaEntity.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndustriaEntity.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIndustriaEntity.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndustriaEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndustriaEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIndustriaEntity = new TableInfo("industria", _columnsIndustriaEntity, _foreignKeysIndustriaEntity, _indicesIndustriaEntity);
        final TableInfo _existingIndustriaEntity = TableInfo.read(_db, "industria");
        // Any difference, such as a missing column or a changed type or nullability, fails
        // validation. The message then prints the expected and found layouts side by side.
        if (!_infoIndustriaEntity.equals(_existingIndustriaEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "industria(cu.code43w.iagric.aqua_plan.repository.db.IndustriaCache).\n"
                  + " Expected:\n" + _infoIndustriaEntity + "\n"
                  + " Found:\n" + _existingIndustriaEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3b90bf958c8ceddab36eb3a0ce412ef2", "eda8f26f76aab917cec245c4dd70b67e");
    // The file name comes from the builder configuration. A null name gives an in-memory database
    // in SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory picks the actual SQLite implementation, and the callback above is
    // attached to every open it performs.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps stay empty and only
    // industria is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "industria");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the DELETE, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE commits only if setTransactionSuccessful is reached; an exception rolls it back
      // in endTransaction.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `industria`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file.
      // The query cursor is closed at once because only its side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction that
      // the caller began is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO implementation reports which type converters it needs, and Room checks them against
    // the converters given to the builder.
    _typeConvertersMap.put(IndustriaCache.IndustriaDao.class, IndustriaCacheIndustriaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public IndustriaCache.IndustriaDao industriaDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // check inside synchronized stops two threads from each creating one.
    if (_industriaDao != null) {
      return _industriaDao;
    } else {
      synchronized(this) {
        if(_industriaDao == null) {
          _industriaDao = new IndustriaCacheIndustriaDao_Impl(this);
        }
        return _industriaDao;
      }
    }
  }
}
