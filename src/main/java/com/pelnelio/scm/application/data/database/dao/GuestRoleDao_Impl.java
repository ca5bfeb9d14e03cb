/*
 * Implements GuestRoleDao over a RoomDatabase for the GuestRole table, whose rows carry a numeric
 * RoleID and a nullable RoleName. The constructor prepares one insert adapter and two shared
 * DELETE statements, one for the whole table and one keyed by id. Writes run inside a transaction,
 * and reads copy cursor rows into new GuestRole objects. getRoles and getRoleById use the same row
 * mapping and differ only in the WHERE clause and its bound argument.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnelio.scm.application.data.database.entities.GuestRole;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GuestRoleDao_Impl implements GuestRoleDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<GuestRole> __insertionAdapterOfGuestRole;
  private final SharedSQLiteStatement __preparedStmtOfDeleteRoles;
  private final SharedSQLiteStatement __preparedStmtOfDeleteRoleById;
  public GuestRoleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGuestRole = new EntityInsertionAdapter<GuestRole>(__db) {
      @Override
      public String createQuery() {
        // RoleID is bound exactly as given, with no nullif, so a role id of 0 is stored as 0.
        // Under OR REPLACE, a row that clashes on a unique column is overwritten rather than
        // rejected.
        return "INSERT OR REPLACE INTO `GuestRole` (`RoleID`,`RoleName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuestRole value) {
        stmt.bindLong(1, value.getRoleID());
        if (value.getRoleName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoleName());
        }
      }
    };
    this.__preparedStmtOfDeleteRoles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GuestRole";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRoleById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names without regard to case, so roleId here refers to the RoleID
        // column.
        final String _query = "DELETE FROM GuestRole where roleId= ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdateRoles(ArrayList<GuestRole> rolesList) {
    __db.assertNotSuspendingTransaction();
    // All roles in the list are written in one transaction and are rolled back together if any
    // insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGuestRole.insert(rolesList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRoles() {
    __db.assertNotSuspendingTransaction();
    // The DELETE has no WHERE clause, so every role is removed. The shared statement is released
    // only after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoles.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRoles.release(_stmt);
    }
  }

  @Override
  public void deleteRoleById(int roleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoleById.acquire();
    int _argIndex = 1;
    // The id fills the statement's single placeholder before the transaction begins. An id with no
    // matching row deletes nothing, and the transaction still commits.
    _stmt.bindLong(_argIndex, roleId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement for reuse even when the delete throws.
      __preparedStmtOfDeleteRoleById.release(_stmt);
    }
  }

  @Override
  public List<GuestRole> getRoles() {
    final String _sql = "SELECT * FROM GuestRole";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRoleID = CursorUtil.getColumnIndexOrThrow(_cursor, "RoleID");
      final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RoleName");
      // An empty table gives an empty list, and a NULL RoleName comes back as null through
      // getString.
      final List<GuestRole> _result = new ArrayList<GuestRole>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GuestRole _item;
        _item = new GuestRole();
        final int _tmpRoleID;
        _tmpRoleID = _cursor.getInt(_cursorIndexOfRoleID);
        _item.setRoleID(_tmpRoleID);
        final String _tmpRoleName;
        _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
        _item.setRoleName(_tmpRoleName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GuestRole> getRoleById(int roleId) {
    final String _sql = "SELECT * FROM GuestRole where roleId= ?";
    // The 1 declares one bind argument, matching the single placeholder in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfRoleID = CursorUtil.getColumnIndexOrThrow(_cursor, "RoleID");
      final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "RoleName");
      // The result is a list even though the filter is one id. It is empty when no row matches and
      // holds every matching row otherwise.
      final List<GuestRole> _result = new ArrayList<GuestRole>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GuestRole _item;
        _item = new GuestRole();
        final int _tmpRoleID;
        _tmpRoleID = _cursor.getInt(_cursorIndexOfRoleID);
        _item.setRoleID(_tmpRoleID);
        final String _tmpRoleName;
        _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
        _item.setRoleName(_tmpRoleName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether or not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }
}
