/*
 * Saves and reads MeterTypeDE rows in the MeterTypeDE table of a RoomDatabase supplied by the
 * caller; each row holds an account number, an AmiMeter flag and a meter number. The constructor
 * builds one insert adapter and one shared full-table delete, and the list insert and the delete
 * each run in their own transaction. getAll copies every row into a new MeterTypeDE.
 * getMeterTypeByAccountNumber binds one account number and copies the first matching row,
 * returning null when no row matches.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.pelnelio.scm.application.data.database.entities.MeterTypeDE;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class MeterTypeDAO_Impl implements MeterTypeDAO {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MeterTypeDE> __insertionAdapterOfMeterTypeDE;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMeterTypeData;

    public MeterTypeDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMeterTypeDE = new EntityInsertionAdapter<MeterTypeDE>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a repeated write that conflicts with a stored row on a table
                // key overwrites it instead of failing.
                final String _query = "INSERT OR REPLACE INTO `MeterTypeDE` (`AccountNumber`,`AmiMeter`,`MeterNumber`) VALUES (?,?,?)";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MeterTypeDE entity) {
                if (entity.getAccountNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAccountNumber());
                }
                // The AmiMeter boolean is stored as 1 or 0 at parameter 2, between the two text
                // columns, matching the column order in the insert text.
                final int _tmp = entity.getAmiMeter() ? 1 : 0;
                statement.bindLong(2, _tmp);
                if (entity.getMeterNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMeterNumber());
                }
            }
        };
        this.__preparedStmtOfDeleteMeterTypeData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM MeterTypeDE";
                return _query;
            }
        };
    }

    @Override
    public void insertServiceOrUpdateMeterTypeData(final ArrayList<MeterTypeDE> meterTypeDE) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every element of the list is written with the same compiled statement inside one
            // transaction. An exception part-way skips setTransactionSuccessful, and
            // endTransaction rolls back the elements already written.
            __insertionAdapterOfMeterTypeDE.insert(meterTypeDE);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteMeterTypeData() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released after endTransaction, so the shared delete
        // goes back for reuse on both success and failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMeterTypeData.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMeterTypeData.release(_stmt);
        }
    }

    @Override
    public List<MeterTypeDE> getAll() {
        final String _sql = "SELECT * FROM MeterTypeDE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AccountNumber");
            final int _cursorIndexOfAmiMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "AmiMeter");
            final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "MeterNumber");
            // Presized to the row count; an empty table returns an empty list.
            final List<MeterTypeDE> _result = new ArrayList<MeterTypeDE>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MeterTypeDE _item;
                _item = new MeterTypeDE();
                final String _tmpAccountNumber;
                _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                _item.setAccountNumber(_tmpAccountNumber);
                final boolean _tmpAmiMeter;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAmiMeter);
                // Non-zero reads as true: 1 gives true and 0 gives false. A NULL column also gives
                // false, because getInt reads it as 0.
                _tmpAmiMeter = _tmp != 0;
                _item.setAmiMeter(_tmpAmiMeter);
                final String _tmpMeterNumber;
                _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
                _item.setMeterNumber(_tmpMeterNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MeterTypeDE getMeterTypeByAccountNumber(final String acNo) {
        final String _sql = "SELECT * FROM MeterTypeDE where AccountNumber= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null account number binds NULL, and AccountNumber = NULL matches nothing in SQL, so
        // that call returns null.
        if (acNo == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, acNo);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AccountNumber");
            final int _cursorIndexOfAmiMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "AmiMeter");
            final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "MeterNumber");
            final MeterTypeDE _result;
            // Only the first matching row is copied; for example, if two rows share an account
            // number, the second is ignored.
            if (_cursor.moveToFirst()) {
                _result = new MeterTypeDE();
                final String _tmpAccountNumber;
                _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                _result.setAccountNumber(_tmpAccountNumber);
                final boolean _tmpAmiMeter;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAmiMeter);
                _tmpAmiMeter = _tmp != 0;
                _result.setAmiMeter(_tmpAmiMeter);
                final String _tmpMeterNumber;
                _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
                _result.setMeterNumber(_tmpMeterNumber);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on every path, including when a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
