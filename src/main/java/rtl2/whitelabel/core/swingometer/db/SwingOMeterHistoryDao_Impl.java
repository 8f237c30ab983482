/*
 * Implements the swing-o-meter history DAO over the Room database: insert writes one row inside a
 * transaction, and three reads return RxJava Singles built with RxRoom.createSingle. Each read
 * binds its query arguments when the method is called but opens the cursor only when the Single is
 * subscribed. It then maps every row to a SwingOMeterHistoryModel and closes the cursor in a
 * finally block. The pooled statement is released only when the callable is finalized.
 */
package rtl2.whitelabel.core.swingometer.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SwingOMeterHistoryDao_Impl implements SwingOMeterHistoryDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<SwingOMeterHistoryModel> insertionAdapter;

  public SwingOMeterHistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SwingOMeterHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns a second insert for the same meter into an overwrite: inserting
        // id 5 with 0.5 and then id 5 with -0.2 leaves one row holding -0.2.
        return "INSERT OR REPLACE INTO `SwingOMeterHistory` (`swing_o_meter_id`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SwingOMeterHistoryModel value) {
        // Binding indexes start at 1 and follow the column order in the query above.
        stmt.bindLong(1, value.getSwingOMeterId());
        stmt.bindDouble(2, value.getValue());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final SwingOMeterHistoryModel historyModel) {
    // Blocks on the caller's thread; if the insert throws, setTransactionSuccessful is never
    // reached, so endTransaction rolls the write back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Because swing_o_meter_id is the table's single INTEGER primary key, SQLite uses it as the
      // row id, so the returned value equals the meter id.
      long _result = insertionAdapter.insertAndReturnId(historyModel);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Single<SwingOMeterHistoryModel> getHistoryModelBySwingOMeterId(final int somId) {
    final String _sql = "SELECT * FROM SwingOMeterHistory WHERE swing_o_meter_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, somId);
    // Nothing runs until subscription, and each subscription reruns the query with the statement
    // already bound.
    return RxRoom.createSingle(new Callable<SwingOMeterHistoryModel>() {
      @Override
      public SwingOMeterHistoryModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfSwingOMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "swing_o_meter_id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final SwingOMeterHistoryModel _result;
          // The primary key allows at most one match, so only the first row is read; when there is
          // none, the Single fails with EmptyResultSetException instead of emitting null.
          if (_cursor.moveToFirst()) {
            _result = new SwingOMeterHistoryModel();
            _result.setSwingOMeterId(_cursor.getInt(_cursorIndexOfSwingOMeterId));
            _result.setValue(_cursor.getFloat(_cursorIndexOfValue));
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing the statement here, rather than after the first run, keeps it usable for
        // repeated subscriptions.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SwingOMeterHistoryModel>> getHistoryModelBySwingOMeterIdIfFound(final int somId) {
    final String _sql = "SELECT * FROM SwingOMeterHistory WHERE swing_o_meter_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, somId);
    return RxRoom.createSingle(new Callable<List<SwingOMeterHistoryModel>>() {
      @Override
      public List<SwingOMeterHistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfSwingOMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "swing_o_meter_id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // The list is sized from the cursor's row count so that it does not grow while filling.
          final List<SwingOMeterHistoryModel> _result = new ArrayList<SwingOMeterHistoryModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SwingOMeterHistoryModel _item;
            _item = new SwingOMeterHistoryModel();
            _item.setSwingOMeterId(_cursor.getInt(_cursorIndexOfSwingOMeterId));
            _item.setValue(_cursor.getFloat(_cursorIndexOfValue));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SwingOMeterHistoryModel>> getAllSwingOMeterHistory() {
    // There is no ORDER BY, so the query does not fix the order of the returned rows.
    final String _sql = "SELECT * FROM SwingOMeterHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SwingOMeterHistoryModel>>() {
      @Override
      public List<SwingOMeterHistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfSwingOMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "swing_o_meter_id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<SwingOMeterHistoryModel> _result = new ArrayList<SwingOMeterHistoryModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SwingOMeterHistoryModel _item;
            _item = new SwingOMeterHistoryModel();
            _item.setSwingOMeterId(_cursor.getInt(_cursorIndexOfSwingOMeterId));
            _item.setValue(_cursor.getFloat(_cursorIndexOfValue));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
