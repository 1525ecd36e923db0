/*
 * Implements FeedObjectDAO with Room against the feeds table. Three statement helpers are built
 * once in the constructor against the shared RoomDatabase. insertAll, updateAllFeedsAsOlds and
 * deleteAll reuse them, each running its write inside its own transaction. getAll reads every row
 * through a cursor into new FeedObject instances. The column order id, icon, text, name, status,
 * available, selected is shared by the bind methods, the cursor reads and the FeedObject
 * constructor call, so a schema change must update all of them together.
 */
package com.rennomex.repository.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rennomex.repository.objects.FeedObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedObjectDAO_Impl implements FeedObjectDAO {
  private final RoomDatabase __db;

  // Binds one FeedObject per row and can take a whole list in a single call.
  private final EntityInsertionAdapter<FeedObject> __insertionAdapterOfFeedObject;

  // Binds placeholders 1 to 7 as new values and placeholder 8 as the WHERE key.
  private final EntityDeletionOrUpdateAdapter<FeedObject> __updateAdapterOfFeedObject;

  // Pooled statement: it must be acquired before use and released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FeedObjectDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedObject = new EntityInsertionAdapter<FeedObject>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint such as a repeated key
        // replaces the existing row instead of raising an error, so inserting the same id twice
        // leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `feeds` (`id`,`icon`,`text`,`name`,`status`,`available`,`selected`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedObject value) {
        // Nullable string columns bind SQL NULL explicitly rather than passing null to bindString.
        // Indices 1 to 7 follow the column list in the query.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIcon());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        // name is a primitive long, so it is bound without a null check and is never written as
        // NULL by this statement.
        stmt.bindLong(4, value.getName());
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getAvailable() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvailable());
        }
        if (value.getSelected() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSelected());
        }
      }
    };
    this.__updateAdapterOfFeedObject = new EntityDeletionOrUpdateAdapter<FeedObject>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 set the values and placeholder 8 selects the row. Both id values
        // come from the same getId(), so the key itself does not change through this statement.
        return "UPDATE OR REPLACE `feeds` SET `id` = ?,`icon` = ?,`text` = ?,`name` = ?,`status` = ?,`available` = ?,`selected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedObject value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIcon());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        stmt.bindLong(4, value.getName());
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getAvailable() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvailable());
        }
        if (value.getSelected() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSelected());
        }
        // Because id = NULL is never true in SQL, a FeedObject with a null id updates no row.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of feeds is removed.
        final String _query = "DELETE FROM feeds";
        return _query;
      }
    };
  }

  // No type converters are needed, because every column maps directly to a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<FeedObject> feedObjects) {
    // Fails fast if called inside a suspending transaction, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedObject.insert(feedObjects);
      // setTransactionSuccessful is reached only if the whole insert succeeds. If any item throws,
      // endTransaction in finally rolls back the batch, so either every item in feedObjects is
      // written or none is.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllFeedsAsOlds(final FeedObject feedObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the row whose id equals feedObject.getId() is changed. When no row matches, zero rows
      // are affected and no error is raised.
      __updateAdapterOfFeedObject.handle(feedObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<FeedObject> getAll() {
    final String _sql = "SELECT * FROM feeds";
    // The argument count is 0 because the query has no placeholders. The pooled query object is
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory, and the null argument means there
    // is no cancellation signal. The cursor is read directly and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by name before the loop. getColumnIndexOrThrow throws if
      // a column is missing, for example when the table schema does not match.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      // Presized to the row count. An empty table yields an empty list, never null.
      final List<FeedObject> _result = new ArrayList<FeedObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedObject _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final long _tmpName;
        // name is read without an isNull check, matching its non-null long binding on write.
        _tmpName = _cursor.getLong(_cursorIndexOfName);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpAvailable;
        if (_cursor.isNull(_cursorIndexOfAvailable)) {
          _tmpAvailable = null;
        } else {
          _tmpAvailable = _cursor.getString(_cursorIndexOfAvailable);
        }
        final String _tmpSelected;
        if (_cursor.isNull(_cursorIndexOfSelected)) {
          _tmpSelected = null;
        } else {
          _tmpSelected = _cursor.getString(_cursorIndexOfSelected);
        }
        // The arguments follow the table's column order, with name passed as the long read above.
        _item = new FeedObject(_tmpId,_tmpIcon,_tmpText,_tmpName,_tmpStatus,_tmpAvailable,_tmpSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
