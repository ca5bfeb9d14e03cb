/*
 * Implements LastUpdatedApiDao over a RoomDatabase for LastApiUpdateTable, which maps a MasterID
 * string to a LastUpdated string. Both insert methods share one insert adapter and differ only in
 * taking a list or a single object; each runs in its own transaction. The delete clears the table,
 * and the lookup returns at most one row, as an object or null.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnelio.scm.application.data.database.entities.LastUpdatedApiData;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastUpdatedApiDao_Impl implements LastUpdatedApiDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<LastUpdatedApiData> __insertionAdapterOfLastUpdatedApiData;
  private final SharedSQLiteStatement __preparedStmtOfDeleteMasterUrl;
  public LastUpdatedApiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastUpdatedApiData = new EntityInsertionAdapter<LastUpdatedApiData>(__db) {
      @Override
      public String createQuery() {
        // Both columns are text and are bound as NULL when the object's value is null. Under OR
        // REPLACE, writing a MasterID that clashes on a unique column overwrites its previous
        // LastUpdated value.
        return "INSERT OR REPLACE INTO `LastApiUpdateTable` (`MasterID`,`LastUpdated`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastUpdatedApiData value) {
        if (value.getMasterID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMasterID());
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastUpdated());
        }
      }
    };
    this.__preparedStmtOfDeleteMasterUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LastApiUpdateTable";
        return _query;
      }
    };
  }

  @Override
  public void insertApiUpdatedTime(List<LastUpdatedApiData> LastUpdatedApiData) {
    __db.assertNotSuspendingTransaction();
    // The list is stored in one transaction and is rolled back as a whole if any insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastUpdatedApiData.insert(LastUpdatedApiData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateData(LastUpdatedApiData LastUpdatedApiData) {
    __db.assertNotSuspendingTransaction();
    // The single object gets its own transaction through the same adapter, so it commits or rolls
    // back alone.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastUpdatedApiData.insert(LastUpdatedApiData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterUrl() {
    __db.assertNotSuspendingTransaction();
    // The DELETE has no WHERE clause and removes every MasterID entry. The statement is released
    // after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMasterUrl.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMasterUrl.release(_stmt);
    }
  }

  @Override
  public LastUpdatedApiData getALlUpdatedApi(String id) {
    final String _sql = "SELECT * FROM LastApiUpdateTable WHERE MasterID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfMasterID = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterID");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
      final LastUpdatedApiData _result;
      // Only the first row is read. An id with no row returns null, and if several rows shared the
      // id, the others would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new LastUpdatedApiData();
        final String _tmpMasterID;
        _tmpMasterID = _cursor.getString(_cursorIndexOfMasterID);
        _result.setMasterID(_tmpMasterID);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        _result.setLastUpdated(_tmpLastUpdated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even when reading the row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
