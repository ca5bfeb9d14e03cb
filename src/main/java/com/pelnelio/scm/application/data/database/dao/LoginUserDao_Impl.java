/*
 * Persists and reads LogInUser rows in LogInUserTable through a RoomDatabase handed in by the
 * caller. The constructor builds two reusable statements once. The first is an insert adapter that
 * maps each LogInUser getter to one of nine positional parameters; the second is a shared delete
 * that clears the whole table. insertOrUpdateLabels and deleteLoginUserDalete run those statements
 * inside a transaction. getLoginUserData runs a fresh SELECT and copies each cursor row into a new
 * LogInUser through its setters. The column order in the insert text and the column names read
 * back must stay in step with the table.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.pelnelio.scm.module.login.model.LogInUser;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LoginUserDao_Impl implements LoginUserDao {
    private final RoomDatabase __db;

    /**
     * Holds the compiled insert for LogInUserTable; on each insert call the adapter acquires,
     * binds and releases it, so one instance serves every write made through this object.
     */
    private final EntityInsertionAdapter<LogInUser> __insertionAdapterOfLogInUser;

    /**
     * Wraps a DELETE with no arguments; acquire and release reuse it instead of compiling it again
     * on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteLoginUserDalete;

    public LoginUserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLogInUser = new EntityInsertionAdapter<LogInUser>(__db) {
            @Override
      public String createQuery() {
                // With OR REPLACE, a row that conflicts with a stored row on a table key replaces
                // that row instead of failing, which lets the calling method act as both insert
                // and update.
                return "INSERT OR REPLACE INTO `LogInUserTable` (`id`,`firstName`,`middleName`,`lastName`,`email`,`userName`,`status`,`cdcEmail`,`isEmailNotEqualCdcEmail`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
      public void bind(SupportSQLiteStatement statement, LogInUser entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFirstName());
                }
                if (entity.getMiddleName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMiddleName());
                }
                if (entity.getLastName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLastName());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getEmail());
                }
                if (entity.getUserName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getUserName());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getStatus());
                }
                if (entity.getCdcEmail() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCdcEmail());
                }
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // getLoginUserData turns it back with a non-zero test.
                final int _tmp = entity.isEmailNotEqualCdcEmail() ? 1 : 0;
                statement.bindLong(9, _tmp);
            }
        };
        this.__preparedStmtOfDeleteLoginUserDalete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM LogInUserTable";
                return _query;
            }
        };
    }

    @Override
    public void insertOrUpdateLabels(final LogInUser logInUser) {
        // Fails fast if the call comes from inside a suspending transaction, since this method
        // opens its own blocking one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLogInUser.insert(logInUser);
            // Marks the write for commit. If insert throws first, this line is skipped and
            // endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteLoginUserDalete() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released after
        // endTransaction in the finally block, so it goes back for reuse even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLoginUserDalete.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLoginUserDalete.release(_stmt);
        }
    }

    @Override
    public List<LogInUser> getLoginUserData() {
        final String _sql = "SELECT * FROM LogInUserTable";
        // Takes a pooled query object with zero bind arguments; the finally block releases it
        // after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            // Column indexes are resolved by name once, before the loop; a missing column throws
            // here instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCdcEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cdcEmail");
            final int _cursorIndexOfIsEmailNotEqualCdcEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailNotEqualCdcEmail");
            // Presized to the row count; an empty table yields an empty list, never null.
            final List<LogInUser> _result = new ArrayList<LogInUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LogInUser _item;
                _item = new LogInUser();
                final String _tmpId;
                // getString returns null for a NULL column, so a field that bind stored as NULL
                // comes back as null.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpFirstName;
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                _item.setFirstName(_tmpFirstName);
                final String _tmpMiddleName;
                _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
                _item.setMiddleName(_tmpMiddleName);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                _item.setLastName(_tmpLastName);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.setEmail(_tmpEmail);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _item.setUserName(_tmpUserName);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpCdcEmail;
                _tmpCdcEmail = _cursor.getString(_cursorIndexOfCdcEmail);
                _item.setCdcEmail(_tmpCdcEmail);
                final boolean _tmpIsEmailNotEqualCdcEmail;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEmailNotEqualCdcEmail);
                // Any non-zero stored value reads as true: 1 gives true, 0 gives false.
                _tmpIsEmailNotEqualCdcEmail = _tmp != 0;
                _item.setEmailNotEqualCdcEmail(_tmpIsEmailNotEqualCdcEmail);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
