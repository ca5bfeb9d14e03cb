/*
 * Implements LabelDAO over a RoomDatabase for LabelTable, whose rows hold nine nullable text
 * columns, LanguageCode among them. The constructor prepares an insert adapter and a shared
 * full-table DELETE, and inserts and deletes each run in their own transaction. Reads filter by
 * language code alone. Every field is bound and read as a nullable string, so any column of a
 * returned label may be null.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnelio.scm.application.data.database.entities.LabelData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LabelDAO_Impl implements LabelDAO {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<LabelData> __insertionAdapterOfLabelData;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLabels;
  public LabelDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLabelData = new EntityInsertionAdapter<LabelData>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders match the nine listed columns in order. The bind method below must
        // fill positions 1 to 9 in this same order, or values land in the wrong columns. OR
        // REPLACE overwrites any stored row that clashes on a unique column.
        return "INSERT OR REPLACE INTO `LabelTable` (`ControlGuId`,`ControlId`,`ControlText`,`ControlTitle`,`ControlPlaceHolder`,`LanguageCode`,`ModuleGuId`,`LastUpdated`,`ErrorMessage`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LabelData value) {
        // Every field follows the same rule: null is bound as SQL NULL and anything else as text,
        // so no field is required at this layer.
        if (value.getControlGuId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getControlGuId());
        }
        if (value.getControlId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getControlId());
        }
        if (value.getControlText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getControlText());
        }
        if (value.getControlTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getControlTitle());
        }
        if (value.getControlPlaceholder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getControlPlaceholder());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLanguageCode());
        }
        if (value.getModuleGuId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModuleGuId());
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastUpdated());
        }
        if (value.getErrorMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getErrorMessage());
        }
      }
    };
    this.__preparedStmtOfDeleteAllLabels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LabelTable";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdateLabels(ArrayList<LabelData> labelData) {
    __db.assertNotSuspendingTransaction();
    // All labels in the list go in one transaction, and one failing row rolls back the whole
    // batch. A deleteAllLabels call followed by this insert makes two separate transactions, and a
    // reader in between sees an empty table.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLabelData.insert(labelData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllLabels() {
    __db.assertNotSuspendingTransaction();
    // The DELETE has no WHERE clause, so labels of every language are removed, not just one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLabels.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLabels.release(_stmt);
    }
  }

  @Override
  public List<LabelData> getAllLabelsByLanguageCode(String languageCode) {
    // SQLite compares column names case-insensitively, so languageCode matches the LanguageCode
    // column.
    final String _sql = "SELECT * FROM LabelTable where languageCode= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as SQL NULL. Since = NULL is never true, the query then returns no rows
    // and the method returns an empty list.
    if (languageCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // All nine column indexes are resolved once before the loop. If the result lacks any of
      // these names, getColumnIndexOrThrow throws and no list is returned.
      final int _cursorIndexOfControlGuId = CursorUtil.getColumnIndexOrThrow(_cursor, "ControlGuId");
      final int _cursorIndexOfControlId = CursorUtil.getColumnIndexOrThrow(_cursor, "ControlId");
      final int _cursorIndexOfControlText = CursorUtil.getColumnIndexOrThrow(_cursor, "ControlText");
      final int _cursorIndexOfControlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ControlTitle");
      final int _cursorIndexOfControlPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "ControlPlaceHolder");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "LanguageCode");
      final int _cursorIndexOfModuleGuId = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleGuId");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "ErrorMessage");
      // The list is presized to the row count. For example, three stored rows with the requested
      // code give a list of three items, in the order SQLite returns them.
      final List<LabelData> _result = new ArrayList<LabelData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LabelData _item;
        _item = new LabelData();
        final String _tmpControlGuId;
        // Each column is read with getString, so a NULL cell becomes a null field on the
        // LabelData.
        _tmpControlGuId = _cursor.getString(_cursorIndexOfControlGuId);
        _item.setControlGuId(_tmpControlGuId);
        final String _tmpControlId;
        _tmpControlId = _cursor.getString(_cursorIndexOfControlId);
        _item.setControlId(_tmpControlId);
        final String _tmpControlText;
        _tmpControlText = _cursor.getString(_cursorIndexOfControlText);
        _item.setControlText(_tmpControlText);
        final String _tmpControlTitle;
        _tmpControlTitle = _cursor.getString(_cursorIndexOfControlTitle);
        _item.setControlTitle(_tmpControlTitle);
        final String _tmpControlPlaceholder;
        _tmpControlPlaceholder = _cursor.getString(_cursorIndexOfControlPlaceholder);
        _item.setControlPlaceholder(_tmpControlPlaceholder);
        final String _tmpLanguageCode;
        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        _item.setLanguageCode(_tmpLanguageCode);
        final String _tmpModuleGuId;
        _tmpModuleGuId = _cursor.getString(_cursorIndexOfModuleGuId);
        _item.setModuleGuId(_tmpModuleGuId);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        _item.setLastUpdated(_tmpLastUpdated);
        final String _tmpErrorMessage;
        _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        _item.setErrorMessage(_tmpErrorMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
