/*
 * Implements HideShowDAO over a RoomDatabase for the HideShowData table, where each row pairs a
 * feature id and name with a boolean Status. An insert adapter and a shared DELETE are built once
 * in the constructor. The insert and the delete each run in their own transaction, and getAll maps
 * every cursor row back into a HideShowData.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnelio.scm.application.data.database.entities.HideShowData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HideShowDAO_Impl implements HideShowDAO {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<HideShowData> __insertionAdapterOfHideShowData;
  private final SharedSQLiteStatement __preparedStmtOfDelete;
  public HideShowDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHideShowData = new EntityInsertionAdapter<HideShowData>(__db) {
      @Override
      public String createQuery() {
        // FeatureId has no nullif, so it is stored exactly as given. A row that clashes on a
        // unique column is replaced, so inserting the same feature again overwrites its name and
        // status if FeatureId is the key.
        return "INSERT OR REPLACE INTO `HideShowData` (`FeatureId`,`FeatureName`,`Status`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HideShowData value) {
        stmt.bindLong(1, value.getFeatureId());
        if (value.getFeatureName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFeatureName());
        }
        final int _tmp;
        // Status is stored as an integer: true becomes 1 and false becomes 0.
        _tmp = value.getStatus() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HideShowData";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdateHideShowData(ArrayList<HideShowData> dataArrayList) {
    __db.assertNotSuspendingTransaction();
    // The list is written in one transaction, so either every item is stored or, if one insert
    // throws, none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHideShowData.insert(dataArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The DELETE has no WHERE clause and removes every feature row. The shared statement is reused
    // across calls and released after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<HideShowData> getAll() {
    final String _sql = "SELECT * FROM HideShowData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "FeatureId");
      final int _cursorIndexOfFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "FeatureName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      // An empty table yields an empty list, never null.
      final List<HideShowData> _result = new ArrayList<HideShowData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HideShowData _item;
        _item = new HideShowData();
        final int _tmpFeatureId;
        _tmpFeatureId = _cursor.getInt(_cursorIndexOfFeatureId);
        _item.setFeatureId(_tmpFeatureId);
        final String _tmpFeatureName;
        _tmpFeatureName = _cursor.getString(_cursorIndexOfFeatureName);
        _item.setFeatureName(_tmpFeatureName);
        final boolean _tmpStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatus);
        // Any nonzero Status reads as true: a stored 1 gives true and 0 gives false.
        _tmpStatus = _tmp != 0;
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}
