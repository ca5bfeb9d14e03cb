/*
 * Keeps MasterData rows in MasterUrlTable, whose columns are MasterID, ServiceName and
 * LastUpdated, behind a RoomDatabase supplied by the caller. One insert adapter, built once in the
 * constructor, serves both insertMasterUrl for lists and insertOrUpdateData for a single record,
 * each wrapped in its own transaction. A shared statement clears the table. getMasterData looks up
 * one row by MasterID and getAll reads every row; both copy the columns onto a new MasterData
 * through its setters.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.pelnelio.scm.application.data.database.entities.MasterData;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class MasterUrlDao_Impl implements MasterUrlDao {
    private final RoomDatabase __db;

    /**
     * Shared by insertMasterUrl and insertOrUpdateData, so a change to its column list or bind
     * order affects both methods.
     */
    private final EntityInsertionAdapter<MasterData> __insertionAdapterOfMasterData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMasterUrl;

    public MasterUrlDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMasterData = new EntityInsertionAdapter<MasterData>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with a stored row on a table key
                // overwrites it, so saving the same record again does not fail on the conflict.
                final String _query = "INSERT OR REPLACE INTO `MasterUrlTable` (`MasterID`,`ServiceName`,`LastUpdated`) VALUES (?,?,?)";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MasterData entity) {
                // Parameters 1 to 3 follow the column list in the insert text; getters that return
                // null bind SQL NULL.
                if (entity.getMasterID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMasterID());
                }
                if (entity.getServiceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getServiceName());
                }
                if (entity.getLastUpdated() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLastUpdated());
                }
            }
        };
        this.__preparedStmtOfDeleteMasterUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM MasterUrlTable";
                return _query;
            }
        };
    }

    @Override
    public void insertMasterUrl(final List<MasterData> masterDataList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows in the list commit together; if one insert throws, none of them do.
            __insertionAdapterOfMasterData.insert(masterDataList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteMasterUrl() {
        __db.assertNotSuspendingTransaction();
        // Released after endTransaction in the finally block, so the shared statement goes back
        // for reuse even if the delete fails.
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
    public MasterData getMasterData(final String masterId) {
        final String _sql = "SELECT * FROM MasterUrlTable WHERE MasterID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id is bound as NULL. Since MasterID = NULL is never true in SQL, such a call
        // matches no row and the method returns null.
        if (masterId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, masterId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfMasterID = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterID");
            final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "ServiceName");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
            final MasterData _result;
            // Only the first matching row is used, and any further matches are ignored; with no
            // match the result is null.
            if (_cursor.moveToFirst()) {
                _result = new MasterData();
                final String _tmpMasterID;
                _tmpMasterID = _cursor.getString(_cursorIndexOfMasterID);
                _result.setMasterID(_tmpMasterID);
                final String _tmpServiceName;
                _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
                _result.setServiceName(_tmpServiceName);
                final String _tmpLastUpdated;
                _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
                _result.setLastUpdated(_tmpLastUpdated);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MasterData> getAll() {
        // Selects the three mapped columns by name rather than every column of the table.
        final String _sql = "SELECT MasterID, ServiceName, LastUpdated FROM MasterUrlTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfMasterID = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterID");
            final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "ServiceName");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
            // Presized to the row count; no rows gives an empty list.
            final List<MasterData> _result = new ArrayList<MasterData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MasterData _item;
                _item = new MasterData();
                final String _tmpMasterID;
                _tmpMasterID = _cursor.getString(_cursorIndexOfMasterID);
                _item.setMasterID(_tmpMasterID);
                final String _tmpServiceName;
                _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
                _item.setServiceName(_tmpServiceName);
                final String _tmpLastUpdated;
                _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
                _item.setLastUpdated(_tmpLastUpdated);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertOrUpdateData(final MasterData data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Single-record form of insertMasterUrl: the same OR REPLACE insert, committed in its
            // own transaction.
            __insertionAdapterOfMasterData.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
