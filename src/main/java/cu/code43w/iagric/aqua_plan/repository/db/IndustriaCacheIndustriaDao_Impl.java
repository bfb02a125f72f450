/*
 * Room data access for the industria table. Writes run through CoroutinesRoom.execute inside an
 * explicit transaction. Reads take pooled RoomSQLiteQuery statements and release them once the
 * cursor is read, and one count is exposed as a Flow that re-runs whenever the table changes. The
 * insertion adapter, the deletion adapter and the two shared statements are built once in the
 * constructor and reused by every call. readRow maps a cursor row to IndustriaCache for both row
 * queries, and countQuery with readCount serve both count methods.
 */
package cu.code43w.iagric.aqua_plan.repository.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class IndustriaCacheIndustriaDao_Impl implements IndustriaCache.IndustriaDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for every addAsync call; it turns each IndustriaCache into one bound
   * INSERT.
   */
  private final EntityInsertionAdapter<IndustriaCache> __insertionAdapterOfIndustriaCache;

  private final EntityDeletionOrUpdateAdapter<IndustriaCache> __deletionAdapterOfIndustriaCache;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncedAsync;

  public IndustriaCacheIndustriaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIndustriaCache = new EntityInsertionAdapter<IndustriaCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid, and any other id
        // is kept as given. OR IGNORE skips a row whose key already exists instead of failing the
        // whole batch, and that row's entry in the returned id list is -1.
        return "INSERT OR IGNORE INTO `industria` (`id`,`apiID`,`reup`,`nombre`,`municipio`,`activa`,`sync`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndustriaCache value) {
        // Binding order follows the column list above. apiID, latitude and longitude are bound as
        // NULL when absent, and activa and sync are stored as 1 or 0.
        stmt.bindLong(1, value.getId());
        if (value.getApiID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getApiID());
        }
        stmt.bindLong(3, value.getReup());
        stmt.bindString(4, value.getNombre());
        stmt.bindString(5, value.getMunicipio());
        stmt.bindLong(6, value.getActiva() ? 1 : 0);
        stmt.bindLong(7, value.getSync() ? 1 : 0);
        if (value.getLatitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLongitude());
        }
      }
    };
    this.__deletionAdapterOfIndustriaCache = new EntityDeletionOrUpdateAdapter<IndustriaCache>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only, so the other fields of the passed item are ignored, and an
        // id that is not in the table deletes nothing without an error.
        return "DELETE FROM `industria` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndustriaCache value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Shared statements compile once; each call acquires one, binds it, runs it and releases it so
    // later calls can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM industria";
      }
    };
    this.__preparedStmtOfUpdateSyncedAsync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters are 1 the sync flag as 1 or 0, 2 apiID, which may be NULL, and 3 the local id
        // that picks the row.
        return "UPDATE industria SET sync = ?, apiID = ? WHERE id = ?";
      }
    };
  }

  /**
   * Inserts the whole array in one transaction and returns one id per element, in array order. For
   * example, two new rows with id 0 come back as their two new rowids.
   */
  @Override
  public Object addAsync(final IndustriaCache[] industria,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // The transaction makes the batch all or nothing. If a bind or insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row already
        // written.
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfIndustriaCache.insertAndReturnIdsList(industria);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes one row in its own transaction, matched by item.id through the deletion adapter.
   */
  @Override
  public Object deleteAsync(final IndustriaCache item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfIndustriaCache.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final IndustriaCache[] industrias,
      final Continuation<? super Unit> continuation) {
    // Runs the interface's default updateAll inside withTransaction, so every DAO call that body
    // makes joins one transaction and is rolled back together if one of them throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> IndustriaCache.IndustriaDao.DefaultImpls.updateAll(IndustriaCacheIndustriaDao_Impl.this, industrias, __cont), continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in finally after it
        // ends, so it goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets sync and apiID on the row with the given local id. A null apiID clears it, and an id with
   * no row changes nothing and raises no error.
   */
  @Override
  public Object updateSyncedAsync(final long id, final boolean sync, final Long apiID,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All three parameters are bound before the transaction begins; the statement is released
        // only after the transaction has ended.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncedAsync.acquire();
        _stmt.bindLong(1, sync ? 1 : 0);
        if (apiID == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindLong(2, apiID);
        }
        _stmt.bindLong(3, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSyncedAsync.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The Flow re-reads the count each time Room reports the industria table as changed. Its one
   * statement serves every emission, so it is released only in finalize, not after each read.
   */
  @Override
  public Flow<Integer> countSyncedAsyncUpdates(final boolean sync) {
    final RoomSQLiteQuery _statement = countQuery(sync);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"industria"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return readCount(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot count. The statement is released right after the single read, and the cancellation
   * signal lets a running query stop when the coroutine is cancelled.
   */
  @Override
  public Object countSyncedAsync(final boolean sync, final Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = countQuery(sync);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        try {
          return readCount(_statement);
        } finally {
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every row whose sync flag matches. The list is sized to the cursor's row count and is
   * empty, never null, when nothing matches.
   */
  @Override
  public Object getSyncedAsync(final boolean sync,
      final Continuation<? super List<IndustriaCache>> continuation) {
    final String _sql = "SELECT * FROM industria WHERE sync = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, sync ? 1 : 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<IndustriaCache>>() {
      @Override
      public List<IndustriaCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<IndustriaCache> _result = new ArrayList<IndustriaCache>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns null when no row has this id. Since id is the key, at most one row matches, so only
   * the first row is read.
   */
  @Override
  public Object getByID(final long id, final Continuation<? super IndustriaCache> continuation) {
    final String _sql = "SELECT * FROM industria WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<IndustriaCache>() {
      @Override
      public IndustriaCache call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? readRow(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Binds the flag as 1 or 0. The caller owns the returned statement and must release it, or keep
   * it while it is still being reused.
   */
  private static RoomSQLiteQuery countQuery(final boolean sync) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM industria WHERE sync = ?", 1);
    _statement.bindLong(1, sync ? 1 : 0);
    return _statement;
  }

  /**
   * Closes only the cursor and leaves the statement to the caller, because the Flow reuses it.
   * COUNT(*) gives one row, so the 0 fallback applies only to an empty or NULL result.
   */
  private Integer readCount(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Column indexes are looked up by name, so the column order of SELECT * does not matter, and a
   * missing column throws. Nullable columns are tested with isNull first so that apiID stays null
   * instead of being read as 0.
   */
  private static IndustriaCache readRow(final Cursor _cursor) {
    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _apiID = CursorUtil.getColumnIndexOrThrow(_cursor, "apiID");
    final int _latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
    final int _longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
    return new IndustriaCache(
        _cursor.getLong(_id),
        _cursor.isNull(_apiID) ? null : _cursor.getLong(_apiID),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "reup")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "nombre")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "municipio")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "activa")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sync")) != 0,
        _cursor.isNull(_latitude) ? null : _cursor.getString(_latitude),
        _cursor.isNull(_longitude) ? null : _cursor.getString(_longitude));
  }

  /**
   * No type converters are needed, because every column maps directly to a long, an int or a
   * string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
