/*
 * Stores and loads MaintenanceDataEntity rows in MaintenanceTable using a RoomDatabase supplied by
 * the caller. The constructor prepares two statements: an insert adapter that binds ten positional
 * parameters per entity, and a shared statement that deletes every row. insertMaintenanceData
 * writes a whole list in one transaction, and deleteMaintenance clears the table in its own
 * transaction. getAll reads every row back into new entities through their setters. The field
 * order in bind must match the column list in the insert text, and the column names read in getAll
 * must match the table.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.pelnelio.scm.application.data.database.entities.MaintenanceDataEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class MaintenanceDao_Impl implements MaintenanceDao {
    private final RoomDatabase __db;

    /**
     * Reused for every entity in a list: inserting a collection binds and executes the same
     * compiled statement once per element.
     */
    private final EntityInsertionAdapter<MaintenanceDataEntity> __insertionAdapterOfMaintenanceDataEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMaintenance;

    public MaintenanceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMaintenanceDataEntity = new EntityInsertionAdapter<MaintenanceDataEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets the database assign the id when it is 0
                final String _query = "INSERT OR REPLACE INTO `MaintenanceTable` (`maintenanceID`,`UtilityId`,`ExperienceId`,`UpdatedBy`,`MaintenanceDuration`,`MaintenanceStartDate`,`MaintenanceEndDate`,`LastUpdated`,`MaintenanceDetail`,`MaintenanceStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MaintenanceDataEntity entity) {
                // A maintenanceID of 0 becomes NULL through the nullif wrapper. A non-zero value
                // such as 42 goes in unchanged and, through OR REPLACE, replaces any stored row it
                // conflicts with on a key.
                statement.bindLong(1, entity.getMaintenanceID());
                statement.bindLong(2, entity.getUtilityId());
                statement.bindLong(3, entity.getExperienceId());
                statement.bindLong(4, entity.getUpdatedBy());
                // Duration is bound as a 64-bit integer and read back with getLong in getAll, so
                // it keeps its full long range.
                statement.bindLong(5, entity.getMaintenanceDuration());
                // Each text column binds SQL NULL when its getter returns null.
                if (entity.getMaintenanceStartDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMaintenanceStartDate());
                }
                if (entity.getMaintenanceEndDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getMaintenanceEndDate());
                }
                if (entity.getLastUpdated() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLastUpdated());
                }
                if (entity.getMaintenanceDetail() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getMaintenanceDetail());
                }
                // The status flag is stored as 1 or 0, and getAll reads it back as true for any
                // non-zero value.
                final int _tmp = entity.getMaintenanceStatus() ? 1 : 0;
                statement.bindLong(10, _tmp);
            }
        };
        this.__preparedStmtOfDeleteMaintenance = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM MaintenanceTable";
                return _query;
            }
        };
    }

    @Override
    public void insertMaintenanceData(final List<MaintenanceDataEntity> maintenanceDataEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted inside one transaction. If any element fails,
            // setTransactionSuccessful is skipped and endTransaction discards the rows already
            // written from this list. An empty list commits with no rows changed.
            __insertionAdapterOfMaintenanceDataEntity.insert(maintenanceDataEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteMaintenance() {
        __db.assertNotSuspendingTransaction();
        // Acquired outside the try, so the finally block only releases a statement it actually
        // holds; the release comes after endTransaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaintenance.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMaintenance.release(_stmt);
        }
    }

    @Override
    public List<MaintenanceDataEntity> getAll() {
        final String _sql = "SELECT * FROM MaintenanceTable";
        // Pooled query with no bind arguments, released in the finally block after the cursor
        // closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            // Column positions are looked up by name before the loop; a renamed or missing column
            // throws here.
            final int _cursorIndexOfMaintenanceID = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenanceID");
            final int _cursorIndexOfUtilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "UtilityId");
            final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ExperienceId");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdatedBy");
            final int _cursorIndexOfMaintenanceDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "MaintenanceDuration");
            final int _cursorIndexOfMaintenanceStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "MaintenanceStartDate");
            final int _cursorIndexOfMaintenanceEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "MaintenanceEndDate");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdated");
            final int _cursorIndexOfMaintenanceDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "MaintenanceDetail");
            final int _cursorIndexOfMaintenanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "MaintenanceStatus");
            // An empty table gives an empty list, never null.
            final List<MaintenanceDataEntity> _result = new ArrayList<MaintenanceDataEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MaintenanceDataEntity _item;
                _item = new MaintenanceDataEntity();
                final int _tmpMaintenanceID;
                // maintenanceID was bound as a long but is read with getInt, so it comes back as
                // an int; a NULL id reads as 0.
                _tmpMaintenanceID = _cursor.getInt(_cursorIndexOfMaintenanceID);
                _item.setMaintenanceID(_tmpMaintenanceID);
                final int _tmpUtilityId;
                _tmpUtilityId = _cursor.getInt(_cursorIndexOfUtilityId);
                _item.setUtilityId(_tmpUtilityId);
                final int _tmpExperienceId;
                _tmpExperienceId = _cursor.getInt(_cursorIndexOfExperienceId);
                _item.setExperienceId(_tmpExperienceId);
                final int _tmpUpdatedBy;
                _tmpUpdatedBy = _cursor.getInt(_cursorIndexOfUpdatedBy);
                _item.setUpdatedBy(_tmpUpdatedBy);
                final long _tmpMaintenanceDuration;
                _tmpMaintenanceDuration = _cursor.getLong(_cursorIndexOfMaintenanceDuration);
                _item.setMaintenanceDuration(_tmpMaintenanceDuration);
                final String _tmpMaintenanceStartDate;
                _tmpMaintenanceStartDate = _cursor.getString(_cursorIndexOfMaintenanceStartDate);
                _item.setMaintenanceStartDate(_tmpMaintenanceStartDate);
                final String _tmpMaintenanceEndDate;
                _tmpMaintenanceEndDate = _cursor.getString(_cursorIndexOfMaintenanceEndDate);
                _item.setMaintenanceEndDate(_tmpMaintenanceEndDate);
                final String _tmpLastUpdated;
                _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
                _item.setLastUpdated(_tmpLastUpdated);
                final String _tmpMaintenanceDetail;
                _tmpMaintenanceDetail = _cursor.getString(_cursorIndexOfMaintenanceDetail);
                _item.setMaintenanceDetail(_tmpMaintenanceDetail);
                final boolean _tmpMaintenanceStatus;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMaintenanceStatus);
                _tmpMaintenanceStatus = _tmp != 0;
                _item.setMaintenanceStatus(_tmpMaintenanceStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
