/*
 * Stores metric system rows in the MetricSystemData table through Room, with a bulk
 * insert-or-replace, a delete of the whole table and a full read. The constructor builds one
 * insertion adapter and one shared delete statement against the given database, and every call
 * reuses them. Writes run inside a transaction so a batch is stored completely or not at all. The
 * read copies each cursor row into a new GetMetricSystemData and closes the cursor before
 * returning.
 */
package com.pelnelio.scm.application.data.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.pelnelio.scm.application.data.database.entities.GetMetricSystemData;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MetricSystemDAO_Impl implements MetricSystemDAO {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<GetMetricSystemData> __insertionAdapterOfGetMetricSystemData;
    private final SharedSQLiteStatement __preparedStmtOfDeleteMetricSystemData;

    public MetricSystemDAO_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binds one GetMetricSystemData to the six placeholders in column order; the value from
        // getMetricSystemId goes into the ConfigId column because of its placeholder position, not
        // because of its name.
        this.__insertionAdapterOfGetMetricSystemData = new EntityInsertionAdapter<GetMetricSystemData>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing row on a unique or primary
                // key overwrites it instead of failing the batch, so repeating an insert updates
                // rows rather than duplicating them.
                return "INSERT OR REPLACE INTO `MetricSystemData` (`ConfigId`,`Key`,`Value`,`Format`,`Type`,`SampleData`) VALUES (?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, GetMetricSystemData getMetricSystemData) {
                // A null string is bound as SQL NULL because bindString rejects null; the same
                // check repeats for all six fields.
                if (getMetricSystemData.getMetricSystemId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, getMetricSystemData.getMetricSystemId());
                }
                if (getMetricSystemData.getKey() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, getMetricSystemData.getKey());
                }
                if (getMetricSystemData.getValue() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, getMetricSystemData.getValue());
                }
                if (getMetricSystemData.getFormat() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, getMetricSystemData.getFormat());
                }
                if (getMetricSystemData.getType() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, getMetricSystemData.getType());
                }
                if (getMetricSystemData.getSampleData() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, getMetricSystemData.getSampleData());
                }
            }
        };
        // A single compiled DELETE with no WHERE clause; acquire hands the statement out and
        // release returns it for the next call.
        this.__preparedStmtOfDeleteMetricSystemData = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM MetricSystemData";
            }
        };
    }

    @Override // com.pelnelio.scm.application.data.database.dao.MetricSystemDAO
    public void insertMetricSystemData(ArrayList<GetMetricSystemData> arrayList) {
        // Guards against running this blocking call while a suspending Room transaction is active
        // on the same database.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If any row fails, setTransactionSuccessful is skipped and endTransaction rolls back
            // the whole list; an empty list commits nothing.
            this.__insertionAdapterOfGetMetricSystemData.insert((Iterable) arrayList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.pelnelio.scm.application.data.database.dao.MetricSystemDAO
    public void deleteMetricSystemData() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it is returned even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteMetricSystemData.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteMetricSystemData.release(acquire);
        }
    }

    @Override // com.pelnelio.scm.application.data.database.dao.MetricSystemDAO
    public List<GetMetricSystemData> getAll() {
        // A pooled query with zero bind arguments, which must be released after use.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM MetricSystemData", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(acquire, null);
        try {
            // Column positions are resolved by name once before the loop; a missing column throws
            // instead of reading the wrong field.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "ConfigId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "Key");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "Value");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "Format");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "Type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "SampleData");
            // An empty table returns an empty list, never null; getString gives null for SQL NULL,
            // so null fields round-trip.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                GetMetricSystemData getMetricSystemData = new GetMetricSystemData();
                getMetricSystemData.setMetricSystemId(query.getString(columnIndexOrThrow));
                getMetricSystemData.setKey(query.getString(columnIndexOrThrow2));
                getMetricSystemData.setValue(query.getString(columnIndexOrThrow3));
                getMetricSystemData.setFormat(query.getString(columnIndexOrThrow4));
                getMetricSystemData.setType(query.getString(columnIndexOrThrow5));
                getMetricSystemData.setSampleData(query.getString(columnIndexOrThrow6));
                arrayList.add(getMetricSystemData);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
